/*
 * Extends the GSY standard player with two popup menus, shown only once playback has started and
 * no change is in progress. One menu holds picture controls (scale, rotation and mirroring) and
 * the other holds playback speed. init looks up the overlay, the popup container and the two
 * trigger buttons. Each trigger inflates its layout into popupContainer, sizes it to a fraction of
 * the surface width and shows popupOverlay, and a tap on the overlay hides it again. Scale and
 * mirror settings cycle through mScaleType and mMirrorMode and are applied to the render view.
 * mUrlList and mPlayPosition pick the current VideoModel, and a live entry hides the speed button.
 */
package com.telrazo.cbnplayer.player;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.telrazo.cbnplayer.R;
import com.telrazo.cbnplayer.model.VideoModel;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import app.player.VideoRenderHelper;

public class MainTempFramePlayer extends StandardGSYVideoPlayer {

    protected TextView mSwitchFrame;
    /**
     * When true, both popup triggers ignore clicks even after playback has started.
     */
    protected boolean isChanging;
    /**
     * Playable entries; getCurrPlayVideoInfo reads the one at mPlayPosition.
     */
    protected List<VideoModel> mUrlList = new ArrayList<>();
    protected int mPlayPosition = 0;
    protected int mType = 0;
    private View surfaceContainer;
    private RelativeLayout popupOverlay;
    private FrameLayout popupContainer;
    private TextView mTvMoreScale;
    /**
     * Scale types are 0, 1, 2, 4 and -4, the same values passed to GSYVideoType.setShowType.
     */
    private int mScaleType = 0;//画面比例类型
    /**
     * Mirror state cycled by handleChangeVideoTransformType: 0 is no flip, 1 is a left-right flip,
     * 2 is an up-down flip.
     */
    private int mMirrorMode = 0;
    protected boolean mPlaySpeedShow = true;
    protected TextView mTvSwitchPlaySpeed;
    /**
     * These four speed labels are null until showSwitchSpeed has inflated its layout, and they are
     * replaced each time it does.
     */
    private TextView mTvSpeed01;
    private TextView mTvSpeed02;
    private TextView mTvSpeed03;
    private TextView mTvSpeed04;

    public MainTempFramePlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MainTempFramePlayer(Context context) {
        super(context);
    }

    public MainTempFramePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 设置播放速度颜色
     */
    private void setSpeedTextColor(float speedRate, Context context){
        // Exactly one label is highlighted with style_color. The exact float comparisons match
        // because 0.5, 1.0, 1.5 and 2.0 are all exact in binary. Any other speed leaves the
        // colours as they were.
        if (speedRate == 2.0f){
            mTvSpeed01.setTextColor(ContextCompat.getColor(context, R.color.white));
            mTvSpeed02.setTextColor(ContextCompat.getColor(context, R.color.white));
            mTvSpeed03.setTextColor(ContextCompat.getColor(context, R.color.white));
            mTvSpeed04.setTextColor(ContextCompat.getColor(context, R.color.style_color));
        }else if (speedRate == 1.5f){
            mTvSpeed01.setTextColor(ContextCompat.getColor(context, R.color.white));
            mTvSpeed02.setTextColor(ContextCompat.getColor(context, R.color.white));
            mTvSpeed03.setTextColor(ContextCompat.getColor(context, R.color.style_color));
            mTvSpeed04.setTextColor(ContextCompat.getColor(context, R.color.white));
        }else if (speedRate == 1.0f){
            mTvSpeed01.setTextColor(ContextCompat.getColor(context, R.color.white));
            mTvSpeed02.setTextColor(ContextCompat.getColor(context, R.color.style_color));
            mTvSpeed03.setTextColor(ContextCompat.getColor(context, R.color.white));
            mTvSpeed04.setTextColor(ContextCompat.getColor(context, R.color.white));
        }else if (speedRate == 0.5f){
            mTvSpeed01.setTextColor(ContextCompat.getColor(context, R.color.style_color));
            mTvSpeed02.setTextColor(ContextCompat.getColor(context, R.color.white));
            mTvSpeed03.setTextColor(ContextCompat.getColor(context, R.color.white));
            mTvSpeed04.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * 显示比例、旋转、镜像弹窗
     */
    private void showSwitchFrame(Context mContext, boolean mHadPlay, ViewGroup popupContainer, View surfaceContainer, RelativeLayout popupOverlay, int mRotate, VideoRenderHelper mTextureView) {
        // The click handlers below capture these arguments as they were when the popup opened, so
        // rotation uses that mRotate and render view rather than the fields.
        if (!mHadPlay) {
            return;
        }

        // Clearing first keeps a single menu in the shared container when the user switches from
        // one popup to the other.
        if (popupContainer != null && popupContainer.getChildCount() > 0) {
            popupContainer.removeAllViews();
        }
        //加载布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_video_switch_frame, null);
        //重新设置弹窗容器的宽
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) popupContainer.getLayoutParams();
        // The popup is 30% of the video width, for example 324 px for a 1080 px surface; the new
        // width takes effect with the next layout pass.
        layoutParams.width = (int) (surfaceContainer.getWidth() * 0.3);
        //添加view
        popupContainer.addView(view);

        // Kept in a field so setChangeTextureViewScaleType can update this label while the popup
        // exists.
        mTvMoreScale = view.findViewById(R.id.moreScale);
        TextView change_rotate = view.findViewById(R.id.change_rotate);
        final TextView mChangeTransform = view.findViewById(R.id.change_transform);

        mTvMoreScale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                handleChangeVideoScaleType(mTvMoreScale);
            }
        });

        change_rotate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleChangeVideoRotate(mTextureView, mRotate, mHadPlay);
            }
        });

        mChangeTransform.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleChangeVideoTransformType(mChangeTransform);
            }
        });

        //显示弹窗
        popupOverlay.setVisibility(View.VISIBLE);
        //添加显示动画
        popupContainer.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.trane));

        //遮罩项点击
        popupOverlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭动画
                popupOverlay.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.tranc));
                popupOverlay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示倍速弹窗
     */
    private void showSwitchSpeed(Context context, boolean hadPlay, ViewGroup popupContainer, View surfaceContainer, RelativeLayout popupOverlay) {
        if (!hadPlay) {
            return;
        }
        if (popupContainer != null && popupContainer.getChildCount() > 0) {
            popupContainer.removeAllViews();
        }
        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_switch_speed, null);
        //重新设置弹窗容器的宽
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) popupContainer.getLayoutParams();
        // The speed menu is narrower at 25%, for example 270 px for a 1080 px surface.
        layoutParams.width = (int) (surfaceContainer.getWidth() * 0.25);
        //添加view
        popupContainer.addView(view);
        mTvSpeed01 = view.findViewById(R.id.change_speed_01);
        mTvSpeed02 = view.findViewById(R.id.change_speed_02);
        mTvSpeed03 = view.findViewById(R.id.change_speed_03);
        mTvSpeed04 = view.findViewById(R.id.change_speed_04);
        // Highlights the rate already in effect before the user picks one.
        setSpeedTextColor(getSpeed(), context);
        // Each option both changes the playback rate and moves the highlight, so the menu stays in
        // sync without reopening.
        mTvSpeed01.setOnClickListener((v) -> {
            setSpeedPlaying(0.5f, true);
            setSpeedTextColor(0.5f, context);
        });
        mTvSpeed02.setOnClickListener((v) -> {
            setSpeedPlaying(1.0f, true);
            setSpeedTextColor(1.0f, context);
        });

        mTvSpeed03.setOnClickListener((v) -> {
            setSpeedPlaying(1.5f, true);
            setSpeedTextColor(1.5f, context);
        });

        mTvSpeed04.setOnClickListener((v) -> {
            setSpeedPlaying(2.0f, true);
            setSpeedTextColor(2.0f, context);
        });


        //显示弹窗
        popupOverlay.setVisibility(View.VISIBLE);
        //添加显示动画
        popupContainer.setAnimation(AnimationUtils.loadAnimation(context, R.anim.trane));
        //遮罩项点击
        popupOverlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭动画
                popupOverlay.setAnimation(AnimationUtils.loadAnimation(context, R.anim.tranc));
                popupOverlay.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 比例配置
     */
    public void setChangeTextureViewScaleType(int scaleType){
        // The value is stored even when it matches no branch, and then the button text and the
        // GSYVideoType show type stay as they were.
        this.mScaleType = scaleType;
        // mTvMoreScale is only set once the picture popup has been shown. Before that, only the
        // stored type and the GSY show type change.
        if (scaleType == 1) {//16:9
            if (mTvMoreScale != null){
                mTvMoreScale.setText("16:9");
            }
            GSYVideoType.setShowType(1);
        } else if (scaleType == 2) {//4:3
            if (mTvMoreScale != null){
                mTvMoreScale.setText("4:3");
            }
            GSYVideoType.setShowType(2);
        } else if (scaleType == 4) {//全屏
            if (mTvMoreScale != null){
                mTvMoreScale.setText("全屏");
            }
            GSYVideoType.setShowType(4);
        }else if (scaleType == -4) {//拉伸全屏
            if (mTvMoreScale != null){
                mTvMoreScale.setText("拉伸全屏");
            }
            GSYVideoType.setShowType(-4);
        } else if (scaleType == 0){
            //默认比例
            if (mTvMoreScale != null){
                mTvMoreScale.setText("默认比例");
            }
            GSYVideoType.setShowType(0);
        }
        // Reapplies the current show type to the render view, and the layout request makes the new
        // size visible.
        changeTextureViewShowType();
        if (mTextureView != null)
            mTextureView.requestLayoutRender();
    }

    public void setPlaySpeedShow(boolean playSpeedShow){
        this.mPlaySpeedShow = playSpeedShow;
    }
    /**
     * 获取当前播放流
     */
    public VideoModel getCurrPlayVideoInfo(){
        try {
            // An mPlayPosition past the end, for example 3 on a list of size 2, throws
            // IndexOutOfBoundsException. That exception is caught below, so the method returns
            // null instead.
            if (mUrlList !=null && mUrlList.size() > 0 && mUrlList.get(mPlayPosition) != null){
                return mUrlList.get(mPlayPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void handleChangeVideoRotate(VideoRenderHelper mTextureView, int mRotate, boolean mHadPlay) {
        if (!mHadPlay) {
            return;
        }
        // Steps the rotation 90° at a time and wraps after three steps. With mRotate 0 the
        // sequence is 0, 90, 180, 270, then back to 0, because 270 − 0 equals 270.
        if (mTextureView.getRotation() - mRotate == 270f) {
            mTextureView.setRenderRotation(mRotate);
            mTextureView.requestLayoutRender();
        } else {
            //循环旋转
            mTextureView.setRenderRotation((mTextureView.getRotation() + 90f));// 旋转90°
            mTextureView.requestLayoutRender();
        }
    }

    public void handleChangeVideoScaleType(TextView tvMoreScale) {
        if (!mHadPlay) {
            return;
        }

        // Cycles 0 → 1 → 2 → 4 → -4 → 0. Any other stored value matches no branch, so it stays as
        // it is and GSYVideoType.setShowType is not called, but the view show type is still reapplied
        // below.
        if (mScaleType == 0) {//默认
            mScaleType = 1;
        } else if (mScaleType == 1) {//16:9
            mScaleType = 2;
        } else if (mScaleType == 2) {//4:3
            mScaleType = 4;
        }else if (mScaleType == 4) {//全屏
            mScaleType = -4;
        } else if (mScaleType == -4) {//拉伸全屏播放
            mScaleType = 0;
        }

        // Writes the label and the static GSY show type for the value just chosen. For example,
        // after 2 the next tap picks 4 and shows "全屏".
        if (mScaleType == 1) {
            tvMoreScale.setText("16:9");
            GSYVideoType.setShowType(1);
        } else if (mScaleType == 2) {
            tvMoreScale.setText("4:3");
            GSYVideoType.setShowType(2);
        } else if (mScaleType == 4) {//铺满全屏
            tvMoreScale.setText("全屏");
            GSYVideoType.setShowType(4);
        } else if (mScaleType == -4) {
            tvMoreScale.setText("拉伸全屏");
            GSYVideoType.setShowType(-4);
        } else if (mScaleType == 0){
            tvMoreScale.setText("默认比例");
            GSYVideoType.setShowType(0);
        }
        changeTextureViewShowType();
        if (mTextureView != null)
            mTextureView.requestLayoutRender();
    }

    public void handleChangeVideoTransformType(TextView mChangeTransform) {
        if (!mHadPlay) {
            return;
        }

        // Cycles 0 → 1 → 2 → 0, and the switch below applies the matrix for the new mode. A stored
        // value outside 0..2 matches neither chain, so nothing changes.
        if (mMirrorMode == 0) {//旋转镜像
            mMirrorMode = 1;
        } else if (mMirrorMode == 1) {//左右镜像
            mMirrorMode = 2;
        } else if (mMirrorMode == 2) {//上下镜像
            mMirrorMode = 0;
        }
        switch (mMirrorMode) {

            case 0://旋转镜像
                Matrix matrix3 = new Matrix();
                // A scale of (1, 1) is the identity, so this case removes any earlier flip.
                matrix3.setScale(1f, 1f, mTextureView.getRenderWidth() / 2, 0);
                mTextureView.setRenderTransform(matrix3);
                mChangeTransform.setText("旋转镜像");
                mTextureView.invalidateRender();
                break;
            case 1://左右镜像
                Matrix matrix2 = new Matrix();
                // Flips horizontally about the vertical centre line of the render view.
                matrix2.setScale(-1f, 1f, mTextureView.getRenderWidth() / 2, 0);
                mTextureView.setRenderTransform(matrix2);
                mChangeTransform.setText("左右镜像");
                mTextureView.invalidateRender();
                break;
            case 2://上下镜像
                Matrix matrix = new Matrix();
                // Flips vertically about the horizontal centre line of the render view.
                matrix.setScale(1f, -1f, 0, mTextureView.getRenderHeight() / 2);
                mTextureView.setRenderTransform(matrix);
                mChangeTransform.setText("上下镜像");
                mTextureView.invalidateRender();
                break;
        }
    }

    @Override
    public void init(Context context) {
        // The views looked up below exist only after the base init has inflated the layout.
        super.init(context);
        //获取控件
        surfaceContainer = findViewById(R.id.surface_container);
        popupOverlay = (RelativeLayout) findViewById(R.id.rl_layout_container);
        popupContainer = (FrameLayout) findViewById(R.id.s_con);
        mSwitchFrame = (TextView) findViewById(R.id.switchFrame);
        // The picture-control button starts hidden here, and resolveNormalVideoShow hides it on
        // the player it receives.
        mSwitchFrame.setVisibility(View.GONE);

        mSwitchFrame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picture popup with the current rotation and render view captured as
                // arguments.
                if (mHadPlay && !isChanging) {
                    showSwitchFrame(mContext, mHadPlay, popupContainer, surfaceContainer, popupOverlay, mRotate, mTextureView);
                }
            }
        });

        mTvSwitchPlaySpeed = findViewById(R.id.switchPlaySpeed);
        /**
         * 当前视频为直播流时，隐藏
         */
        if (getCurrPlayVideoInfo() != null){
            // Hides the speed button for live streams when an entry is already available at this
            // point. onPrepared repeats the check later.
            if (getCurrPlayVideoInfo().getLiveType() == VideoModel.LiveType.LIVE){
                mTvSwitchPlaySpeed.setVisibility(View.GONE);
            }
        }
        mTvSwitchPlaySpeed.setOnClickListener((v) -> {
            // The same gate as the picture popup: ignored before playback starts or while
            // isChanging is set.
            if (mHadPlay && !isChanging) {
                showSwitchSpeed(mContext, mHadPlay, popupContainer, surfaceContainer, popupOverlay);
            }
        });
    }

    /**
     * 当前视频为直播流时，准备完成后隐藏倍速按钮
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
        // By this point mUrlList and mPlayPosition may have been filled after init ran, so the
        // live check is made again.
        VideoModel currInfo = getCurrPlayVideoInfo();
        if (currInfo != null && currInfo.getLiveType() == VideoModel.LiveType.LIVE) {
            mTvSwitchPlaySpeed.setVisibility(View.GONE);
        }
    }

    /**
     * 恢复普通显示时，隐藏传入播放器的比例按钮
     */
    @Override
    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            // The cast requires the passed player to be a CBNMainPlayer; any other type throws
            // ClassCastException.
            CBNMainPlayer mainTempFramePlayer = (CBNMainPlayer) gsyVideoPlayer;
            mainTempFramePlayer.mSwitchFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast requires the fullscreen player created by the base class to be a CBNMainPlayer,
        // and that player is returned unchanged.
        CBNMainPlayer mainTempFramePlayer = (CBNMainPlayer) super.startWindowFullscreen(context, actionBar, statusBar);

        return mainTempFramePlayer;
    }
}
