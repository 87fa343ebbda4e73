/*
 * Player used inside the floating window: it routes media through GSYVideoFloatManager instead of
 * the default manager, inflates its own layout and adds a close button and a full-screen button.
 * init binds all views, setPlayerInfo and setUp set the URL, title and live flag, and the UI-state
 * overrides keep the thumbnail visible while the video is first preparing and first playing. When
 * this player starts playing while a floating window is showing, setStateAndUi pauses the other
 * player. The KEY constants name the intent extras that FloatPlayerView fills.
 */
package com.telrazo.cbnplayer.window;

import com.shuyu.gsyvideoplayer.utils.Debuger;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import floatwindow.FloatPlayerManager;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.telrazo.cbnplayer.R;
import com.telrazo.cbnplayer.manager.CustomManager;

import moe.codeest.enviews.ENDownloadView;

public class FloatingVideo extends PipMainPlayer {


    /**
     * Set only by setPlayerInfo; it controls the bottom progress bar and stops the first-playing
     * thumbnail step.
     */
    private boolean isLive = false;
    /**
     * Intent extra keys written by FloatPlayerView when it returns to the full page.
     */
    public static final String KEY_FROM_FLOAT_VIDEO = "KEY_FROM_FLOAT_VIDEO";
    public static final String KEY_FLOAT_VIDEO_PLAY_URL = "KEY_FLOAT_VIDEO_PLAY_URL";
    public static final String KEY_FLOAT_VIDEO_PLAY_POSITION = "KEY_FLOAT_VIDEO_PLAY_POSITION";
    public static final String KEY_FLOAT_VIDEO_PLAY_SPEED = "KEY_FLOAT_VIDEO_PLAY_SPEED";
    public static final String KEY_FLOAT_VIDEO_PLAY_INFO = "KEY_FLOAT_VIDEO_PLAY_INFO";
    /**
     * mCloseButton, mStartFull and mBottomProgressBarParent are bound in init from the floating
     * layout.
     */
    private View mCloseButton;
    private View mStartFull;
    private View mBottomProgressBarParent;

    public FloatingVideo(Context context) {
        super(context);
    }

    public FloatingVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    /**
     * Clearing the container first keeps exactly one texture view in it, even when called more
     * than once.
     */
    public void addToSurfaceView() {
        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        addTextureView();
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // Passes the application context rather than the view's context each time the manager is
        // requested.
        GSYVideoFloatManager.instance().initContext(getContext().getApplicationContext());
        return GSYVideoFloatManager.instance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_floating_video;
    }

    @Override
    public boolean backFromFull(Context context) {
        return GSYVideoFloatManager.backFromWindowFull(context);
    }

    @Override
    public int getFullId() {
        return GSYVideoFloatManager.FULLSCREEN_ID;
    }

    @Override
    public int getSmallId() {
        return GSYVideoFloatManager.SMALL_ID;
    }

    @Override
    public void releaseVideos() {
        GSYVideoFloatManager.releaseAllVideos();
    }


    /**
     * Set by startPrepare and cleared on the first buffering update, which shows the thumbnail
     * once.
     */
    boolean isFirstPreparing = false;

    /**
     * Starts true and is cleared after the first playing update; nothing shown resets it, so a
     * later URL change skips this step.
     */
    boolean isFirstPlayingShow = true;

    @Override
    public void resolveThumbImage(View thumbImageView) {
        super.resolveThumbImage(thumbImageView);
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // Keeps the cover visible during preparation, on top of the base class's preparing UI.
        setViewShowState(mThumbImageViewLayout, VISIBLE);

    }

    @Override
    public void hideAllWidget() {
        super.hideAllWidget();
        // INVISIBLE, not GONE, matches the visibility check in FloatPlayerView's tap handler.
        mCloseButton.setVisibility(INVISIBLE);
        mStartFull.setVisibility(INVISIBLE);
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        Debuger.printfLog(TAG + "changeUiToPlayingBufferingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);

        // The download animation is started only when the view's getCurrentState returns 0, so it
        // is not restarted when already running.
        if (mLoadingProgressBar instanceof ENDownloadView) {
            if (((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }

        // Only the first buffering after a prepare shows the thumbnail; later buffering leaves it
        // as it is.
        if (isFirstPreparing) {
            setViewShowState(mThumbImageViewLayout, VISIBLE);
            isFirstPreparing = false;
        }

    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Live streams never re-show the thumbnail on playing; other content does so once.
        if (isFirstPlayingShow && !isLive) {
            setViewShowState(mThumbImageViewLayout, View.VISIBLE);
            isFirstPlayingShow = false;
        }
    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // Runs only on entering the playing state, and only for the floating layout.
        if (state == CURRENT_STATE_PLAYING && getLayoutId() == R.layout.layout_floating_video) {
            // While the floating window is showing, pause the other player
            if (FloatPlayerManager.instance() != null && FloatPlayerManager.instance().isFloatShowing()) {

                // If this player's manager is a CustomManager, the float manager's listener is
                // paused; otherwise every CustomManager player is paused.
                if (getGSYVideoManager() instanceof CustomManager) {
                    if (GSYVideoFloatManager.instance().listener() != null) {
                        GSYVideoFloatManager.instance().listener().onVideoPause();
                    }
                } else {
                    if (CustomManager.instance() != null)
                        CustomManager.onPauseAll();
                }

            }


        }
    }

    @Override
    public void startPrepare() {
        super.startPrepare();
        isFirstPreparing = true;
        // Audio focus for the music stream is requested on every prepare, after the base class has
        // started preparing.
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void init(Context context) {
        // Prefers the activity context for inflation and falls back to the given one.
        if (getActivityContext() != null) {
            mContext = getActivityContext();
        } else {
            mContext = context;
        }

        initInflate(mContext);

        mCloseButton = findViewById(R.id.iv_small_close);
        mCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing releases all float-manager videos and then every floating window.
                releaseVideos();
                FloatPlayerManager.releaseAll();
            }
        });

        mStartFull = findViewById(R.id.iv_small_full);
        mTextureViewContainer = (ViewGroup) findViewById(R.id.surface_container);
        mStartButton = findViewById(R.id.start);
        // In the layout editor it stops after the basic views, before reading display metrics or
        // the audio service.
        if (isInEditMode())
            return;
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        mAudioManager = (AudioManager) mContext.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        mStartButton = findViewById(R.id.start);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        mBottomProgressBarParent = findViewById(R.id.bottom_progressbar_parent);
        mBottomProgressBar = (ProgressBar) findViewById(com.shuyu.gsyvideoplayer.R.id.bottom_progressbar);
        mLoadingProgressBar = findViewById(com.shuyu.gsyvideoplayer.R.id.loading);
        mCurrentTimeTextView = (TextView) findViewById(com.shuyu.gsyvideoplayer.R.id.current);
        mTotalTimeTextView = (TextView) findViewById(com.shuyu.gsyvideoplayer.R.id.total);

        mProgressBar = (SeekBar) findViewById(com.shuyu.gsyvideoplayer.R.id.progress);
        // The seek bar is optional in the layout, so the listener is attached only when it exists.
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }

        mThumbImageViewLayout = (RelativeLayout) findViewById(com.shuyu.gsyvideoplayer.R.id.thumb);


    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (isForbiddenCache) {
            mCache = false;
        }
        return setUp(url, cacheWithPlay, null, title);
    }

    /**
     * Sets the live flag and bottom-bar visibility first, then loads the URL with the current
     * mCache setting.
     */
    public void setUp(String title, String url, int liveType) {
        setPlayerInfo(title, url, liveType);
        setUp(url, mCache, title);
    }


    public void setSwitchTitle(String switchTitle) {
        // Sets the field directly without reloading the player.
        this.mTitle = switchTitle;

    }

    public void setSwitchUrl(String switchUrl) {
        // mUrl and mOriginUrl both get the new URL.
        this.mUrl = switchUrl;
        this.mOriginUrl = switchUrl;

    }

    public void setPlayerInfo(String title, String videoUrl,int liveType) {
        setSwitchUrl(videoUrl);
        setSwitchTitle(title);
        // liveType 1 marks a live stream and hides the bottom progress bar; any other value shows
        // it.
        if (liveType == 1) {
            isLive = true;
            setViewShowState(mBottomProgressBarParent, GONE);
        } else {
            isLive = false;
            setViewShowState(mBottomProgressBarParent, VISIBLE);
        }

    }

    public View getCloseButton() {
        return mCloseButton;
    }

    public View getStartFull() {
        return mStartFull;
    }


}
