/*
 * Extends CBNMainPlayer with picture-in-picture support. A PiP flag hides or shows the
 * rl_all_widget container, and it is re-applied after returning from full screen and on the
 * full-screen copy. The float button goes to an OnClickToFloatListener when the device supports
 * PiP and falls back to the base float window otherwise. State changes are reduced to onPlaying
 * and onStop callbacks, and cloneParams carries the listeners and flags to the copy made for full
 * screen.
 */
package com.telrazo.cbnplayer.window;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.telrazo.cbnplayer.R;
import com.telrazo.cbnplayer.player.CBNMainPlayer;

public class PipMainPlayer extends CBNMainPlayer {

    /**
     * The change is applied through getCurrentPlayer, so it affects the full-screen copy when one
     * is active.
     */
    public void setIsPipMode(boolean isPipMode) {
        this.isPipMode = isPipMode;
        Log.i("PipMainPlayer", isPipMode + "");
        if (isPipMode) {
            setAllViewInvisible();
        } else {
            setAllViewVisible();
        }


    }

    OnClickToFloatListener onClickToFloatListener;

    public void setOnClickToFloatListener(OnClickToFloatListener onClickToFloatListener) {
        this.onClickToFloatListener = onClickToFloatListener;
    }


    OnVideoPlayStateListener onVideoPlayStateListener;

    public void setOnListener(OnVideoPlayStateListener onListener) {
        this.onVideoPlayStateListener = onListener;
    }

    private boolean supportPicInPicMode = false;
    /**
     * Edge flag, so each listener callback fires once per transition and is not repeated on every
     * state update.
     */
    private boolean isVideoOnPlaying = false;


    private boolean isPipMode = false;

    public PipMainPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    public PipMainPlayer(Context context) {
        super(context);
    }

    public PipMainPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 是否支持画中画
     */
    public boolean isSupportPipMode() {
        // Needs Android N or later and the picture-in-picture system feature; any exception counts
        // as unsupported.
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mContext.getPackageManager().hasSystemFeature(PackageManager
                    .FEATURE_PICTURE_IN_PICTURE);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public void onClickToFloatWindow() {
        // The listener receives the float icon view; without PiP support or a listener, the base
        // float window is used.
        if (isSupportPipMode() && onClickToFloatListener != null) {
            onClickToFloatListener.onClick(mIvToFloat);
        } else {
            super.onClickToFloatWindow();
        }

    }

    @Override
    public void onBackFullscreen() {
        super.onBackFullscreen();
    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);

        Log.i("CCCCCCCC", state + "");
        if (onVideoPlayStateListener != null) {
            // Buffering start and playing both count as playing; any other state above
            // CURRENT_STATE_NORMAL ends playback and fires onStop once, while normal fires
            // nothing.
            if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START || mCurrentState == CURRENT_STATE_PLAYING) {
                if (!isVideoOnPlaying) {
                    onVideoPlayStateListener.onPlaying();
                    isVideoOnPlaying = true;
                }
            } else if (mCurrentState > CURRENT_STATE_NORMAL) {
                if (isVideoOnPlaying) {
                    onVideoPlayStateListener.onStop();
                    isVideoOnPlaying = false;
                }

            }
        }
    }


    @Override
    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // Full-screen exit rebuilds the normal view, so the PiP visibility must be re-applied.
        if (isPipMode) {
            setAllViewInvisible();
        } else {
            setAllViewVisible();
        }
    }


    public void setAllViewVisible() {
        // Requires the current player's layout to contain rl_all_widget.
        getCurrentPlayer().findViewById(R.id.rl_all_widget).setVisibility(VISIBLE);
    }


    public void setAllViewInvisible() {
        getCurrentPlayer().findViewById(R.id.rl_all_widget).setVisibility(GONE);
    }


    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Assumes the base class returns a PipMainPlayer, which the cast needs.
        PipMainPlayer player = (PipMainPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        if (isPipMode) {
            player.setAllViewInvisible();
        } else {
            player.setAllViewVisible();
        }
        return player;

    }

    @Override
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        PipMainPlayer fromPlayer = (PipMainPlayer) from;
        PipMainPlayer toPlayer = (PipMainPlayer) to;
        // These fields are copied before super.cloneParams so the full-screen copy keeps the same
        // listeners and play state.
        toPlayer.isVideoOnPlaying = fromPlayer.isVideoOnPlaying;
        toPlayer.supportPicInPicMode = fromPlayer.supportPicInPicMode;
        toPlayer.onVideoPlayStateListener=fromPlayer.onVideoPlayStateListener;
        toPlayer.onClickToFloatListener=fromPlayer.onClickToFloatListener;
        super.cloneParams(from, to);
    }


    public interface OnClickToFloatListener {

        void onClick(View view);
    }

    public interface OnVideoPlayStateListener {

        void onPlaying();

        void onStop();
    }
}
