/*
 * Wraps one CBNMainPlayer and its host Activity so the screen can drive playback through a single
 * object. A screen first fills playList with setUpFromNews or setUpVideo, which also call
 * player.setUp, then calls startVideoWithOptions to build the player options and callbacks, and
 * then starts playback with checkNetworkAndPlay or startPlayback. The host's lifecycle, rotation
 * and back events are forwarded to getActivePlayer, which is the full-window player while one
 * exists. The isPrepared and isPaused flags are written by the player callbacks and by host pause
 * and resume, and they decide whether rotation is handled. Intent extras tell whether the screen
 * was opened from a floating video or from casting, and that changes the start position and
 * whether playback starts here.
 */
package io.dcloud.H5074A4C4.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.telrazo.cast.VideoCastView;
import com.telrazo.cbnplayer.manager.CustomManager;
import com.telrazo.cbnplayer.model.VideoModel;
import com.telrazo.cbnplayer.player.CBNMainPlayer;

import com.telrazo.cbnplayer.player.CbnPlayerController;
import video.config.VideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.models.NewsModel;

import java.util.ArrayList;
import java.util.List;

public class CBNPlayerHelper {
    public Activity activity;
    public CBNMainPlayer player; // 播放器实例
    public Intent intent;  // 使用activity的intent
    public CbnPlayerController callback;  // 引用上一级页面的回调引用
    /**
     * Set true in onPrepared and false in onAutoComplete; together with isPaused it decides
     * whether onConfigurationChanged forwards rotation to the player.
     */
    public boolean isPrepared;
    /**
     * Set by onHostPause and cleared by resumeVideo.
     */
    public boolean isPaused;

    /**
     * Each setUp method replaces this with a new one-element list, and the thumbnail and option
     * code read only element 0, so it must be non-empty before those run.
     */
    public List<VideoModel> playList;

    /**
     * Returns null when player is null, so callers such as destroyPlayer, onHostPause and
     * resumeVideo check player before dereferencing the result.
     */
    public GSYVideoPlayer getActivePlayer() {
        GSYVideoPlayer cbnPlayer = this.player;
        GSYVideoPlayer activePlayer = null;
        if (cbnPlayer != null) {
            activePlayer = cbnPlayer;
            GSYVideoPlayer fullWindowPlayer = cbnPlayer.getFullWindowPlayer();
            if (fullWindowPlayer != null) {
                activePlayer = fullWindowPlayer;
            }
        }
        return activePlayer;
    }

    public void configurePlayer() {
        if (player == null) {
            return;
        }

        // Any exception from these setters is printed and not thrown, so a failed configuration
        // does not stop screen setup.
        try {
            // 设置是否显示倍速播放
            player.setPlaySpeedShow(true);
            // 设置是否显示 增加悬浮按钮和投屏按钮
            player.setShowFloatAndTouPingButton(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查是否从悬浮视频页面跳转
     */
    public boolean isFromFloatVideo() {
        // With a null activity in the constructor the intent stays null, and this check and
        // isFromCast then report false.
        if (intent == null) {
            return false;
        }
        return intent.getBooleanExtra("KEY_FROM_FLOAT_VIDEO", false);
    }

    public boolean isFromCast() {
        if (intent == null) {
            return false;
        }
        return intent.getBooleanExtra("isfromCast", false);
    }

    // 判断是否竖屏
    public boolean isPortraitRatio(String ratio) {
        if (TextUtils.isEmpty(ratio)) {
            return false;
        }

        if (StringUtil.isEqual(ratio, "16:9")) {
            return false;
        }

        try {
            String[] ss = ratio.split(":");
            if (ss != null && ss.length >= 2) {
                int wScale = Integer.parseInt(ss[0].trim());
                int hScale = Integer.parseInt(ss[1].trim());
                return wScale < hScale;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    // 处理回退逻辑
    public boolean handleBackPressed() {
        if (player != null && activity != null) {
            // 横全屏的时候，先退出全屏
            if (CustomManager.backFromWindowFull(activity, player.getKey())) {
                return true;
            }

            // 退出全屏之前，移除全屏监听器，释放内存
            player.setVideoAllCallBack(null);
            // 统一对播放器的回退按键管理
            CustomManager.releaseAllVideos(player.getKey());
        }

        return false;
    }

    /**
     * Rotation is forwarded only while a prepared video is not paused, or when the screen came
     * from casting and the player reports it has not quit the cast view. In any other state the
     * configuration change is ignored, and both force flags are always passed as true.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (player == null) return;
        if (activity == null) return;
        if (callback == null) return;

        boolean isForceVerticalWindow = true;
        boolean isForceNV = true;
        if (isPrepared && !isPaused) {
            player.onConfigurationChanged(activity, newConfig, callback, isForceVerticalWindow, isForceNV);
        } else if (isFromCast() && !player.isQuitLastFromCastView()) {
            player.onConfigurationChanged(activity, newConfig, callback, isForceVerticalWindow, isForceNV);
        }
    }

    public void destroyPlayer() {
        if (player == null) {
            return;
        }

        if (activity == null) {
            return;
        }

        // Stops the shared manager before destroying the player, then releases the active player
        // and finally the controller. The whole sequence needs both player and activity.
        player.getGSYVideoManager().stop();
        player.onDestroy();
        getActivePlayer().release();
        if (callback != null) {
            callback.release();
        }
    }

    public void onHostPause() {
        // The flag is set before the null checks, so even without a player a pause blocks rotation
        // handling until the next resume.
        isPaused = true;

        if (player == null) {
            return;
        }

        if (activity == null) {
            return;
        }

        getActivePlayer().onVideoPause();
    }

    // 在此包一层：
    public void onHostResume() {
        // Passes whether a player exists, so resumeVideo never calls getActivePlayer when it would
        // return null.
        resumeVideo(player != null);
    }

    /**
     * A caller passing true must make sure player is non-null; isPaused is cleared whether or not
     * the video resumes.
     */
    public void resumeVideo(boolean isResume) {
        if (isResume) {
            getActivePlayer().onVideoResume();
        }
        isPaused = false;
    }

    // 释放播放器
    public void releaseOnBack() {
        if (player != null && activity != null) {
            // 横全屏的时候，先退出全屏
            if (CustomManager.backFromWindowFull(activity, player.getKey())) {
                return;
            }

            // 退出全屏之前，移除全屏监听器，释放内存
            player.setVideoAllCallBack(null);

            // 统一对播放器的回退按键管理
            CustomManager.releaseAllVideos(player.getKey());
        }
    }

    // 设置预览图
    public void setThumbImage() {
        // Needs a non-empty playList, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        if (player == null) {
            return;
        }
        if (playList == null) return;

        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        if (playList.get(0) != null && !TextUtils.isEmpty(playList.get(0).getmThumbUrl())) {
            String mImgUrl = playList.get(0).getmThumbUrl();
            // 加载封面预览图
            ImageLoader2.loadImage(activity, mImgUrl, imageView, R.mipmap.bg_holder);
        } else {
            // The player still receives the view, only hidden, when the first item has no
            // thumbnail URL.
            imageView.setVisibility(View.GONE);
        }
        player.setThumbImageView(imageView);
    }

    /**
     * Returns this so calls can be chained. The title keeps its layout space because it is made
     * invisible, while the back button is removed from the layout.
     */
    public CBNPlayerHelper hideTitleAndBack() {
        if (player == null) {
            return this;
        }

        // 隐藏titleTv
        player.getTitleTextView().setVisibility(View.INVISIBLE);
        // 隐藏返回键
        player.getBackButton().setVisibility(View.GONE);

        return this;
    }

    public void exitCast() {
        if (player == null) {
            return;
        }

        if (isFromFloatVideo()) {
            return;
        }

        if (isFromCast()) {
            player.isQuitLastFromCastView();
        }

        VideoCastView.isCastViewShowing(activity);
    }

    public void exitCastWithFlags(boolean checkBackSensor, boolean checkAppContextBackground) {
        if (player == null) {
            return;
        }

        if (isFromFloatVideo()) {
            return;
        }

        if (isFromCast()) {
            player.isQuitLastFromCastView();
        }

        VideoCastView.isCastViewShowing(activity);
    }

    /**
     * Builds a single item with live type 0. The thumb field is used when the image URL is
     * non-empty and the thumb is not the literal text "null", otherwise the image URL is used. A
     * null image or thumb throws NullPointerException, which is caught, so the item is still added
     * without a thumbnail.
     */
    public void setUpFromNews(NewsModel video) {
        if (player == null) {
            return;
        }

        if (video == null) return;

        playList = new ArrayList<>();

        VideoModel videoModel = new VideoModel();
        videoModel.setLiveType(0);  //Set direct broadcasting type
        videoModel.setTitle(video.getHeadline());  //Set Video Title
        videoModel.setUrl(video.getVideo());  //Set Video URL
        try {
            if (!TextUtils.isEmpty(video.getImage().getUrl()) && !video.getThumb().equals("null")) {
                videoModel.setmThumbUrl(video.getThumb()); //Set Thumb Image URL
            } else {
                videoModel.setmThumbUrl(video.getImage().getUrl()); //Set Thumb Image URL
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        playList.add(videoModel);

        player.setUp(playList, true, 0);
    }

    /**
     * Live type 1 marks a live stream and 0 an on-demand video. The item is passed to player.setUp
     * the same way as in setUpFromNews.
     */
    public void setUpVideo(String vTitle,String vUrl,String vThumbUrl,boolean isDirectBroadcasting) {
        if (player == null) {
            return;
        }

        playList = new ArrayList<>();

        VideoModel videoModel = new VideoModel();
        if (isDirectBroadcasting){
            videoModel.setLiveType(1);
        } else {
            videoModel.setLiveType(0);
        }
        videoModel.setTitle(vTitle);  //Set Video Title
        videoModel.setUrl(vUrl);  //Set Video URL
        Log.i("CBNPlayerHelper","VideoUrl:  " + vUrl);
        videoModel.setmThumbUrl(vThumbUrl); //Set Thumb Image URL

        playList.add(videoModel);

        player.setUp(playList, true, 0);
    }

    // 配置视频
    public void startVideoWithOptions() {
        if (player == null) {
            return;
        }

        if(playList == null) return;

        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (playList.get(0) != null && !TextUtils.isEmpty(playList.get(0).getmThumbUrl())) {
            String mImgUrl = playList.get(0).getmThumbUrl();
            // 加载封面预览图
            ImageLoader2.loadImage(activity, mImgUrl, imageView, R.mipmap.bg_holder);
        } else {
            imageView.setVisibility(View.GONE);
        }

        VideoOptionBuilder builder = new VideoOptionBuilder();
        // 设置播放起始点
        if (isFromFloatVideo()) {
            builder.setSeekOnStart(intent.getIntExtra("KEY_FLOAT_VIDEO_PLAY_POSITION", 0));
        } else if (isFromCast() && !player.isQuitLastFromCastView()) {
            player.showCastView();
        }

        // The play tag joins the current milliseconds with the title, so each call gets a
        // different tag even for the same video.
        builder.setThumbView(imageView)  // 设置预览缩略图
                .setAutoPlay(true)  //是否自动播放
                .setRotateWithSystem(true)  //是否根据屏幕物理传感器自动旋转横竖屏
                .setLockLand(false)   //是否锁定屏幕，当开始横屏时，不能竖屏
                .setShowPauseCover(false)    //设置暂停时显示的内容
                .setNeedLockFull(true)    //是否启用锁屏功能
                .setCacheWithPlay(true)   //边播边缓存
                .setShowFullAnimation(true)  //显示全屏动画
                .setHideKey(false)    //是否隐藏虚拟按键
                .setSpeed(1.0f)
                .setDismissControlTime(0)
                .setNeedShowWifiTip(true)  //是否需要显示网络提示
                .setCacheWithPlay(true)
                .setPlayTag(System.currentTimeMillis() + playList.get(0).getTitle())
                .setUrl(playList.get(0).getUrl())
                .setTitle(playList.get(0).getTitle())
                .setDragProgress(false)
                .setNeedShowCover(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);

                        isPrepared = false;
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // These logs read objects[0] and objects[1], so the library must pass at
                        // least two extra arguments with this event.
                        LogUtil.info("***** onEnterFullscreen **** " + objects[0]);
                        LogUtil.info("***** onEnterFullscreen **** " + objects[1]);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        LogUtil.info("***** onPrepared **** " + objects[0]);
                        LogUtil.info("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                        if (callback != null) {
                            // Passes the player's system-rotation setting to the controller once
                            // the video is ready, then marks the video prepared and hides the
                            // start button.
                            callback.setAutoRotate(player.isRotateWithSystem());
                        }
                        isPrepared = true;
                        player.getStartButton().setVisibility(View.GONE);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        LogUtil.info("***** onQuitFullscreen **** " + objects[0]);
                        LogUtil.info("***** onQuitFullscreen **** " + objects[1]);
                        if (callback != null) {
                            // The controller restores its own layout when the player leaves
                            // fullscreen.
                            callback.onExitFullscreenRequested();  // 回调收起全屏
                        }
                    }
                })
                .setOnLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean focus) {
                        if (callback != null) {
                            // Auto-rotation is switched off while the screen is locked and back on
                            // when it is unlocked.
                            callback.setAutoRotate(!focus);
                        }
                    }
                })
                .setOnProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        LogUtil.debug("CBNPlayerHelper", " progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
                    }
                })
                .build(player);

        // Notifies the controller before switching to landscape fullscreen, so it can prepare the
        // host layout first.
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onFullscreenRequested();
                }
                // 切换至横全屏
                player.startWindowFullscreen(activity, true, true);
            }
        });
    }

    public void noop() {
    }

    // 显示提示
    public void showToast(String text) {
        // Any exception from building or showing the toast is printed, not thrown.
        try {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 开始播放
    public void startPlayback() {
        // Playback starts only when no cast view is showing and the screen is not an unfinished
        // cast return. In those cases the cast view keeps control and nothing starts here.
        if (player == null) {
            return;
        }
        boolean iscast = false;
        if (isFromCast() && !player.isQuitLastFromCastView()) {
            iscast = true;
        }

        if (!VideoCastView.isCastViewShowing(activity) && !iscast) {
            if (player.getClickStartButton() != null) {
                player.getClickStartButton().setVisibility(View.GONE);
            }
            player.startPlayLogic(); // 开始播放
        }
    }

    /**
     * No network shows a toast and returns without calling the callback. Wi-Fi, or a stored
     * consent to play over mobile data, reports the portrait flag and starts playback only for
     * landscape ratios. Mobile data without consent shows a dialog, and the callback runs only if
     * the user confirms. The parameter callback hides the controller field of the same name inside
     * this method.
     */
    public void checkNetworkAndPlay(final String videoRatio, final PlayCheckCallback callback) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            showToast("当前网络未连接，请设置网络。");
            return;
        }

        if (NetworkUtil.isWifiConnected(activity) ||
                SettingsUtil.getBoolean(activity, "settings_3G_4G_guankan", false)) {
            boolean isPortrait = isPortraitRatio(videoRatio);

            if (callback != null) {
                callback.onResult(isPortrait);
            }
            // For example "9:16" reports true and playback is not started here, so the caller
            // handles portrait videos itself; "16:9" reports false and playback starts.
            if (isPortrait == false) {
                startPlayback(); // 当前没有视频在播放
            }
        } else {
            // 当前网络为数据连接，提示用户
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("您当前使用的是流量数据 建议您使用wifi网络")
                    .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss(); // 取消当前AlertDialog对话框的显示
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    boolean isPortrait = isPortraitRatio(videoRatio);
                    if (callback != null) {
                        callback.onResult(isPortrait);
                    }
                    if (isPortrait == false) {
                        startPlayback(); // 当前没有视频在播放
                    }
                    // Saving consent makes later calls go straight to the Wi-Fi or consent branch
                    // without the dialog.
                    SettingsUtil.putBoolean(activity, "settings_3G_4G_guankan", true);
                }
            }).create().show();
        }
    }

    /**
     * The intent is read once here, so the origin checks use the intent the activity had at
     * construction time.
     */
    public CBNPlayerHelper(Activity activity, CBNMainPlayer player, CbnPlayerController callback) {
        this.activity = activity;
        if (activity != null) {
            this.intent = activity.getIntent();
        }
        this.player = player;
        this.callback = callback;
    }

    /**
     * Called with the result of isPortraitRatio before any landscape video is started.
     */
    public interface PlayCheckCallback {
        void onResult(boolean isPortrait);
    }

}
