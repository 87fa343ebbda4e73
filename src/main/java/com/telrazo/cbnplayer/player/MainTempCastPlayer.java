/*
 * A video player view that adds screen casting to the frame player by covering the playing surface
 * with a cast view. The cast view is built on the surface container's parent under a fixed id, so
 * any earlier one is removed first. Its cast URL comes from the hosting Activity's Intent or the
 * player's original URL. On switching between full-screen and normal display, the cast view is
 * taken from the player passed in and re-parented into the new container. Back-arrow visibility
 * follows screen orientation and full-screen state.
 */
package com.telrazo.cbnplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.telrazo.cast.VideoCastView;
import com.telrazo.cbnplayer.R;
import com.telrazo.cbnplayer.model.VideoModel;

import com.telrazo.cast.event.CastStopEvent;
import com.telrazo.cast.event.CastPlayEvent;
import org.greenrobot.eventbus.EventBus;

public class MainTempCastPlayer extends MainTempFramePlayer {
    /**
     * Cast button found in init; its click acts only after playback has started and while no
     * change is in progress.
     */
    private View mTouPing;
    protected View videoSurfaceContainer; // 用来放置播放view的外层container
    protected VideoCastView videoCastView;// 用来显示投屏view

    public MainTempCastPlayer(Context context) {
        super(context);
    }


    public MainTempCastPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MainTempCastPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses the "nowcasturl" extra only when "isfromCast" is true and that extra is non-empty;
     * otherwise mOriginUrl. Example: isfromCast true with an empty nowcasturl gives mOriginUrl.
     */
    public String getCastPlayUrl() {
        if (getIntent() != null && getIntent().getBooleanExtra("isfromCast", false)) {
            String tempUrl = getIntent().getStringExtra("nowcasturl");
            if (!TextUtils.isEmpty(tempUrl)) {
                return tempUrl;
            } else {
                return mOriginUrl;
            }
        }
        return mOriginUrl;
    }

    public String getCurrPlayTitle() {
        return mTitle;
    }

    public String getCurrPlayUrl() {
        return mOriginUrl;
    }

    /**
     * Any exception here, such as a ClassCastException when the context is not an Activity, is
     * printed and null is returned, so every caller checks for null.
     */
    public Intent getIntent() {
        try {
            return ((Activity) getActivityContext()).getIntent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public View getmTouPing() {
        return mTouPing;
    }

    /**
     * Returns early without a current video info; otherwise the view work is posted to the
     * container's message queue, so it runs later on the UI thread.
     */
    public void handleTouPing() {
        if (getCurrPlayVideoInfo() == null) {
            return;
        }
        if (videoSurfaceContainer != null) {
            videoSurfaceContainer.post(new Runnable() {
                @Override
                public void run() {
                    // the cast view always uses this fixed id
                    View oldCastView = findViewById(VideoCastView.CAST_VIEW_ID);
                    if (oldCastView != null && oldCastView.getParent() != null) {
                        ((ViewGroup) oldCastView.getParent()).removeView(oldCastView);
                    }
                    // The parent must be a RelativeLayout or this cast throws; the cast view takes
                    // the parent's current pixel width and height, so it covers the whole area.
                    RelativeLayout surfaceContainerParent = (RelativeLayout) videoSurfaceContainer.getParent();
                    videoCastView = new VideoCastView(surfaceContainerParent.getContext());
                    videoCastView.setId(VideoCastView.CAST_VIEW_ID);
                    // Quitting clears the Intent flag, so getCastPlayUrl falls back to mOriginUrl.
                    // It also nulls the field, so a later showCastView builds a new view.
                    videoCastView.setOnCastQuitListener(new VideoCastView.OnCastQuitListener() {
                        @Override
                        public void onCastQuit() {
                            isQuitFromCastView = true;
                            if (getIntent() != null) {
                                getIntent().putExtra("isfromCast", false);
                            }
                            videoCastView = null;
                        }
                    });
                    // The cast view's full-screen button rotates through the orientation
                    // controller, creating it on first use, then refreshes the back arrow for the
                    // new orientation.
                    videoCastView.findViewById(R.id.app_video_fullscreen).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOrientationUtils == null) {
                                mOrientationUtils = new CbnPlayerController(((Activity) getActivityContext()), getCurrentPlayer(), getOrientationOption());
                            }
                            mOrientationUtils.resolveByClick();
                            setCastViewBackArrowVisible();
                        }
                    });
                    videoCastView.isLive = getCurrPlayVideoInfo().getLiveType() == VideoModel.LiveType.LIVE;
                    videoCastView.setLayoutParams(new RelativeLayout.LayoutParams(surfaceContainerParent.getWidth(), surfaceContainerParent.getHeight()));
                    surfaceContainerParent.addView(videoCastView);
                    setCastViewBackArrowVisible();


                    // Posts a play event with the URL, then a stop event, before resetting the
                    // cast view and starting the cast with the same URL.
                    if (!TextUtils.isEmpty(getCastPlayUrl())) {
                        EventBus.getDefault().post(new CastPlayEvent(getCastPlayUrl()));
                        EventBus.getDefault().post(new CastStopEvent());
                        videoCastView.resetViews();
                        videoCastView.startCast(getCastPlayUrl(),((Activity) getActivityContext()));
                    }
                }
            });
        }

    }

    /**
     * super.init runs first so the inflated layout is in place before surface_container and
     * tou_ping are looked up.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        videoSurfaceContainer = findViewById(R.id.surface_container);
        mTouPing = findViewById(R.id.tou_ping);
        mTouPing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casting starts only when something has played and no switch is under way; local
                // playback is then paused.
                if (mHadPlay && !isChanging) {
                    handleTouPing();
                    onVideoPause();
                }
            }
        });

    }

    /**
     * Set by either quit listener and never set back to false here, so once true it stays true for
     * this instance.
     */
    private boolean isQuitFromCastView = false;

    public boolean isQuitLastFromCastView() {
        return isQuitFromCastView;
    }

    /**
     * Only acts while a cast view is showing for the Activity; any exception, including one from a
     * null field, is printed and swallowed.
     */
    public void onDestroy() {
        try {
            if (VideoCastView.isCastViewShowing((Activity) getActivityContext())) {
                videoCastView.onFloatButtonClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resolveFullVideoShow(Context context, final GSYBaseVideoPlayer gsyBaseVideoPlayer, FrameLayout frameLayout) {
        super.resolveFullVideoShow(context, gsyBaseVideoPlayer, frameLayout);
        // The player passed in must be a CBNMainPlayer or this cast throws. Its cast view, if any,
        // replaces this instance's field.
        CBNMainPlayer cbnPlayer = (CBNMainPlayer) gsyBaseVideoPlayer;
        if (cbnPlayer.videoCastView != null) {
            videoCastView = cbnPlayer.videoCastView;
        }
        // A view can have only one parent, so it is removed before being added to the full-screen
        // frame at match_parent size.
        if (videoCastView != null && videoCastView.getParent() != null) {
            ((ViewGroup) videoCastView.getParent()).removeView(videoCastView);
            videoCastView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frameLayout.addView(videoCastView);
        }
    }

    /**
     * Mirrors the full-screen case: the player passed in, if non-null, supplies its cast view,
     * which is moved back over the surface container's parent at match_parent size.
     */
    @Override
    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            CBNMainPlayer cbnPlayer = (CBNMainPlayer) gsyVideoPlayer;
            if (cbnPlayer.videoCastView != null) {
                videoCastView = cbnPlayer.videoCastView;
            }
        }
        if (videoCastView != null && videoCastView.getParent() != null) {
            ((ViewGroup) videoCastView.getParent()).removeView(videoCastView);
            videoCastView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((ViewGroup) videoSurfaceContainer.getParent()).addView(videoCastView);
            // Back in normal display the orientation may be portrait again, so the back arrow is
            // re-evaluated.
            setCastViewBackArrowVisible();
        }
    }

    /**
     * Creates the orientation controller lazily. In portrait and not full screen the return button
     * is hidden with INVISIBLE, keeping its space; in any other orientation it is shown. Portrait
     * while full screen leaves it unchanged.
     */
    public void setCastViewBackArrowVisible() {
        if (mOrientationUtils == null) {
            mOrientationUtils = new CbnPlayerController((Activity) getActivityContext(), getCurrentPlayer(), getOrientationOption());
        }
        if (mOrientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//竖屏时不能点左上角的返回，全屏才可以
            if (!isIfCurrentIsFullscreen()) {
                if (videoCastView != null && videoCastView.findViewById(R.id.return_cast) != null) {
                    videoCastView.findViewById(R.id.return_cast).setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (videoCastView != null && videoCastView.findViewById(R.id.return_cast) != null) {
                videoCastView.findViewById(R.id.return_cast).setVisibility(View.VISIBLE);
            }
        }
    }


    public void setmTouPing(View mTouPing) {
        this.mTouPing = mTouPing;
    }

    /**
     * Builds a cast view only when none exists. It follows handleTouPing's steps, but posts no
     * events, allows missing video info, and calls prepareCast instead of startCast.
     */
    public void showCastView() {
        if (videoCastView == null) {
            if (videoSurfaceContainer != null) {
                videoSurfaceContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        // the cast view always uses this fixed id
                        View oldCastView = findViewById(VideoCastView.CAST_VIEW_ID);
                        if (oldCastView != null && oldCastView.getParent() != null) {
                            ((ViewGroup) oldCastView.getParent()).removeView(oldCastView);
                        }

                        RelativeLayout surfaceContainerParent = (RelativeLayout) videoSurfaceContainer.getParent();
                        videoCastView = new VideoCastView(surfaceContainerParent.getContext());
                        videoCastView.setId(VideoCastView.CAST_VIEW_ID);
                        videoCastView.setOnCastQuitListener(() -> {
                                isQuitFromCastView = true;
                                if (getIntent() != null) {
                                    getIntent().putExtra("isfromCast", false);
                                }
                                videoCastView = null;
                        });
                        videoCastView.findViewById(R.id.app_video_fullscreen).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOrientationUtils == null) {
                                    mOrientationUtils = new CbnPlayerController(((Activity) getActivityContext()), getCurrentPlayer(), getOrientationOption());
                                }
                                mOrientationUtils.resolveByClick();
                                setCastViewBackArrowVisible();
                            }
                        });
                        // Without video info, isLive keeps whatever value the new cast view starts
                        // with.
                        if(getCurrPlayVideoInfo() != null) {
                            videoCastView.isLive = getCurrPlayVideoInfo().getLiveType() == VideoModel.LiveType.LIVE;
                        }
                        videoCastView.setLayoutParams(new RelativeLayout.LayoutParams(surfaceContainerParent.getWidth(), surfaceContainerParent.getHeight()));
                        surfaceContainerParent.addView(videoCastView);
                        setCastViewBackArrowVisible();
                        if (!TextUtils.isEmpty(getCastPlayUrl())) {
                            videoCastView.resetViews();
                            videoCastView.prepareCast(getCastPlayUrl(), ((Activity) getActivityContext()));
                        }
                    }
                });
            }
        }
    }
}
