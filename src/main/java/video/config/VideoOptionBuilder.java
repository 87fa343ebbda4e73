/*
 * Collects video player settings through setters that store values in public fields and return
 * this for chaining, then copies them onto a GSY player. applyToStandardPlayer sets the progress
 * bar drawables and dialog colors specific to StandardGSYVideoPlayer, then calls applyBaseOptions.
 * applyBaseOptions pushes the remaining options and ends by setting up the url. Options behind a
 * null check or a positive value check are skipped while unset, so the player keeps its own values
 * for them. Applying only reads the fields, so one builder can configure several players in turn.
 */
package video.config;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.util.Map;

import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import com.shuyu.gsyvideoplayer.render.effect.NoEffect;

/**
 * 播放视频通用配置类。
 *
 */
public class VideoOptionBuilder {

    // base ------------------------------------------------------------------------------------------

    // video url
    public String url;

    // extra headers
    public Map<String, String> headData;

    // cache path
    public File cachePath;

    // video name
    public String videoTitle;

    /**
     * Passed with cachePath to setUp or setUpLazy in the final step of applyBaseOptions.
     */
    public boolean cacheWithPlay;

    /**
     * Read last in applyBaseOptions to choose between setUpLazy and setUp.
     */
    public boolean setUpLazy;

    // what file extension used to play
    public String overrideExtension;

    // video play config tag
    public String playTag = "";
    // video play config index
    public int playPosition = -22;

    /**
     * Passed unconditionally to setThumbPlay, so the default false is applied as well.
     */
    public boolean thumbPlay;

    // start auto play
    public boolean startAfterPrepared = true;

    // start seek pos
    public long seekOnStart = -1;

    // lock lend
    public boolean lockLand;

    public boolean onlyRotateLand = false;

    /**
     * Defaults to a NoEffect instance created for each builder, so a filter reaches the player
     * even when setEffectFilter is never called.
     */
    public GSYVideoGLView.ShaderInterface effectFilter = new NoEffect();

    // shrink image res id
    public int shrinkImageRes = -1;

    // enlarge image res id
    public int enlargeImageRes = -1;

    /**
     * Both colors reach the player only when each is above zero, so the negative defaults leave
     * the player's dialog colors untouched. Set them together through setDialogProgressColor.
     */
    public int playProgressHighLightColor = -11;
    public int playProgressNormalColor = -11;

    // thumb vew image view
    public View thumbImageView;

    // custom progress bar drawable
    public Drawable bottomProgressDrawable;
    /**
     * Used only as a pair with bottomShowProgressThumb: if either is null, neither is applied.
     */
    public Drawable bottomShowProgressDrawable;
    public Drawable bottomShowProgressThumb;
    /**
     * The two dialog drawables are applied independently, each only when non-null.
     */
    public Drawable dialogProgressDrawable;
    public Drawable dialogVolumeProgressDrawable;

    // dismissControlTime
    public int dismissControlTime = 2500;

    // seek poc ratio
    public float touchSeekRatio = 1;

    // change play speed
    public float speed = 1;

    // hide navigation bar
    public boolean hideKey = true;

    // open full screen aim
    public boolean showFullAnimation = true;

    public boolean rotateViewAuto = true;

    public boolean looping = false;

    /**
     * Sent every time through setNeedLockFull, while the matching lockClickListener is set only
     * when non-null.
     */
    public boolean needLockFull;

    // auto handle device orientation
    public boolean needOrientationUtils = true;

    public boolean autoFullWithSize = false;

    // show mobile network tip
    public boolean needShowWifiTip = true;

    /**
     * Both touch flags are sent on every apply. Their setters assign without this. because the
     * field names carry an is prefix that the parameters lack.
     */
    public boolean isTouchWiget = true;

    public boolean isTouchWigetFull = true;

    public boolean showPauseCover = true;

    public boolean rotateWithSystem = true;

    public boolean progressBottomShow = false;

    // show adjust progress dialog
    public boolean progressDialogShow = true;

    public boolean releaseWhenLossAudio = false;

    public boolean fullHideActionBar = false;

    public boolean fullHideStatusBar = false;

    /**
     * Also set through setDragProgress, which only forwards to this field's setter.
     */
    public boolean showDragProgressTextOnSeekBar = true;

    // custom actions
    public LockClickListener lockClickListener;
    /**
     * Listeners are optional: a null listener is skipped during apply, so the player keeps
     * whatever listener it already had.
     */
    public GSYVideoProgressListener progressListener;
    public GSYStateUiListener stateUiListener;
    public VideoAllCallBack videoAllCallBack;

    // ----------------------------------------------------------------------------------------------

    public VideoOptionBuilder setUrl(String url) {
        // The url is not used until applyBaseOptions ends with setUp or setUpLazy, so it can be
        // set at any point in the chain.
        this.url = url;
        return this;
    }

    /**
     * Keeps the caller's map object itself, so changes made to that map before applying are what
     * the player receives.
     */
    public VideoOptionBuilder setHeadData(Map<String, String> headData) {
        this.headData = headData;
        return this;
    }

    public VideoOptionBuilder setCachePath(File cachePath) {
        this.cachePath = cachePath;
        return this;
    }

    public VideoOptionBuilder setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public VideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    /**
     * Deprecated but still honored: when true, the final setup call in applyBaseOptions is
     * setUpLazy instead of setUp.
     */
    @Deprecated
    public VideoOptionBuilder setUpLazy(boolean setUpLazy) {
        this.setUpLazy = setUpLazy;
        return this;
    }

    public VideoOptionBuilder setOverrideExtension(String overrideExtension) {
        this.overrideExtension = overrideExtension;
        return this;
    }

    public VideoOptionBuilder setPlayTag(String playTag) {
        this.playTag = playTag;
        return this;
    }

    /**
     * playPosition and playTag are passed on every apply, including their defaults.
     */
    public VideoOptionBuilder setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    public VideoOptionBuilder setThumbPlay(boolean thumbPlay) {
        this.thumbPlay = thumbPlay;
        return this;
    }

    public VideoOptionBuilder setStartAfterPrepared(boolean startAfterPrepared) {
        this.startAfterPrepared = startAfterPrepared;
        return this;
    }

    /**
     * Only values above zero are applied, so both 0 and the default -1 mean no start seek.
     */
    public VideoOptionBuilder setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
        return this;
    }

    public VideoOptionBuilder setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    public VideoOptionBuilder setOnlyRotateLand(boolean onlyRotateLand) {
        this.onlyRotateLand = onlyRotateLand;
        return this;
    }

    public VideoOptionBuilder setEffectFilter(GSYVideoGLView.ShaderInterface effectFilter) {
        this.effectFilter = effectFilter;
        return this;
    }

    /**
     * A resource id of 0 or below, such as the default -1, is not applied, and the player keeps
     * its own icon; the enlarge image works the same way.
     */
    public VideoOptionBuilder setShrinkImageRes(int shrinkImageRes) {
        this.shrinkImageRes = shrinkImageRes;
        return this;
    }

    public VideoOptionBuilder setEnlargeImageRes(int enlargeImageRes) {
        this.enlargeImageRes = enlargeImageRes;
        return this;
    }

    /**
     * Sets both colors at once because applyToStandardPlayer passes them only as a pair. For
     * example, (0xFF00FF, 0x0000FF) is applied, but (0xFF00FF, -11) is skipped entirely.
     */
    public VideoOptionBuilder setDialogProgressColor(int playProgressHighLightColor, int playProgressNormalColor) {
        this.playProgressHighLightColor = playProgressHighLightColor;
        this.playProgressNormalColor = playProgressNormalColor;
        return this;
    }

    public VideoOptionBuilder setThumbView(View thumbImageView) {
        this.thumbImageView = thumbImageView;
        return this;
    }

    public VideoOptionBuilder setBottomProgressBarDrawable(Drawable bottomProgressDrawable) {
        this.bottomProgressDrawable = bottomProgressDrawable;
        return this;
    }

    /**
     * The drawable and thumb are kept as a pair; passing null for either makes
     * applyToStandardPlayer skip both.
     */
    public VideoOptionBuilder setBottomShowProgressBarDrawable(Drawable drawable, Drawable thumb) {
        this.bottomShowProgressDrawable = drawable;
        this.bottomShowProgressThumb = thumb;
        return this;
    }

    public VideoOptionBuilder setDialogVolumeProgressBarDrawable(Drawable dialogVolumeProgressDrawable) {
        this.dialogVolumeProgressDrawable = dialogVolumeProgressDrawable;
        return this;
    }

    public VideoOptionBuilder setDialogProgressBarDrawable(Drawable dialogProgressDrawable) {
        this.dialogProgressDrawable = dialogProgressDrawable;
        return this;
    }

    public VideoOptionBuilder setDismissControlTime(int dismissControlTime) {
        this.dismissControlTime = dismissControlTime;
        return this;
    }

    /**
     * Negative ratios are ignored and the previous value is kept. setSeekRatio(-0.5f) leaves the
     * default 1, while 0 or 2 are stored.
     */
    public VideoOptionBuilder setSeekRatio(float seekRatio) {
        if (seekRatio < 0) return this;
        this.touchSeekRatio = seekRatio;
        return this;
    }

    /**
     * speed reaches the player together with soundTouch in a single setSpeed call, so set both
     * before applying.
     */
    public VideoOptionBuilder setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public VideoOptionBuilder setHideKey(boolean hideKey) {
        this.hideKey = hideKey;
        return this;
    }

    public VideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    public VideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    public VideoOptionBuilder setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public VideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public VideoOptionBuilder setNeedOrientationUtils(boolean need) {
        this.needOrientationUtils = need;
        return this;
    }

    public VideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
        return this;
    }

    public VideoOptionBuilder setTouchWiget(boolean touchWiget) {
        isTouchWiget = touchWiget;
        return this;
    }

    public VideoOptionBuilder setTouchWigetFull(boolean touchWigetFull) {
        isTouchWigetFull = touchWigetFull;
        return this;
    }

    public VideoOptionBuilder setNeedShowWifiTip(boolean needShowWifiTip) {
        this.needShowWifiTip = needShowWifiTip;
        return this;
    }

    public VideoOptionBuilder setShowPauseCover(boolean showPauseCover) {
        this.showPauseCover = showPauseCover;
        return this;
    }

    public VideoOptionBuilder setRotateWithSystem(boolean rotateWithSystem) {
        this.rotateWithSystem = rotateWithSystem;
        return this;
    }

    public VideoOptionBuilder setProgressBottomShow(boolean progressBottomShow) {
        this.progressBottomShow = progressBottomShow;
        return this;
    }

    public VideoOptionBuilder setProgressDialogShow(boolean progressDialogShow) {
        this.progressDialogShow = progressDialogShow;
        return this;
    }

    public VideoOptionBuilder setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        this.releaseWhenLossAudio = releaseWhenLossAudio;
        return this;
    }

    public VideoOptionBuilder setFullHideActionBar(boolean fullHideActionBar) {
        this.fullHideActionBar = fullHideActionBar;
        return this;
    }

    public VideoOptionBuilder setFullHideStatusBar(boolean fullHideStatusBar) {
        this.fullHideStatusBar = fullHideStatusBar;
        return this;
    }

    public VideoOptionBuilder setShowDragProgressTextOnSeekBar(boolean showDragProgressTextOnSeekBar) {
        this.showDragProgressTextOnSeekBar = showDragProgressTextOnSeekBar;
        return this;
    }

    public VideoOptionBuilder setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
        return this;
    }

    public VideoOptionBuilder setProgressListener(GSYVideoProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public VideoOptionBuilder setStateUiListener(GSYStateUiListener stateUiListener) {
        this.stateUiListener = stateUiListener;
        return this;
    }

    public VideoOptionBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
        return this;
    }

    /**
     * soundTouch is declared further down and is read only in applyBaseOptions, as the second
     * argument to setSpeed.
     */
    public VideoOptionBuilder setSoundTouch(boolean soundTouch) {
        this.soundTouch = soundTouch;
        return this;
    }

    /**
     * Sets the StandardGSYVideoPlayer-specific drawables and dialog colors first, then everything
     * else through applyBaseOptions, so the url setup still runs after every option.
     */
    public void applyToStandardPlayer(StandardGSYVideoPlayer gsyVideoPlayer) {

        // set control bar

        if (bottomShowProgressDrawable != null && bottomShowProgressThumb != null) {
            gsyVideoPlayer.setBottomShowProgressBarDrawable(bottomShowProgressDrawable, bottomShowProgressThumb);
        }

        if (bottomProgressDrawable != null) {
            gsyVideoPlayer.setBottomProgressBarDrawable(bottomProgressDrawable);
        }

        if (dialogVolumeProgressDrawable != null) {
            gsyVideoPlayer.setDialogVolumeProgressBar(dialogVolumeProgressDrawable);
        }

        if (dialogProgressDrawable != null) {
            gsyVideoPlayer.setDialogProgressBar(dialogProgressDrawable);
        }

        if (playProgressHighLightColor > 0 && playProgressNormalColor > 0) {
            gsyVideoPlayer.setDialogProgressColor(playProgressHighLightColor, playProgressNormalColor);
        }

        // Must stay last here, because applyBaseOptions finishes by setting up the url.
        applyBaseOptions(gsyVideoPlayer);

    }

    /**
     * Accepts any GSYBaseVideoPlayer. Values behind a null check or a positive value check are
     * sent only when set; all others are sent every time, defaults included.
     */
    public void applyBaseOptions(GSYBaseVideoPlayer gsyVideoPlayer) {

        gsyVideoPlayer.setPlayTag(playTag);

        gsyVideoPlayer.setPlayPosition(playPosition);

        gsyVideoPlayer.setThumbPlay(thumbPlay);

        // Only a non-null thumb view replaces the player's own.
        if (thumbImageView != null) {
            gsyVideoPlayer.setThumbImageView(thumbImageView);
        }

        gsyVideoPlayer.setNeedLockFull(needLockFull);

        if (lockClickListener != null) {
            gsyVideoPlayer.setLockClickListener(lockClickListener);
        }

        gsyVideoPlayer.setDismissControlTime(dismissControlTime);

        if (seekOnStart > 0) {
            gsyVideoPlayer.setSeekOnStart(seekOnStart);
        }

        gsyVideoPlayer.setShowFullAnimation(showFullAnimation);

        gsyVideoPlayer.setNeedOrientationUtils(needOrientationUtils);

        gsyVideoPlayer.setLooping(looping);

        if (videoAllCallBack != null) {
            gsyVideoPlayer.setVideoAllCallBack(videoAllCallBack);
        }

        if (progressListener != null) {
            gsyVideoPlayer.setGSYVideoProgressListener(progressListener);
        }

        if (stateUiListener != null) {
            gsyVideoPlayer.setGSYStateUiListener(stateUiListener);
        }

        gsyVideoPlayer.setOverrideExtension(overrideExtension);

        gsyVideoPlayer.setAutoFullWithSize(autoFullWithSize);

        gsyVideoPlayer.setRotateViewAuto(rotateViewAuto);

        gsyVideoPlayer.setOnlyRotateLand(onlyRotateLand);

        gsyVideoPlayer.setLockLand(lockLand);

        // With neither setter called, this sends speed 1 and soundTouch false.
        gsyVideoPlayer.setSpeed(speed, soundTouch);

        gsyVideoPlayer.setHideKey(hideKey);

        gsyVideoPlayer.setIsTouchWiget(isTouchWiget);

        gsyVideoPlayer.setIsTouchWigetFull(isTouchWigetFull);

        gsyVideoPlayer.setmProgressDialogShow(progressDialogShow);

        gsyVideoPlayer.setNeedShowWifiTip(needShowWifiTip);

        gsyVideoPlayer.setEffectFilter(effectFilter);

        gsyVideoPlayer.setStartAfterPrepared(startAfterPrepared);

        gsyVideoPlayer.setReleaseWhenLossAudio(releaseWhenLossAudio);

        gsyVideoPlayer.setFullHideActionBar(fullHideActionBar);

        gsyVideoPlayer.setShowDragProgressTextOnSeekBar(showDragProgressTextOnSeekBar);

        gsyVideoPlayer.setFullHideStatusBar(fullHideStatusBar);

        if (enlargeImageRes > 0) {
            gsyVideoPlayer.setEnlargeImageRes(enlargeImageRes);
        }

        if (shrinkImageRes > 0) {
            gsyVideoPlayer.setShrinkImageRes(shrinkImageRes);
        }

        gsyVideoPlayer.setShowPauseCover(showPauseCover);

        // touchSeekRatio is never negative here because setSeekRatio drops negative values; it
        // defaults to 1.
        gsyVideoPlayer.setSeekRatio(touchSeekRatio);

        gsyVideoPlayer.setRotateWithSystem(rotateWithSystem);

        // Setup comes after all other options, so the player is configured before it receives the
        // url, cache flag, cache path, headers and title. setUpLazy selects the lazy variant.
        if (setUpLazy)
            gsyVideoPlayer.setUpLazy(url, cacheWithPlay, cachePath, headData, videoTitle);
        else
            gsyVideoPlayer.setUp(url, cacheWithPlay, cachePath, headData, videoTitle);

    }

    /**
     * Defaults to false; read only by the setSpeed call in applyBaseOptions.
     */
    public boolean soundTouch;

    // The names the pages call these options by.

    public VideoOptionBuilder setTitle(String title) {
        // Forwards to setVideoTitle; like the other aliases below, it adds no checks of its own
        // and shares the target setter's rules.
        return setVideoTitle(title);
    }

    public VideoOptionBuilder setAutoPlay(boolean autoPlay) {
        // autoPlay maps to startAfterPrepared, which defaults to true.
        return setStartAfterPrepared(autoPlay);
    }

    public VideoOptionBuilder setDragProgress(boolean dragProgress) {
        return setShowDragProgressTextOnSeekBar(dragProgress);
    }

    public VideoOptionBuilder setNeedShowCover(boolean needShowCover) {
        // needShowCover maps to showPauseCover, not to the thumb view.
        return setShowPauseCover(needShowCover);
    }

    public VideoOptionBuilder setOnLockClickListener(LockClickListener listener) {
        return setLockClickListener(listener);
    }

    public VideoOptionBuilder setOnProgressListener(GSYVideoProgressListener listener) {
        return setProgressListener(listener);
    }

    /**
     * Does the same as applyToStandardPlayer but returns nothing, so it ends a setter chain.
     */
    public void build(StandardGSYVideoPlayer player) {
        applyToStandardPlayer(player);
    }

}
