/*
 * A video player view that adds a floating-window mode, a mute toggle, a replay button and
 * start-ad gating to the ad-aware base player. Start requests through clickStartIcon or
 * startPlayLogic are held while a bound start-ad controller is still loading. The controller then
 * calls back setNoAds or setAds, which replays the held request. setAds first splices the ad into
 * the playlist saved by setUp and sets up the base player again. The float button captures a
 * frame, leaves fullscreen if needed, checks overlay permission, then opens or retargets a
 * floating player sized by the video's aspect ratio.
 */
package com.telrazo.cbnplayer.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import floatwindow.FloatPlayerManager;
import floatwindow.FloatPermissionCallback;
import floatwindow.FloatPermissionUtil;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.yhao.floatwindow.FloatActivity;
import com.telrazo.cbnplayer.R;
import com.telrazo.cbnplayer.ad.sdk.CBNAdInfo;
import com.telrazo.cbnplayer.ad.sdk.controller.PlayerFloatAdController;
import com.telrazo.cbnplayer.ad.sdk.controller.PlayerStartAdController;
import com.telrazo.cbnplayer.manager.CustomManager;
import com.telrazo.cbnplayer.model.VideoModel;
import com.telrazo.cbnplayer.window.FloatPlayerView;
import com.telrazo.cbnplayer.window.FloatVideoBean;
import com.telrazo.cbnplayer.window.GSYVideoFloatManager;
import com.telrazo.cbnplayer.window.SwitchUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;

public class CBNMainPlayer extends MainTempADVideoPlayer implements PlayerStartAdController.GetAdListener {

    protected ImageView mIvToFloat;

    /**
     * Small play/pause icon. Its image follows the play state in updateStartImage, and tapping it
     * goes through the same gated clickStartIcon as the main start button.
     */
    private ImageView mIvPlayMini;
    //重新开始播放img
    private ImageView mIvClickStart;
    //开关音量img
    private ImageView mIvOpenMute;
    private LinearLayout mLlTopContainerParent;

    //用户是否点击了开始播放按钮
    private boolean clickStart = false;
    //用户点击开始后，播放前广告相关信息是否请求完成的标记
    private boolean clickStartAfter = false;
    //用户是否开始播放
    private boolean startPlay = false;
    //用户开始播放之后，播放前广告相关信息是否请求完成的标记
    private boolean startPlayAfter = false;

    //广告相关
    private PlayerStartAdController playerStartAdController;

    /**
     * Controller for the ad layout drawn over the player. It is shown over the surface container's
     * parent on a fullscreen pause and hidden when playback starts in fullscreen.
     */
    private PlayerFloatAdController playerFloatAdController;

    //置为true，表示不缓存
    protected boolean isForbiddenCache = false;

    /**
     * Frame delivered by the taskShotPic listener when the float button is tapped. It is handed to
     * the floating view as is, so it holds whatever frame the latest completed shot produced.
     */
    private Bitmap bitmaps;
    /**
     * These setUp arguments are kept so setAds can call the base setUp again with the same cache
     * path, headers, position and state flag after inserting the ad.
     */
    private File cachePath;
    private boolean changeState;
    private int position;
    private Map<String, String> mapHeadData;
    /**
     * Holds the same list object passed to setUp, not a copy, so the ad that setAds inserts also
     * appears in the caller's list.
     */
    private List<VideoModel> videoModels = new ArrayList<>();

    public CBNMainPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CBNMainPlayer(Context context) {
        super(context);
    }

    public CBNMainPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_cbn_main_player;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        initView();
    }

    @Override
    public int getEnlargeImageRes() {
        return R.mipmap.video_change_full_new;
    }

    @Override
    public int getShrinkImageRes() {
        return R.mipmap.video_change_small_new;
    }

    /**
     * These ids tag the windowed and fullscreen copies managed through CustomManager. backFromFull
     * and releaseVideos also address that manager by getKey().
     */
    @Override
    public int getSmallId() {
        return CustomManager.SMALL_ID;
    }

    @Override
    public int getFullId() {
        return CustomManager.FULLSCREEN_ID;
    }

    /**
     * 设置是否禁用缓存
     *
     * @param forbiddenCache true, 不缓存  false, 缓存
     */
    public void setForbiddenCache(boolean forbiddenCache) {
        // Turning the flag on also clears mCache at once. Turning it off leaves mCache as it is.
        // While the flag holds, setUp and setAds both force caching off.
        this.isForbiddenCache = forbiddenCache;
        if (forbiddenCache) {
            mCache = false;
        }
    }

    private void initView() {
        mIvPlayMini = (ImageView) findViewById(R.id.iv_play_mini);
        mIvToFloat = (ImageView) findViewById(R.id.iv_to_float);
        mIvToFloat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickToFloatWindow();
            }
        });

        //重新开始
        mIvClickStart = (ImageView) findViewById(R.id.click_start);
        mIvClickStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The replay button hides itself and brings back the normal start button before
                // starting, so only the start button remains afterwards.
                mIvClickStart.setVisibility(View.GONE);
                mStartButton.setVisibility(View.VISIBLE);
                clickStartIcon();
            }
        });

        //静音
        mIvOpenMute = (ImageView) findViewById(R.id.volumn_mute);
        // The initial icon follows the current isMute. Later toggles swap the icon inside
        // setNeedMute.
        if (isMute) {
            mIvOpenMute.setImageResource(R.mipmap.video_volumn_close);
        } else {
            mIvOpenMute.setImageResource(R.mipmap.video_volumn_open);
        }
        mIvOpenMute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setNeedMute(!isMute);
            }
        });
        mLlTopContainerParent = (LinearLayout) findViewById(R.id.layout_top_parent);
    }

    /**
     * Saves the playback state, then sizes the float from the height/width ratio. For example, a
     * 1080x1920 portrait video gives 1.78, which is above 1.5, so the width scale is 0.33 and the
     * height scale is 0.33*1.78≈0.59. A 1920x1080 video gives 0.56, so the width scale is 0.55 and
     * the height scale is about 0.31. Any exception is printed and swallowed.
     */
    private void processShowFloatWindow() {
        try {
            SwitchUtil.savePlayState(this);

            float scale;
            float whRatio = getCurrentVideoHeight() * 1.0f / getCurrentVideoWidth();

            // 竖屏视频
            if (isVerticalVideo() && mTextureView != null && mTextureView.getRenderWidth() != 0) {
                // For vertical videos, the rendered size replaces the decoded size, but only when
                // the texture view reports a nonzero render width.
                whRatio = mTextureView.getRenderHeight() * 1.0f / mTextureView.getRenderWidth();
            }

            if (whRatio > 1.5) {
                scale = .33f;
            } else {
                scale = .55f;
            }

            /* 悬浮窗已显示时直接切换其播放内容 */
            if (FloatPlayerManager.getInstance() != null && FloatPlayerManager.getInstance().isShowing()) {
                // The early return below keeps a second floating window from being built. The
                // existing one is only resized and given the new bean and frame.
                FloatPlayerManager.updateLocation(0, scale, 0, scale * whRatio);

                ((FloatPlayerView) FloatPlayerManager.getInstance().getFloatView()).changePlayUrl((Activity) getActivityContext(),
                        castToFloatVideoBean(), bitmaps);

                // With the default value true for isFinishActivityWhenEnterFloatWindow, the host
                // activity closes once the float has taken over.
                if (isFinishActivityWhenEnterFloatWindow && getActivityContext() instanceof Activity) {
                    ((Activity) getActivityContext()).finish();
                }
                return;
            }


            // The float view is built on the application context and also gets the activity. The
            // bean carries the URL, title, thumbnail and types.
            FloatPlayerView floatPlayerView = new FloatPlayerView(getActivityContext().getApplicationContext(),
                    (Activity) getActivityContext(), castToFloatVideoBean(), bitmaps);

            FloatPlayerManager.builder(getActivityContext().getApplicationContext())
                    .setView(floatPlayerView)
                    .setWidth(0, scale)
                    .setHeight(0, scale * whRatio)
                    .setX(0, 0.5f)
                    .setY(1, 0.6f)
                    .setMoveType(3, 20, 20)
                    .setDesktopShow(false)
                    .setDragOutOfScreen(true)
                    .setMoveStyle(500L, null)
                    .build();
            FloatPlayerManager.getInstance().show();
            if (isFinishActivityWhenEnterFloatWindow && getActivityContext() instanceof Activity) {
                ((Activity) getActivityContext()).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean backFromFull(Context context) {
        return CustomManager.backFromWindowFull(context, getKey());
    }

    @Override
    public void releaseVideos() {
        CustomManager.releaseAllVideos(getKey());
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        // After the base error handling, playNext advances to the next list entry.
        playNext();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Only the fullscreen copy gets seekbar drag text and a visible top container. This
        // instance keeps its own settings.
        CBNMainPlayer player = (CBNMainPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        player.setShowDragProgressTextOnSeekBar(true); // 滑动快进时是否显示文字
        setViewShowState(player.mLlTopContainerParent, VISIBLE);
        return player;
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
        if (mIvPlayMini != null) {
            // The listener is set again on each call. Error and all other non-playing states show
            // the play icon, and only PLAYING shows pause.
            mIvPlayMini.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStartIcon();
                }
            });
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                mIvPlayMini.setImageResource(R.drawable.video_start_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                mIvPlayMini.setImageResource(R.drawable.video_start_play_selector);
            } else {
                mIvPlayMini.setImageResource(R.drawable.video_start_play_selector);
            }
        }
    }

    @Override
    public void onLossAudio() {
        // The pause is posted to the main looper so it runs on the UI thread, whichever thread
        // reports the loss of focus.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onVideoPause();
            }
        });
    }


    @Override
    public boolean setUp(List<VideoModel> url, boolean cacheWithPlay, int position, File cachePath, Map<String, String> mapHeadData, boolean changeState) {
        // Stores the list reference and the set-up arguments for setAds. When caching is
        // forbidden, cacheWithPlay is forced to false before it reaches the base class.
        videoModels = url;
        cacheWithPlay = isForbiddenCache ? false : cacheWithPlay;
        this.position = position;
        this.cachePath = cachePath;
        this.mapHeadData = mapHeadData;
        this.changeState = changeState;

        return super.setUp(url, cacheWithPlay, position, cachePath, mapHeadData, changeState);
    }


    public void onClickToFloatWindow() {
        // Nothing happens without current video info, because the float bean is built from it.
        if (getCurrPlayVideoInfo() == null) {
            return;
        }
        taskShotPic(new GSYVideoShotListener() {
            @Override
            public void getBitmap(Bitmap bitmap) {
                bitmaps = bitmap;
            }
        });

        // From fullscreen, the player first returns to the windowed view. The permission dialog
        // then waits 200 ms, and mHadPlay is read only at that later time. Without fullscreen,
        // mHadPlay is checked at once.
        if (isIfCurrentIsFullscreen()) {
            backFromFull(mContext);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mHadPlay) {
                        showRequestFloatPermissionDialog();
                    }
                }
            }, 200);
        } else {
            if (mHadPlay) {
                showRequestFloatPermissionDialog();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While needVolumeTouchEvent is set, horizontal drags are kept from the parent. For
        // example, with dx=30, dy=5 and mThreshold=10: 5<30 and 5<20, so the parent is told not to
        // intercept, and this view does not intercept either. A move with dy≥dx, or with
        // dy≥2*mThreshold, goes to the base logic.
        if (needVolumeTouchEvent) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = x;
                    mLastY = y;
                    return super.onInterceptTouchEvent(ev);
                case MotionEvent.ACTION_MOVE:
                    int deltaX = x - mLastX;
                    int deltaY = y - mLastY;
                    mLastX = x;
                    mLastY = y;

                    if (Math.abs(deltaY) >= Math.abs(deltaX)
                            || Math.abs(deltaY) >= mThreshold * 2)
                        return super.onInterceptTouchEvent(ev);

                    getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                // UP only records the position and never intercepts, without consulting the base
                // class.
                case MotionEvent.ACTION_UP:
                    mLastX = x;
                    mLastY = y;
                    return false;
                default:
                    return super.onInterceptTouchEvent(ev);
            }
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * Returns null when there is no current video info. Speed and current position are copied only
     * for UN_LIVE video, so live items carry no resume point.
     */
    private FloatVideoBean castToFloatVideoBean() {
        if (getCurrPlayVideoInfo() != null) {
            FloatVideoBean bean = new FloatVideoBean();
            bean.setmMainUrl(mUrl);
            bean.setLiveType(getCurrPlayVideoInfo().getLiveType());
            bean.setmThumbUrl(getCurrPlayVideoInfo().getmThumbUrl());
            bean.setmTitle(getCurrPlayVideoInfo().getmTitle());
            bean.setmType(getCurrPlayVideoInfo().getmType());
            if (getCurrPlayVideoInfo().getLiveType() == VideoModel.LiveType.UN_LIVE) {
                bean.setmSpeed(getSpeed());
                bean.setCurrentPlayingPosition(getCurrentPositionWhenPlaying());

            }
            return bean;
        } else {
            return null;
        }
    }


    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();

        // Playing hides both the start and replay buttons, then shows the float and getmTouPing
        // buttons through the shared visibility rule.
        if (getStartButton() != null) {
            getStartButton().setVisibility(GONE);
        }

        if (getClickStartButton() != null) {
            getClickStartButton().setVisibility(GONE);
        }

        showTouPingAndFloatButton(true);
    }

    /**
     * Both buttons appear only when the global switch is on, isShow is true and no ad is playing.
     * Even then the float button is GONE when isShowFloatButton is false. Every other case makes
     * both INVISIBLE, so they keep their layout space.
     */
    public void showTouPingAndFloatButton(boolean isShow) {
        if (isShowFloatAndTouPingButton) {
            if (isShow && !isAdModel) {
                setViewShowState(mIvToFloat, isShowFloatButton ? VISIBLE : GONE);
                setViewShowState(getmTouPing(), VISIBLE);
            } else {
                setViewShowState(mIvToFloat, INVISIBLE);
                setViewShowState(getmTouPing(), INVISIBLE);
            }
        } else {
            setViewShowState(mIvToFloat, INVISIBLE);
            setViewShowState(getmTouPing(), INVISIBLE);
        }
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        showTouPingAndFloatButton(true);
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        // An error brings back the thumbnail layout and hides the float and getmTouPing buttons.
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        showTouPingAndFloatButton(false);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        showTouPingAndFloatButton(false);
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // Ads prepare without the thumbnail layout being forced visible.
        if (!isAdModel) {
            setViewShowState(mThumbImageViewLayout, VISIBLE);
        }
    }


    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        showTouPingAndFloatButton(false);
    }

    @Override
    public void changeUiToClear() {
        super.changeUiToClear();
        showTouPingAndFloatButton(false);
    }

    public void setNeedMute(boolean needMute) {
        // isMute is always stored, but the manager and the icon are updated only when the manager
        // is a CustomManager. onPrepared calls this again, so the stored value is reapplied after
        // each preparation.
        isMute = needMute;
        if (getGSYVideoManager() instanceof CustomManager) {
            ((CustomManager) getGSYVideoManager()).setNeedMute(needMute);
            if (mIvOpenMute != null) {
                mIvOpenMute.setImageResource(needMute ? R.mipmap.video_volumn_close : R.mipmap.video_volumn_open);
            }
        }
    }

    /**
     * 获取静音按钮
     */
    public ImageView getOpenMuteButton() {
        // Looked up lazily in case this is called before initView has run.
        if (null == mIvOpenMute) {
            mIvOpenMute = (ImageView) findViewById(R.id.volumn_mute);
        }
        return mIvOpenMute;
    }

    public void setFinishActivityWhenEnterFloatWindow(boolean finishActivityWhenEnterFloatWindow) {
        isFinishActivityWhenEnterFloatWindow = finishActivityWhenEnterFloatWindow;
    }

    public void setShowFloatWindowButton(boolean isShow) {
        isShowFloatButton = isShow;
    }


    public void setShowFloatAndTouPingButton(boolean isShow) {
        isShowFloatAndTouPingButton = isShow;
        showTouPingAndFloatButton(isShow);
    }

    /**
     * Defaults: close the activity when entering the float, show the float button and the
     * float/getmTouPing pair, start with sound on, and keep horizontal drags from the parent.
     */
    private boolean isFinishActivityWhenEnterFloatWindow = true;
    private boolean isShowFloatButton = true;
    private boolean isShowFloatAndTouPingButton = true;
    protected boolean isMute = false;
    private boolean needVolumeTouchEvent = true;
    /**
     * Last touch coordinates used by onInterceptTouchEvent to compute per-move deltas.
     */
    private int mLastX;
    private int mLastY;

    public void showRequestFloatPermissionDialog() {
        try {
            // When permission is already granted, the float opens directly. If the check throws,
            // the dialog is shown as if permission were missing.
            if (FloatPermissionUtil.checkPermission(mContext)) {
                processShowFloatWindow();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new AlertDialog.Builder(mContext)
                .setMessage(R.string.str_request_float_permission)
                .setNegativeButton(R.string.str_request_float_permission_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.str_request_float_permission_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On failure, any floating player that is showing is paused and dismissed.
                        // On success, the float opens through the same path as a direct grant.
                        FloatActivity.request(mContext, new FloatPermissionCallback() {
                            @Override
                            public void onFail() {
                                if (FloatPlayerManager.getInstance() != null && FloatPlayerManager.getInstance().isShowing()) {
                                    if (GSYVideoFloatManager.instance() != null) {
                                        GSYVideoFloatManager.instance().pause();
                                    }
                                    FloatPlayerManager.dismiss();
                                }
                            }

                            @Override
                            public void onSuccess() {
                                processShowFloatWindow();
                            }
                        });
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // Moves the ad controllers and the float-button flags from the old instance to the new one
        // before the base copy, and the old instance gives up audio focus. A failed cast or lookup
        // is printed, and super.cloneParams still runs.
        try {
            ((CBNMainPlayer) to).playerFloatAdController = ((CBNMainPlayer) from).playerFloatAdController;
            ((CBNMainPlayer) to).playerStartAdController = ((CBNMainPlayer) from).playerStartAdController;
            try {
                from.abandonAudioFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The fullscreen check and the ad controller used here belong to this instance, not to
            // the from or to player.
            if (!isIfCurrentIsFullscreen()) {
                if (playerFloatAdController != null) {
                    playerFloatAdController.hideAdLayout();
                }
            }

            ((CBNMainPlayer) to).isShowFloatAndTouPingButton = ((CBNMainPlayer) from).isShowFloatAndTouPingButton;
            ((CBNMainPlayer) to).isShowFloatButton = ((CBNMainPlayer) from).isShowFloatButton;
            //切换全屏或小窗时 mIvClickStart 可能为空
            if (((CBNMainPlayer) to).mIvClickStart != null) {
                if (((CBNMainPlayer) from).mIvClickStart != null) {
                    ((CBNMainPlayer) to).mIvClickStart.setVisibility(((CBNMainPlayer) from).mIvClickStart.getVisibility());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.cloneParams(from, to);
    }

    public View getClickStartButton() {
        if (null == mIvClickStart) {
            mIvClickStart = (ImageView) findViewById(R.id.click_start);
        }
        return mIvClickStart;
    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // The layout-id check limits this branch to players still using this class's layout.
        // Starting to play pauses whatever the float manager's listener drives, hides the
        // fullscreen ad layout and hides the replay button.
        if (state == CURRENT_STATE_PLAYING && getLayoutId() == R.layout.layout_cbn_main_player) {
            if (GSYVideoFloatManager.instance().listener() != null) {
                GSYVideoFloatManager.instance().listener().onVideoPause();
            }

            if (isIfCurrentIsFullscreen() && playerFloatAdController != null) {
                playerFloatAdController.hideAdLayout();
            }
            if (mIvClickStart != null && mIvClickStart.getVisibility() == VISIBLE) {
                mIvClickStart.setVisibility(GONE);
            }
        }
        try {
            // A fullscreen pause shows the ad layout only while it is currently GONE. Any
            // exception is printed so the state change itself still stands.
            if (isIfCurrentIsFullscreen() && state == CURRENT_STATE_PAUSE) {
                if (playerFloatAdController != null && playerFloatAdController.adLayout.getVisibility() == GONE) {
                    //全屏暂停时显示广告布局
                    playerFloatAdController.showIjkAdLayout((ViewGroup) videoSurfaceContainer.getParent());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 点击开始播放
     */
    @Override
    public void clickStartIcon() {
        // Runs the base start at once when an earlier request was already released, when no
        // start-ad controller is bound, or when the controller has loaded its info. Otherwise it
        // records clickStart. For example, a tap right after bindAdController sets
        // clickStart=true. setNoAds then calls super.clickStartIcon and sets clickStartAfter, so
        // later taps pass straight through.
        if (clickStartAfter || playerStartAdController == null || (playerStartAdController != null && playerStartAdController.isLoadAdInfo())) {
            super.clickStartIcon();
        } else {
            clickStart = true;
        }
    }

    /**
     * 开始播放
     */
    @Override
    public void startPlayLogic() {
        // Same gate as clickStartIcon, using the startPlay and startPlayAfter pair, so automatic
        // starts also wait for the ad answer.
        if (startPlayAfter || playerStartAdController == null || (playerStartAdController != null && playerStartAdController.isLoadAdInfo())) {
            super.startPlayLogic();
        } else {
            startPlay = true;
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Reapplies the stored mute state after preparation, then lets the start-ad controller
        // report its analytics. A failure there is printed and does not affect playback.
        setNeedMute(isMute);
        try {
            if (playerStartAdController != null) {
                playerStartAdController.proAdAnalytics(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge getGSYVideoManager() {
        // Each call fetches the manager keyed by getKey and gives it the application context
        // before returning it.
        CustomManager.getCustomManager(getKey()).initContext(getContext().getApplicationContext());
        return CustomManager.getCustomManager(getKey());
    }

    public void bindAdController(PlayerStartAdController playerStartAdController) {
        // Resetting all four gating flags drops requests held under an earlier binding. This
        // player is then registered for setAds or setNoAds, and the ad request starts.
        this.clickStart = false;
        this.clickStartAfter = false;
        this.startPlay = false;
        this.startPlayAfter = false;
        playerStartAdController.setNoAdListener(this);
        playerStartAdController.getAdInfo();
        this.playerStartAdController = playerStartAdController;
    }

    public void bindAdController(PlayerFloatAdController playerFloatAdController) {
        this.playerFloatAdController = playerFloatAdController;
        // The click listener is passed at bind time, so setOnPlayerClickAdListener must be called
        // before this to reach the float ad controller.
        playerFloatAdController.setOnPlayerClickAd(onPlayerClickAdListener);
    }


    @Override
    public void setNoAds() {
        // Replays whichever held request exists through the base method, then marks it released so
        // later calls skip the gate.
        if (this.clickStart) {
            super.clickStartIcon();
            this.clickStart = false;
            this.clickStartAfter = true;
        }
        if (this.startPlay) {
            super.startPlayLogic();
            this.startPlay = false;
            this.startPlayAfter = true;
        }
    }

    /**
     * Only the first creative is used, and get(0) throws if the creative list is empty. The ad
     * becomes a VideoModel of type 1 inserted at the start position, ahead of the content there.
     */
    @Override
    public void setAds(CBNAdInfo cbnAdInfo) {
        String videoUrl = cbnAdInfo.getDirect_creatives_info().get(0).getCbnUserContentInfo().getAnimationUrl();
        // With a non-empty list, the ad borrows the first item's thumbnail and goes in at the
        // saved position. For example, [A, B] with position 1 becomes [A, ad, B]. With an empty
        // list, it is added at index 0 without a thumbnail.
        if (videoModels != null && videoModels.size() > 0) {
            String thumUrl = videoModels.get(0).getmThumbUrl();
            VideoModel videoModel = new VideoModel(videoUrl, cbnAdInfo.getDirect_creatives_info().get(0).getCbnUserContentInfo().getTitle(), VideoModel.VIDEO_TYPE.TYPE_AD);
            videoModel.setmThumbUrl(thumUrl);
            videoModel.setCbnAdInfo(cbnAdInfo);
            videoModels.add(position, videoModel);
        } else {
            VideoModel videoModel = new VideoModel(videoUrl, cbnAdInfo.getDirect_creatives_info().get(0).getCbnUserContentInfo().getTitle(), VideoModel.VIDEO_TYPE.TYPE_AD);
            videoModel.setCbnAdInfo(cbnAdInfo);
            videoModels.add(0, videoModel);
        }

        // Caching follows the current mCache unless forbidden, not the cacheWithPlay value passed
        // to the earlier setUp.
        boolean mcache = mCache;
        mcache = isForbiddenCache ? false : mcache;
        // The base setUp is called directly, so the arguments saved by this class's setUp stay
        // unchanged. Any held start is replayed only after this, so it plays the list with the ad.
        super.setUp(videoModels, mcache, position, cachePath, mapHeadData, changeState);
        if (this.clickStart) {
            super.clickStartIcon();
            this.clickStart = false;
            this.clickStartAfter = true;
        }
        if (this.startPlay) {
            super.startPlayLogic();
            this.startPlay = false;
            this.startPlayAfter = true;
        }
    }

    public View getTopContainerParentView() {
        // Looked up lazily in case this is called before initView has run.
        if (null == mLlTopContainerParent) {
            mLlTopContainerParent = (LinearLayout) findViewById(R.id.layout_top_parent);
        }
        return mLlTopContainerParent;
    }

    /**
     * Handed to the float ad controller in bindAdController, and only at that moment.
     */
    private PlayerFloatAdController.OnPlayerClickAdListener onPlayerClickAdListener;

    public void setOnPlayerClickAdListener(PlayerFloatAdController.OnPlayerClickAdListener onPlayerClickAdListener) {
        this.onPlayerClickAdListener = onPlayerClickAdListener;
    }

    public PlayerFloatAdController.OnPlayerClickAdListener getOnPlayerClickAdListener() {
        return onPlayerClickAdListener;
    }
}
