/*
 * Wraps a FloatingVideo player in a FrameLayout for a floating window, built from a FloatVideoBean
 * and an optional cover bitmap. The constructor keeps the context, the host activity and that
 * activity's launch intent, then init builds the player, hooks it to GSYVideoFloatManager through
 * SwitchUtil and starts playback. A tap on the view toggles the overlay buttons. The full-screen
 * button relaunches the stored intent with the playback state as extras and then tears the
 * floating players down. changePlayUrl reuses the same player for a new bean, and onPause and
 * onResume need init to have created the player.
 */
package com.telrazo.cbnplayer.window;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import floatwindow.FloatPlayerManager;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.telrazo.cbnplayer.model.VideoModel;

public class FloatPlayerView extends FrameLayout {

    /**
     * Kept only as the context for the PendingIntent that relaunches the host activity.
     */
    private Context applicationContext;
    /**
     * The host activity's own launch intent, reused for the relaunch; it stays null when no
     * activity is given, and then the full-screen button does nothing.
     */
    private Intent intent;
    private FloatingVideo videoPlayer;
    private Bitmap bitmaps;
    private Activity mActivity;
    private FloatVideoBean floatVideoBean;


    /**
     * activity may be null; videoModel must be non-null or init returns early and no player is
     * created.
     */
    public FloatPlayerView(Context context, Activity activity, FloatVideoBean videoModel, Bitmap 
            bitmaps) {
        super(context);

        this.applicationContext = context;
        this.mActivity = activity;
        if (activity != null) {
            intent = activity.getIntent();
        }

        this.floatVideoBean = videoModel;
        this.bitmaps = bitmaps;

        init();
    }

    private void init() {
        // With no bean the view stays empty and videoPlayer stays null, so getVideoPlayer returns
        // null.
        if (floatVideoBean == null) return;
        ImageView cover = new ImageView(getContext());
        cover.setScaleType(ImageView.ScaleType.FIT_XY);
        // The cover is hidden rather than left blank when no bitmap is supplied.
        if (bitmaps != null) {
            cover.setImageBitmap(bitmaps);
            cover.setVisibility(VISIBLE);
        } else {
            cover.setVisibility(GONE);
        }

        videoPlayer = new FloatingVideo(mActivity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(videoPlayer, layoutParams);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons visible counts as controls shown, so the tap hides everything;
                // FloatingVideo.hideAllWidget sets both to INVISIBLE, which makes the next tap
                // show them again.
                if (videoPlayer.getStartButton().getVisibility() == VISIBLE && videoPlayer
                        .getCloseButton().getVisibility() == VISIBLE) {
                    videoPlayer.hideAllWidget();
                } else {
                    videoPlayer.getStartButton().setVisibility(VISIBLE);
                    videoPlayer.getCloseButton().setVisibility(VISIBLE);
                    videoPlayer.getStartFull().setVisibility(VISIBLE);
                }
            }
        });
        videoPlayer.getStartFull().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isfromCast", false);

                    //传递参数给主页面，回到原来播放的位置
                    intent.putExtra(FloatingVideo.KEY_FROM_FLOAT_VIDEO, true);
                    // Position and speed go out twice, as separate extras and inside the bean, so
                    // the receiving activity can read either form.
                    intent.putExtra(FloatingVideo.KEY_FLOAT_VIDEO_PLAY_POSITION, videoPlayer.getCurrentPositionWhenPlaying());
                    intent.putExtra(FloatingVideo.KEY_FLOAT_VIDEO_PLAY_URL, videoPlayer.getCurrPlayUrl());
                    intent.putExtra(FloatingVideo.KEY_FLOAT_VIDEO_PLAY_SPEED, videoPlayer.getSpeed());
                    int position = videoPlayer.getCurrentPositionWhenPlaying();
                    floatVideoBean.setCurrentPlayingPosition(position);
                    floatVideoBean.setmSpeed(videoPlayer.getSpeed());
                    intent.putExtra(FloatingVideo.KEY_FLOAT_VIDEO_PLAY_INFO, floatVideoBean);


                    // Playback is paused before the intent is sent; FLAG_UPDATE_CURRENT replaces
                    // the extras of any earlier PendingIntent with request code 0, and
                    // FLAG_IMMUTABLE meets the platform's mutability rule.
                    videoPlayer.onVideoPause();
                    PendingIntent pi = PendingIntent.getActivity(applicationContext, 0,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    try {
                        pi.send();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // After the launch the cover bitmap is dropped and both the float media
                    // manager and every floating window are released.
                    bitmaps = null;
                    GSYVideoFloatManager.instance().releaseMediaPlayer();
                    FloatPlayerManager.instance().release();
                    FloatPlayerManager.releaseAll();
                }
            }
        });
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setPlayerInfo(floatVideoBean.getmTitle(), floatVideoBean.getmMainUrl(),floatVideoBean.getLiveType());
        // Only non-live content gets the saved speed and start position; live streams start
        // without either.
        if (floatVideoBean.getLiveType() == VideoModel.LiveType.UN_LIVE) {
            videoPlayer.setSpeed(floatVideoBean.getmSpeed());
            videoPlayer.setSeekOnStart(floatVideoBean.getCurrentPlayingPosition());
        }
        // Makes this player the float manager's listener before playback starts, so manager events
        // reach it.
        SwitchUtil.clonePlayState(videoPlayer);
        videoPlayer.setThumbImageView(cover);
        // Shows the thumbnail layout so the cover stays up until video frames arrive.
        videoPlayer.getThumbImageViewLayout().setVisibility(View.VISIBLE);
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
            }

        });

        // The texture view is rebuilt before startPlayLogic, so the surface exists when playback
        // begins.
        videoPlayer.addToSurfaceView();
        videoPlayer.startPlayLogic();

    }

    /**
     * A null bean is ignored; if init never created a player, only the bean is stored.
     */
    public void changePlayUrl(Activity activity, FloatVideoBean toVideoModel, Bitmap bitmap) {
        if (toVideoModel == null) return;

        this.floatVideoBean = toVideoModel;
        if (videoPlayer != null) {
            mActivity = activity;
            if (activity != null) {
                intent = activity.getIntent();
            }
            // This overload also sets the live flag, which shows or hides the bottom progress bar.
            videoPlayer.setUp(floatVideoBean.getmTitle(), floatVideoBean.getmMainUrl(), floatVideoBean.getLiveType());
            ImageView cover = new ImageView(getContext());
            cover.setScaleType(ImageView.ScaleType.FIT_XY);
            if (bitmap != null) {
                cover.setImageBitmap(bitmap);
                cover.setVisibility(VISIBLE);
            } else {
                cover.setVisibility(GONE);
            }
            videoPlayer.setThumbImageView(cover);
            if (floatVideoBean.getLiveType() == VideoModel.LiveType.UN_LIVE) {
                videoPlayer.setSpeed(floatVideoBean.getmSpeed());
                videoPlayer.setSeekOnStart(floatVideoBean.getCurrentPlayingPosition());
            }
            videoPlayer.startPlayLogic();
        }
    }

    /**
     * Returns null when the bean was null at construction.
     */
    public FloatingVideo getVideoPlayer() {
        if (videoPlayer != null) {
            return videoPlayer;
        }
        return null;
    }

    /**
     * Goes through getCurrentPlayer rather than videoPlayer itself; both methods throw if no
     * player was created.
     */
    public void onPause() {
        videoPlayer.getCurrentPlayer().onVideoPause();
    }

    public void onResume() {
        videoPlayer.getCurrentPlayer().onVideoResume();
    }

}
