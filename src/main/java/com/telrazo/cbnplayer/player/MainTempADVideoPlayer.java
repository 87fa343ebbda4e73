/*
 * Plays a list of entries in which some are flagged as ads, and reshapes the player's controls
 * while an ad is on screen. isAdModel comes from each entry's ad flag in setUp and is cleared by
 * the skip label or auto completion. isFirstPrepared turns true in onPrepared, and most ad-only
 * visibility requires both flags. changeAdUIState re-applies the whole control layout and is
 * re-run after setUp, prepareVideo, onPrepared and cloneParams, so views always follow the current
 * flags. The touch overrides suppress seeking and double taps during ads, and ad taps go to a
 * registered listener plus third-party click-tracking URLs.
 */
package com.telrazo.cbnplayer.player;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.telrazo.cbnplayer.R;
import com.telrazo.cbnplayer.ad.sdk.CBNAdInfo;
import com.telrazo.cbnplayer.ad.sdk.network.ConnectionUtil;
import com.telrazo.cbnplayer.model.VideoModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.core.content.ContextCompat;

public class MainTempADVideoPlayer extends MainTempSwitchUrlPlayer {

    protected boolean isAdModel = false;//是否广告模式

    /**
     * Only set to true in onPrepared or copied in cloneParams; nothing in this class sets it back
     * to false, so ad-only views stay hidden until the first successful prepare.
     */
    protected boolean isFirstPrepared = false;

    /**
     * These views come from findViewById in init and may be null when the layout lacks them, which
     * is why most uses null-check them.
     */
    protected TextView mJumpAd;//跳过广告

    protected View ad_click;//广告部分

    protected View app_video_detail_ad;//广告布局

    private OnClickVideoAdListener onClickVideoAdListener;

    public MainTempADVideoPlayer(Context context) {
        super(context);
    }

    public MainTempADVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MainTempADVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mJumpAd = (TextView) findViewById(R.id.jump_ad);
        app_video_detail_ad = findViewById(R.id.ad_open);
        ad_click = findViewById(R.id.ad_click);

        // Skipping clears ad mode and then advances with playNext; the next entry's setUp
        // recomputes the flag from that entry's own type.
        if (mJumpAd!=null)
        mJumpAd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isAdModel = false;
                playNext();
            }
        });
    }

    @Override
    public boolean setUp(List<VideoModel> url, boolean cacheWithPlay, int position) {
        // The setUp overloads chain down to the six-argument version with no cache path, an empty
        // header map and changeState true.
        return this.setUp(url, cacheWithPlay, position, null);
    }

    @Override
    public boolean setUp(List<VideoModel> url, boolean cacheWithPlay, int position, File cachePath) {
        return this.setUp(url, cacheWithPlay, position, cachePath, new HashMap());
    }

    @Override
    public boolean setUp(List<VideoModel> url, boolean cacheWithPlay, int position, File cachePath, Map<String, String> mapHeadData) {
        return this.setUp(url, cacheWithPlay, position, cachePath, mapHeadData, true);
    }

    @Override
    public boolean setUp(List<VideoModel> url, boolean cacheWithPlay, int position, File cachePath, Map<String, String> mapHeadData, boolean changeState) {
        // The flag is taken from the entry at position, so position must be a valid index into url
        // or get throws.
        if(url.get(position).isAdType()){
            isAdModel = true;
        }else{
            isAdModel = false;
        }
        // The UI is refreshed before super.setUp runs; prepareVideo and onPrepared refresh it
        // again later in the play cycle.
        changeAdUIState();
        return super.setUp(url, cacheWithPlay, position, cachePath, mapHeadData, changeState);
    }

    public void setOnClickVideoAdListener(OnClickVideoAdListener onClickVideoAdListener) {
        this.onClickVideoAdListener = onClickVideoAdListener;
    }

    public OnClickVideoAdListener getOnClickVideoAdListener() {
        return onClickVideoAdListener;
    }

    @Override
    public void hideAllWidget() {
        // While a prepared ad is showing, the superclass auto-hide is skipped so the skip label
        // and ad overlay set up by changeAdUIState stay visible.
        if (isFirstPrepared && isAdModel) {

        } else {
            super.hideAllWidget();
        }

    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Set after super.onPrepared, so the following changeAdUIState is the first call that can
        // show the ad-only views.
        isFirstPrepared = true;
        changeAdUIState();
    }

    @Override
    public void prepareVideo() {
        super.prepareVideo();
        changeAdUIState();
    }


    /**
     * 更改广告 UI状态
     *
     */
    public void changeAdUIState() {
        if (isAdModel) {
            if (app_video_detail_ad != null) {
                // The overlay click notifies the listener with the current entry's ad info, then
                // pings every click-monitor URL of the first direct creative. Pinging happens only
                // if that creative has user content info and a non-empty URL list. Any exception
                // there, such as an empty creatives list, is caught and printed after the listener
                // has already been called.
                app_video_detail_ad.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getCurrPlayVideoInfo() != null && getOnClickVideoAdListener() != null) {
                            getOnClickVideoAdListener().onClickVideoAdListener(getCurrPlayVideoInfo().getCbnAdInfo());
                            try {
                                if (getCurrPlayVideoInfo().getCbnAdInfo().getDirect_creatives_info().get(0).getCbnUserContentInfo() != null &&
                                        getCurrPlayVideoInfo().getCbnAdInfo().getDirect_creatives_info().get(0).getThirdparty_ck_monitor_urls() != null && getCurrPlayVideoInfo().getCbnAdInfo().getDirect_creatives_info().get(0).getThirdparty_ck_monitor_urls().size() > 0) {
                                    List<String> thirdparty_ck_monitor_urls = getCurrPlayVideoInfo().getCbnAdInfo().getDirect_creatives_info().get(0).getThirdparty_ck_monitor_urls();
                                    for (int i = 0; i < thirdparty_ck_monitor_urls.size(); i++) {
                                        ConnectionUtil.sendStatistics(thirdparty_ck_monitor_urls.get(i));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }


            if (ad_click != null) {
                ad_click.setVisibility(VISIBLE);
                // Only ACTION_DOWN triggers the ad click, and the touch is consumed (true) only
                // when a listener exists; otherwise false lets it fall through. The entry is read
                // directly as mUrlList.get(mPlayPosition), with the same tracking rules as the
                // overlay click.
                ad_click.setOnTouchListener(new OnTouchListener() {
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        int action = motionEvent.getAction();
                        if (action == MotionEvent.ACTION_DOWN) {
                            if (getOnClickVideoAdListener() != null) {
                                getOnClickVideoAdListener().onClickVideoAdListener(mUrlList.get(mPlayPosition).getCbnAdInfo());
                                try {
                                    if (mUrlList.get(mPlayPosition).getCbnAdInfo().getDirect_creatives_info().get(0).getCbnUserContentInfo() != null &&
                                            mUrlList.get(mPlayPosition).getCbnAdInfo().getDirect_creatives_info().get(0).getThirdparty_ck_monitor_urls() != null && mUrlList.get(mPlayPosition).getCbnAdInfo().getDirect_creatives_info().get(0).getThirdparty_ck_monitor_urls().size() > 0) {
                                        List<String> thirdparty_ck_monitor_urls = mUrlList.get(mPlayPosition).getCbnAdInfo().getDirect_creatives_info().get(0).getThirdparty_ck_monitor_urls();
                                        for (int i = 0; i < thirdparty_ck_monitor_urls.size(); i++) {
                                            ConnectionUtil.sendStatistics(thirdparty_ck_monitor_urls.get(i));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return true;
                            }
                            return false;
                        } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                            return false;
                        }
                        return false;
                    }
                });
            }

        } else {
            if (ad_click != null) {
                ad_click.setVisibility(GONE);
                // Outside ad mode the area is hidden and given a listener that never consumes
                // touches.
                ad_click.setOnTouchListener((view, motionEvent) -> {
                    return false;
                });
            }
        }
        if (mJumpAd != null) {
            // The text is cleared here and refilled by the countdown in setProgressAndTime once
            // progress arrives.
            mJumpAd.setText("");
            mJumpAd.setVisibility(isFirstPrepared && isAdModel ? VISIBLE : GONE);
        }
        if (app_video_detail_ad != null)
            app_video_detail_ad.setVisibility(isFirstPrepared && isAdModel ? VISIBLE : GONE);

        // This branch tests the entry's own type rather than isAdModel. For a non-ad entry, live
        // streams hide the progress bar, time labels and progress dialog, while other streams show
        // and re-enable them.
        if (mUrlList != null && mUrlList.size() > 0 && getCurrPlayVideoInfo() != null && getCurrPlayVideoInfo().getmType() != VideoModel.VIDEO_TYPE.TYPE_AD) {
            //直播流的话，不可以设置进度条的效果
            if (getCurrPlayVideoInfo().getLiveType() == VideoModel.LiveType.LIVE) {
                this.mProgressBar.setVisibility(INVISIBLE);
                this.mCurrentTimeTextView.setVisibility(INVISIBLE);
                this.mTotalTimeTextView.setVisibility(INVISIBLE);
                setmProgressDialogShow(false);
            } else {
                this.mProgressBar.setVisibility(VISIBLE);
                this.mCurrentTimeTextView.setVisibility(VISIBLE);
                this.mTotalTimeTextView.setVisibility(VISIBLE);
                setmProgressDialogShow(true);
                mProgressBar.setEnabled(true);
            }
        } else {
            if (mCurrentTimeTextView != null) {
                // The else branch covers an ad entry, an empty list or no current entry. Progress
                // and times are hidden, and the bar disabled, only for a prepared ad.
                mCurrentTimeTextView.setVisibility(isFirstPrepared && isAdModel ? INVISIBLE : VISIBLE);
            }
            if (mTotalTimeTextView != null) {
                mTotalTimeTextView.setVisibility(isFirstPrepared && isAdModel ? INVISIBLE : VISIBLE);
            }
            if (this.mProgressBar != null) {
                this.mProgressBar.setVisibility(isFirstPrepared && isAdModel ? INVISIBLE : VISIBLE);
                this.mProgressBar.setEnabled(isFirstPrepared && isAdModel ? false : true);
            }
            setmProgressDialogShow(false);
        }


        if (mBottomContainer != null) {
            // A prepared ad gets a transparent bottom bar; otherwise the normal bottom background
            // drawable is restored.
            if (isFirstPrepared && isAdModel) {
                mBottomContainer.setBackgroundColor(Color.TRANSPARENT);
            }else {
                // 设置底部布局背景
                mBottomContainer.setBackground(ContextCompat.getDrawable(
                        mContext, R.drawable.video_bottom_bg));
            }
        }

        if(mTvSwitchSourceUrl!=null){
            // The source switch button is hidden for any ad, prepared or not; otherwise
            // autoShowSwitchUrlButton decides.
            if(isAdModel){
                setViewShowState(mTvSwitchSourceUrl, GONE);
            }else{
                if(autoShowSwitchUrlButton()){
                    setViewShowState(mTvSwitchSourceUrl, VISIBLE);
                }else{
                    setViewShowState(mTvSwitchSourceUrl, GONE);
                }
            }
        }

        if(mTvSwitchPlaySpeed!=null){
            // A first pass hides the speed button during ads. For non-ads with a current entry, it
            // is then shown only when mPlaySpeedShow is on and the stream is not live.
            setViewShowState(mTvSwitchPlaySpeed, isAdModel?GONE:VISIBLE);
            if(!isAdModel && getCurrPlayVideoInfo()!=null){
                if(mPlaySpeedShow){
                    //如果是直播的话，也不能切换倍速
                    if(getCurrPlayVideoInfo().getLiveType()!=VideoModel.LiveType.LIVE){
                        setViewShowState(mTvSwitchPlaySpeed, VISIBLE);
                    }else{
                        setViewShowState(mTvSwitchPlaySpeed, GONE);
                    }
                }else{
                    setViewShowState(mTvSwitchPlaySpeed, GONE);
                }
            }
        }

        // The title is toggled only in fullscreen; outside fullscreen its visibility is left as it
        // was.
        if (mTitleTextView != null && isIfCurrentIsFullscreen()) {
            mTitleTextView.setVisibility(isFirstPrepared && isAdModel ? INVISIBLE : VISIBLE);
        }

        if (findViewById(R.id.iv_play_mini) != null) {
            findViewById(R.id.iv_play_mini).setVisibility(isFirstPrepared && isAdModel ? INVISIBLE : VISIBLE);
        }

        if (mFullscreenButton != null) {
            // During a prepared ad the button keeps the enter-fullscreen icon whatever the mode.
            // Otherwise the icon follows the fullscreen state and the title text is refreshed from
            // the current entry.
            if (isFirstPrepared && isAdModel) {
                mFullscreenButton.setImageResource(R.mipmap.video_change_full_new);
            } else {
                if (isIfCurrentIsFullscreen()) {
                    mFullscreenButton.setImageResource(R.mipmap.video_change_small_new);
                } else {
                    mFullscreenButton.setImageResource(R.mipmap.video_change_full_new);
                }
                mTitleTextView.setText(getCurrPlayVideoInfo() != null ? getCurrPlayVideoInfo().getTitle() : "");
            }
        }

    }

    @Override
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // Both players are cast to this class, so a different player type throws
        // ClassCastException. After the flags and listener are copied, the target re-runs
        // changeAdUIState so its own views match the copied state.
        super.cloneParams(from, to);
        ((MainTempADVideoPlayer) to).isAdModel = ((MainTempADVideoPlayer) from).isAdModel;
        ((MainTempADVideoPlayer) to).mPlaySpeedShow = ((MainTempADVideoPlayer) from).mPlaySpeedShow;
        ((MainTempADVideoPlayer) to).isFirstPrepared = ((MainTempADVideoPlayer) from).isFirstPrepared;
        ((MainTempADVideoPlayer) to).onClickVideoAdListener = ((MainTempADVideoPlayer) from).onClickVideoAdListener;
        ((MainTempADVideoPlayer) to).changeAdUIState();
    }

    @Override
    public void touchSurfaceMove(float deltaX, float deltaY, float y) {
        // Surface drags reach the superclass unless a seek was claimed during an ad, so an ad's
        // position is never moved by dragging.
        if (!mChangePosition || !isAdModel) {
            super.touchSurfaceMove(deltaX, deltaY, y);
        }
    }

    @Override
    public void touchDoubleUp(MotionEvent e) {
        // Double taps are ignored for any ad entry, prepared or not.
        if (isAdModel) {

        } else {
            super.touchDoubleUp(e);
        }
    }

    @Override
    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {

        // Once movement passes mThreshold in ad mode, a horizontal drag claims the seek without
        // calling super. The later move and up handlers then swallow it. Example: width 1080,
        // mDownX 1000, mSeekEndOffset 100 gives |80|, which is not greater than 100, so super
        // handles a drag that starts near the right edge.
        if (absDeltaX > mThreshold || absDeltaY > mThreshold) {
            int width = CommonUtil.getScreenWidth(getContext());
            if (isAdModel && absDeltaX >= mThreshold && Math.abs(width - mDownX) > mSeekEndOffset) {
                mChangePosition = true;

                mDownPosition = getCurrentPositionWhenPlaying();

            } else {
                super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
            }
        }
    }

    @Override
    public void touchSurfaceUp() {
        // The release of a claimed ad seek is swallowed so no seek to the dragged position is
        // applied.
        if (mChangePosition && isAdModel) {

        } else {
            super.touchSurfaceUp();
        }
    }

    @Override
    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
        if (mJumpAd != null) {
            if (currentTime > 0) {
                // Remaining whole seconds use integer division of the millisecond values. Example:
                // totalTime 15000 and currentTime 4200 give 15 - 4 = 11, shown as "   11   ". At
                // zero or below nothing is written, so the previous text remains.
                int lastTime = totalTime / 1000 - currentTime / 1000;
                if (lastTime > 0) {
                    mJumpAd.setText("   " + lastTime + "   ");
                }
            }
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Ad mode ends after super handles completion; the UI is not refreshed here but by the
        // next setUp or prepare.
        isAdModel = false;
    }

    public boolean isAdModel() {
        return isAdModel;
    }

    //广告点击接口
    public interface OnClickVideoAdListener {
        void onClickVideoAdListener(CBNAdInfo cbnAdInfo);
    }

    @Override
    public void resolveFullVideoShow(Context context, final GSYBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) {
        // Both resolve overrides only delegate to the superclass.
        super.resolveFullVideoShow(context, gsyVideoPlayer,frameLayout);
    }

    @Override
    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp,gsyVideoPlayer);
    }

    /**
     * 正常播放下改变播放按钮效果
     */
    @Override
    public void updateStartImage() {
        // Only an ImageView start button is updated. Playing shows pause, auto-complete shows
        // replay, and error or any other state shows play.
        if (mStartButton != null && mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            }else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                imageView.setImageResource(R.mipmap.video_player_replay);
            } else {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            }
        }
    }
}
