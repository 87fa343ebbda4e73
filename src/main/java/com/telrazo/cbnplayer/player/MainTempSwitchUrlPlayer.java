/*
 * Adds quality switching to a playlist video player, choosing between the SD, HD, FHD and main
 * URLs of the current VideoModel. setUp stores the list and position, plays the item's default URL
 * in auto mode, and shows the switch button only when a variant URL exists. Tapping the button
 * opens a popup of variants. Picking one while playing or paused prepares a temporary
 * CustomManager, and its listener starts it, seeks it to the current position, then swaps it in
 * under the same key and releases the old manager. On error it restores the previous type instead.
 * Quality state is copied to the fullscreen player and back.
 */
package com.telrazo.cbnplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import app.widget.LoadingDialog;
import com.telrazo.cbnplayer.R;
import com.telrazo.cbnplayer.manager.CustomManager;
import com.telrazo.cbnplayer.model.VideoModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.shuyu.gsyvideoplayer.utils.Debuger;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import androidx.core.content.ContextCompat;

public class MainTempSwitchUrlPlayer extends MainTempCastPlayer  {
    /**
     * These values are stored in mSourceUrlType and mPreSourcePosition, and getSwitchTypeUrl and
     * getSwitchTypeName map them to a URL and a label.
     */
    private final int URL_TYPE_AUTO = 0;
    private final int URL_TYPE_SD = 1;
    private final int URL_TYPE_HD = 2;
    private final int URL_TYPE_FHD = 3;

    /**
     * Reset to auto by every list setUp. It is set to the new type as soon as a switch starts and
     * rolled back by onError.
     */
    protected int mSourceUrlType = URL_TYPE_AUTO;

    protected TextView mTvSwitchSourceUrl;

    /**
     * Button label, kept apart from mSourceUrlType so it can be copied to and from the fullscreen
     * player.
     */
    protected String mTypeText = "自动";

    /**
     * Holds a URL type value, the one active before the current switch, which onError restores.
     */
    private int mPreSourcePosition = 0;

    /**
     * Popup views looked up in initView and passed to showSwitchView.
     */
    private RelativeLayout popupOverlay;
    private FrameLayout popupContainer;
    private View surfaceContainer;
    private LoadingDialog mLoadingDialog;

    //切换清晰度，管理器使用的临时管理器
    private CustomManager mTmpManager;

    public MainTempSwitchUrlPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MainTempSwitchUrlPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainTempSwitchUrlPlayer(Context context) {
        super(context);
    }


    /**
     * 获取各个分辨率地址
     */
    private String getSwitchTypeUrl(int type) {
        // Expects mPlayPosition to index into the list. A null entry falls back to mUrl. For
        // example, type 2 returns the entry's HD URL.
        if (mUrlList != null && mUrlList.get(mPlayPosition) != null) {
            VideoModel urlModel = mUrlList.get(mPlayPosition);
            String go_url = mUrl;
            if (type == URL_TYPE_FHD) {
                go_url = urlModel.getVideoFhdUrl();
            } else if (type == URL_TYPE_HD) {
                go_url = urlModel.getVideoHdUrl();
            } else if (type == URL_TYPE_SD) {
                go_url = urlModel.getVideoSdUrl();
            } else if (type == URL_TYPE_AUTO) {
                go_url = urlModel.getmMainUrl();
            }
            return go_url;
        }
        return mUrl;
    }

    /**
     * 查获取显示类型
     */
    private String getSwitchTypeName(int type) {

        // Any value outside the four constants gets the auto label.
        if (type == URL_TYPE_FHD) {
            return "超清";
        } else if (type == URL_TYPE_HD) {
            return "高清";
        } else if (type == URL_TYPE_SD) {
            return "标准";
        } else if (type == URL_TYPE_AUTO) {
            return "自动";
        }
        return "自动";
    }

    private void resolveChangeUrl(boolean cache, File cachePath, String go_url) {
        // Writes only while a temporary manager exists, so outside a switch the URL fields stay
        // untouched. Both mUrl and mOriginUrl are set so later clones and setups carry the chosen
        // variant.
        if (mTmpManager != null) {
            mCache = cache;
            mCachePath = cachePath;
            mOriginUrl = go_url;
            mUrl = go_url;
        }
    }

    private void initView(){
        surfaceContainer = findViewById(R.id.surface_container);
        popupOverlay = (RelativeLayout) findViewById(R.id.rl_layout_container);
        popupContainer = (FrameLayout) findViewById(R.id.s_con);

        mTvSwitchSourceUrl = (TextView) findViewById(R.id.switchSourceUrl);
        mTvSwitchSourceUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the popup only after playback has started and while no switch is pending,
                // so a second temporary manager cannot replace one that is still preparing.
                if (mHadPlay && !isChanging) {
                    showSwitchView(mContext,mHadPlay,popupContainer,surfaceContainer,popupOverlay,mUrlList);
                }
            }
        });
    }

    @Override
    public void init(Context context) {
        // super.init runs first because it inflates the layout that initView searches.
        super.init(context);
        mChangePosition = true;
        initView();
    }


    /**
     * 是否显示更改清晰度按钮
     */
    public boolean autoShowSwitchUrlButton(){
        boolean isShow = false;
        // Only the SD, HD and FHD URLs count. An item with just a main URL, or an empty list,
        // hides the button.
        if (mUrlList != null && mUrlList.size() != 0 && mUrlList.get(mPlayPosition) != null) {
            VideoModel urlModel = mUrlList.get(mPlayPosition);
            if (!TextUtils.isEmpty(urlModel.getVideoSdUrl()) || !TextUtils.isEmpty(urlModel.getVideoHdUrl()) || !TextUtils.isEmpty(urlModel.getVideoFhdUrl())) {
                isShow = true;
            }
        }
        return isShow;
    }

    //释放临时管理器
    private void releaseTmpManager(){
        // Nulling it as well means the listener callbacks that check mTmpManager stop acting for
        // the released player.
        if (mTmpManager != null) {
            mTmpManager.releaseMediaPlayer();
            mTmpManager = null;
        }
    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        // Detaches the display and reports the surface as handled.
        setDisplay(null);
        return true;
    }

    /**
     * 获取唯一的 key，这个用于预加载的管理的标志位
     */
    public String getKey() {
        // An empty tag becomes a fixed default. The same key is passed to tmpInstance and
        // changeManager, so both must see the same value.
        if (TextUtils.isEmpty(mPlayTag)) {
            mPlayTag = "DEFAULT_PLAY_TAG";
        }
        return mPlayTag + "";
    }

    @Override
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        MainTempSwitchUrlPlayer sf = (MainTempSwitchUrlPlayer) from;
        MainTempSwitchUrlPlayer st = (MainTempSwitchUrlPlayer) to;

        // The fullscreen copy shares the same list object and position.
        st.mPlayPosition = sf.mPlayPosition;
        st.mUrlList = sf.mUrlList;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        MainTempSwitchUrlPlayer gsyBaseVideoPlayer = (MainTempSwitchUrlPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        // Copies quality state and label into the fullscreen player. Exceptions are only printed,
        // so the fullscreen player is returned either way.
        try {
            gsyBaseVideoPlayer.mSourceUrlType = mSourceUrlType;
            gsyBaseVideoPlayer.mListItemRect = mListItemRect;
            gsyBaseVideoPlayer.mListItemSize = mListItemSize;
            gsyBaseVideoPlayer.mType = mType;
            gsyBaseVideoPlayer.mUrlList = mUrlList;
            gsyBaseVideoPlayer.mTypeText = mTypeText;
            if (gsyBaseVideoPlayer.mTvSwitchSourceUrl != null) {
                gsyBaseVideoPlayer.mTvSwitchSourceUrl.setText(mTypeText);
                gsyBaseVideoPlayer.setmProgressDialogShow(mProgressDialogShow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gsyBaseVideoPlayer;
    }

    @Override
    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // Reloads the list without changing the play state, then copies the playing URL and the
        // quality state back from the fullscreen player.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            try {
                MainTempSwitchUrlPlayer gsyBaseVideoPlayer = (MainTempSwitchUrlPlayer) gsyVideoPlayer;
                // setUp resets the type to auto and the URL to the item's default, so the copies
                // after it are what keep a variant chosen in fullscreen.
                setUp(mUrlList, mCache, mPlayPosition, mCachePath,mMapHeadData,false);
                mUrl = gsyBaseVideoPlayer.mUrl;
                mOriginUrl = gsyBaseVideoPlayer.mOriginUrl;
                mSourceUrlType = gsyBaseVideoPlayer.mSourceUrlType;
                mType = gsyBaseVideoPlayer.mType;

                mTypeText = gsyBaseVideoPlayer.mTypeText;
                if (mTvSwitchSourceUrl != null) {
                    mTvSwitchSourceUrl.setText(mTypeText);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAutoCompletion() {
        // Advances through the list first. Only at the last item does it drop the temporary
        // manager and finish.
        if (playNext()) {
            return;
        }
        releaseTmpManager();
        super.onAutoCompletion();
    }

    @Override
    public void onCompletion() {
        // Drops network state and any pending switch before the base completion handling.
        releaseNetWorkState();
        releaseTmpManager();
        super.onCompletion();
    }

    /**
     * 播放下一个
     */
    public boolean playNext() {
        // With 3 items at position 1, position 2 is set up and started and true is returned. At
        // position 2 it returns false.
        if (mPlayPosition < mUrlList.size() - 1) {
            mPlayPosition++;
            VideoModel urlModel = mUrlList.get(mPlayPosition);
            mSaveChangeViewTIme = 0;
            setUp(mUrlList, mCache, mPlayPosition, null,mMapHeadData, false);
            if (!TextUtils.isEmpty(urlModel.getTitle())) {
                if (mTitleTextView != null) {

                    mTitleTextView.setText(urlModel.getTitle());
                }

            }
            startPlayLogic();
            return true;
        }
        return false;
    }

    public boolean setUp(List<VideoModel> urlList, boolean cache, int defaultPosition) {
        // These overloads default to an empty header map, a null cache path and changeState true.
        return setUp(urlList, cache, defaultPosition, null, new HashMap<String, String>());
    }
    public boolean setUp(List<VideoModel> urlList, boolean cache, int defaultPosition, File cachePath) {
        return setUp(urlList, cache, defaultPosition, cachePath, new HashMap<String, String>());
    }

    public boolean setUp(List<VideoModel> urlList, boolean cache, int defaultPosition, File cachePath, Map<String, String> mapHeadData) {
        return setUp(urlList,cache,defaultPosition,cachePath,mapHeadData,true);
    }


    public boolean setUp(List<VideoModel> urlList, boolean cache, int defaultPosition, File cachePath, Map<String, String> mapHeadData, boolean changeState) {

        mUrlList = urlList;
        mPlayPosition = defaultPosition;
        mMapHeadData = mapHeadData;
        // Throws if defaultPosition is outside the list. The type and previous type are reset so
        // each new item starts in auto mode on getUrl.
        VideoModel urlModel = urlList.get(defaultPosition);
        mSourceUrlType = URL_TYPE_AUTO;
        mPreSourcePosition = 0;
        //默认显示的链接为播放链接
        boolean ret = setUp(urlModel.getUrl(), cache, cachePath, urlModel.getTitle(),changeState);
        if (!TextUtils.isEmpty(urlModel.getTitle())) {
            if (mTitleTextView != null) {
                mTitleTextView.setText(urlModel.getTitle());
            }
        }

        // Re-evaluated on every setUp, because the list items differ in which variants they have.
        if(autoShowSwitchUrlButton()) {
            setViewShowState(mTvSwitchSourceUrl, VISIBLE);
        }else{
            setViewShowState(mTvSwitchSourceUrl, GONE);
        }

        return ret;
    }


    public void showSwitchView(final Context context, boolean mHadPlay,final ViewGroup popupContainer,final View surfaceContainer,final RelativeLayout popupOverlay,final List<VideoModel> mUrlList){
        // Quietly returns when nothing has played, the entry is missing, or there is no variant to
        // choose.
        if(!mHadPlay){
            return;
        }
        if (mUrlList == null || mUrlList.get(mPlayPosition) == null) {
            return;
        }

        if(!autoShowSwitchUrlButton()){
            return;
        }

         VideoModel urlModel = mUrlList.get(mPlayPosition);
        // Clears the previous popup so repeated opens don't stack copies.
        if (popupContainer != null && popupContainer.getChildCount()>0){
            popupContainer.removeAllViews();
        }
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_video_switch_url, null);
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)popupContainer.getLayoutParams();
        // The layout params object is changed in place to a quarter of the surface width, for
        // example 1080 px gives 270.
        params.width = (int)(surfaceContainer.getWidth()*0.25);
        popupContainer.addView(view);
        final TextView tv_fhd = (TextView) view.findViewById(R.id.change_url_01);
        final TextView tv_hd = (TextView) view.findViewById(R.id.change_url_02);
        final TextView tv_sd = (TextView) view.findViewById(R.id.change_url_03);
        final TextView tv_main = (TextView) view.findViewById(R.id.change_url_04);
        // Rows with an empty URL are hidden. The main row always stays visible.
        setViewShowState(tv_fhd,TextUtils.isEmpty(urlModel.getVideoFhdUrl())?View.GONE:View.VISIBLE);
        setViewShowState(tv_hd,TextUtils.isEmpty(urlModel.getVideoHdUrl())?View.GONE:View.VISIBLE);
        setViewShowState(tv_sd,TextUtils.isEmpty(urlModel.getVideoSdUrl())?View.GONE:View.VISIBLE);

        // 设置初始的数据，
        if (mSourceUrlType == URL_TYPE_FHD) {
            setUrlTypeTextColor(tv_fhd,tv_hd,tv_sd,tv_main);
        } else if (mSourceUrlType == URL_TYPE_HD) {
            setUrlTypeTextColor(tv_hd,tv_fhd,tv_sd,tv_main);
        } else if (mSourceUrlType == URL_TYPE_SD) {
            setUrlTypeTextColor(tv_sd,tv_hd,tv_fhd,tv_main);
        } else {
            setUrlTypeTextColor(tv_main,tv_sd,tv_hd,tv_fhd);
        }

        // Each row asks for a switch and then moves the highlight to itself, whether or not a
        // switch was actually started.
        tv_fhd.setOnClickListener((View clickView) -> switchToFhd(this, urlModel, tv_fhd, tv_hd, tv_sd, tv_main, clickView));
        tv_hd.setOnClickListener((View clickView)->{
            resolveStartChangePlayUrl(urlModel,URL_TYPE_HD,urlModel.getVideoHdUrl());
            setUrlTypeTextColor(tv_hd,tv_fhd,tv_sd,tv_main);
        });
        tv_sd.setOnClickListener((View clickView)->{
            resolveStartChangePlayUrl(urlModel,URL_TYPE_SD,urlModel.getVideoSdUrl());
            setUrlTypeTextColor(tv_sd,tv_hd,tv_fhd,tv_main);
        });
        tv_main.setOnClickListener((View clickView)->{
            resolveStartChangePlayUrl(urlModel,URL_TYPE_AUTO,urlModel.getmMainUrl());
            setUrlTypeTextColor(tv_main,tv_sd,tv_hd,tv_fhd);
        });
        // Tapping the overlay hides it with an animation. The popup content stays until the next
        // open clears it.
        popupOverlay.setVisibility(View.VISIBLE);
        popupContainer.setAnimation(AnimationUtils.loadAnimation(context, R.anim.trane));
        popupOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupOverlay.setAnimation(AnimationUtils.loadAnimation(context, R.anim.tranc));
                popupOverlay.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Same steps as the other rows, written as a static helper taking the player.
     */
    public static void switchToFhd(MainTempSwitchUrlPlayer gsyBaseVideoPlayer, VideoModel urlModel, TextView tv_fhd, TextView tv_hd, TextView tv_sd, TextView tv_main, View clickView) {
        gsyBaseVideoPlayer.resolveStartChangePlayUrl(urlModel, gsyBaseVideoPlayer.URL_TYPE_FHD, urlModel.getVideoFhdUrl());
        gsyBaseVideoPlayer.setUrlTypeTextColor(tv_fhd, tv_hd, tv_sd, tv_main);
    }

    /**
     * The first view gets the accent color and all the others white.
     */
    private void setUrlTypeTextColor(TextView mLastTextView, TextView... mOtherTextView) {
        mLastTextView.setTextColor(ContextCompat.getColor(mContext, R.color.style_color));
        for (TextView tv : mOtherTextView) {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }


    private void resolveChangedResult() {
        // Runs after a successful swap or a rollback, so the label and URL come from whichever
        // type mSourceUrlType now holds.
        isChanging = false;
        String typeName = getSwitchTypeName(mSourceUrlType);
        String go_url = getSwitchTypeUrl(mSourceUrlType);
        mTypeText = typeName;
        mTvSwitchSourceUrl.setText(typeName);
        // Before the temporary manager is cleared, so a failed switch puts back the URL of the
        // type it rolled back to.
        resolveChangeUrl(mCache, mCachePath, go_url);
        // Detaches the manager so later listener callbacks do nothing until a new switch starts.
        mTmpManager = null;
        if (popupOverlay != null){
            popupOverlay.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.tranc));
            popupOverlay.setVisibility(View.GONE);
        }
        Toast.makeText(getContext(), "已切换成 " + typeName, Toast.LENGTH_LONG).show();
    }


    private void resolveStartChangePlayUrl(VideoModel urlModel,int play_url_type ,String go_url){
        // Choosing the active type only shows a toast. States other than paused or playing do
        // nothing at all.
        if (mSourceUrlType == play_url_type) {
            String typeName = getSwitchTypeName(play_url_type);
            //如果更改的链接类型是一样的话，只做提示
            Toast.makeText(getContext(), "已经是 " + typeName, Toast.LENGTH_LONG).show();
            return;
        }
        if (mCurrentState == CURRENT_STATE_PAUSE  || mCurrentState == CURRENT_STATE_PLAYING) {
            //如果是暂停或是播放状态的切换，可以保持原有的状态，进行无痕切换
            cancelProgressTimer();
            hideAllWidget();
            if (mTitle != null) {
                if (mTitleTextView != null) {
                    mTitleTextView.setText(mTitle);
                }
            }

            // Order matters. The old type is saved for onError before mSourceUrlType changes, and
            // resolveChangeUrl needs the new mTmpManager to be non-null, so it runs after
            // tmpInstance.
            mPreSourcePosition = mSourceUrlType;
            isChanging = true;
            mTypeText = getSwitchTypeName(play_url_type);
            mTvSwitchSourceUrl.setText(getSwitchTypeName(play_url_type));
            mSourceUrlType = play_url_type;
            releaseTmpManager();
            mTmpManager = CustomManager.tmpInstance(getKey(), gsyMediaPlayerListener);
            mTmpManager.initContext(getContext().getApplicationContext());
            resolveChangeUrl(mCache, mCachePath, go_url);
            // Prepares with mUrl, which resolveChangeUrl has just set to the chosen variant. The
            // current player keeps playing meanwhile.
            mTmpManager.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, null);

            // Buffering UI stays until onSeekComplete or onError finishes the switch.
            changeUiToPlayingBufferingShow();
        }
    }

    private void showLoading() {
        // Dismisses any open dialog first so only one is shown.
        hideLoading();
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.show();
    }

    private void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Listener of the temporary manager only. onPrepared starts and seeks it, onSeekComplete swaps
     * it in, and onError rolls back. The other callbacks are ignored.
     */
    private final GSYMediaPlayerListener gsyMediaPlayerListener = new GSYMediaPlayerListener() {
        @Override
        public void onBufferingUpdate(int percent) {

        }

        @Override
        public void onSeekComplete() {
            if (mTmpManager != null) {
                //执行到切换了
                GSYVideoBaseManager gsyVideoManagerTemp = (GSYVideoBaseManager) getGSYVideoManager();
                // The temporary manager is registered under the player's key, then takes over the
                // old manager's listeners. The old display is cleared before the surface is given
                // to the new one, and the old manager is released last, after the UI is updated.
                CustomManager.changeManager(getKey(), mTmpManager);

                mTmpManager.setLastListener(gsyVideoManagerTemp.lastListener());
                mTmpManager.setListener(gsyVideoManagerTemp.listener());
                gsyVideoManagerTemp.setDisplay(null);
                Debuger.printfError("**** showDisplay onSeekComplete ***** "+ mSurface);
                Debuger.printfError("**** showDisplay onSeekComplete isValid***** "+ mSurface.isValid());
                mTmpManager.setDisplay(mSurface);
                changeUiToPlayingClear();
                resolveChangedResult();
                gsyVideoManagerTemp.releaseMediaPlayer();
            }
        }

        @Override
        public void onError(int what, int extra) {
            // Restored before resolveChangedResult so the label and URL go back to the pre-switch
            // type. The posted Runnable runs the UI work on the view's thread.
            mSourceUrlType = mPreSourcePosition;
            if (mTmpManager != null) {
                mTmpManager.releaseMediaPlayer();
            }
            post(new Runnable() {
                @Override
                public void run() {
                    resolveChangedResult();
                    Toast.makeText(mContext, "change Fail", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void onInfo(int what, int extra) {

        }

        @Override
        public void onVideoSizeChanged() {

        }

        @Override
        public void onBackFullscreen() {

        }

        @Override
        public void onVideoResume() {
        }


        @Override
        public void onVideoResume(boolean seek) {

        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onAutoCompletion() {

        }

        @Override
        public void onCompletion() {
        }

        @Override
        public void onPrepared() {
            if (mTmpManager != null) {
                // Seeking to the old player's current position lets the new variant resume where
                // playback was. Completion of that seek triggers the swap.
                mTmpManager.start();
                mTmpManager.seekTo(getCurrentPositionWhenPlaying());
            }
        }
    };

}
