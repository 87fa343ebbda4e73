/*
 * A cast control panel laid over a video screen that drives a shared CastManager instance and
 * mirrors its reported state. startCast or prepareCast must run first, because they store the
 * activity that every CastManager.getInstance call and orientation handler uses. Buttons for play,
 * pause, seek, volume, device switch and quit are wired in initViews. Position reports from the
 * ClingCallback are posted to the UI thread, where they update dlnaState, castNowTime and
 * videoLength, both kept in milliseconds, and then the texts, seek bar and play/pause icons. While
 * attached, the panel also listens on EventBus for CastPlayEvent, to remove itself when another
 * URL starts casting.
 */
package com.telrazo.cast;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telrazo.cast.event.CastPlayEvent;
import com.telrazo.cast.event.CastStopEvent;
import com.telrazo.cast.event.SaveCastInfoEvent;

import com.telrazo.cast.callback.ControlCallback;
import com.telrazo.cast.callback.ClingCallback;

import app.util.ClockFormat;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoCastView extends FrameLayout {
    public final static String VIDEO_INFO_KEY = "videoInfoName";

    /**
     * Milliseconds. A value of 0 means unknown. It comes from the reported duration string or,
     * failing that, from a VideoInfo in the activity intent.
     */
    public int videoLength = 0;//当前视频总长度
    public int castNowTime = 0;//当前投屏播放时长
    public int volume = 50;//节仪音量大小

    /**
     * Codes used in onPositionChanged: 1 play, 2 pause, 3 stop, 4 transition, 5 no media.
     * adjustVolume and onFloatButtonClick read it.
     */
    public int dlnaState = 3;//投屏状态 STOP表示未播放

    /**
     * When true, the bottom box stays visible but its time texts and seek bar are hidden, and a
     * missing duration no longer hides the box.
     */
    public boolean isLive = false;//是否是直播

    public OnCastQuitListener quitListener;
    public View returnView;//在vertical模式下，应该返回
    public View bottomBox;
    public TextView tvName;
    public TextView linkState;//链接状态
    public View changeTv;//切换
    public View quitView;//退出投屏
    public ImageView playView;
    public ImageView pauseView;
    public TextView currentTimeText;//当前播放的时间
    public TextView endTimeText;//当前视频播放长度
    public View volumeUpView;//增加声音
    public View volumeDownView;//降低音量
    public SeekBar seekBar;
    public ImageView fullScreenButton;//全屏按钮

    public String castUrl;

    public Activity activity;

    /**
     * isCastViewShowing finds the panel only when it carries this id.
     */
    public final static int CAST_VIEW_ID = 0x9f777777;

    /**
     * 查看当前 activity 上 是否显示此投屏view
     */
    public static boolean isCastViewShowing(Activity activity) {
        try {
            // A view with this id of another type throws ClassCastException, which lands in the
            // catch and gives false.
            VideoCastView view = (VideoCastView) activity.findViewById(CAST_VIEW_ID);
            return (view != null && (view.getVisibility() == VISIBLE));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if the same subscriber registers twice, so the check keeps a re-attach
        // from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 当同时上线两个播放页面的时候，必须让其中一个退出投屏状态，
     * 清理掉其他 VideoCastView
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearOtherCastView(CastPlayEvent castPlayEvent) {
        // A panel whose castUrl is still null, or equals the new URL, stays. Any other panel
        // detaches itself, which needs a parent at that moment.
        if(castUrl != null && !castUrl.equals(castPlayEvent.castUrl)) {
            ViewGroup viewGroup = (ViewGroup) getParent();
            viewGroup.removeView(this);
        }
    }

    public VideoCastView(Context context) {
        super(context);
        initViews(context);
    }

    public VideoCastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VideoCastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);

    }

    /**
     * The layout must contain every id looked up here, since each listener below is set on the
     * found view without a null check.
     */
    public final void initViews(final Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_cast_layout, this, true);
        returnView = findViewById(R.id.return_cast);
        bottomBox = findViewById(R.id.app_video_bottom_box);
        tvName = (TextView) findViewById(R.id.tv_name);
        linkState = (TextView) findViewById(R.id.link_state);
        changeTv = findViewById(R.id.change_tv);
        quitView = findViewById(R.id.quit);
        playView = (ImageView) findViewById(R.id.app_video_play);
        pauseView = (ImageView) findViewById(R.id.pause);
        seekBar = (SeekBar) findViewById(R.id.app_video_seekBar);
        currentTimeText = (TextView) findViewById(R.id.app_video_currentTime);
        endTimeText = (TextView) findViewById(R.id.app_video_endTime);
        volumeUpView = findViewById(R.id.volume_up);
        volumeDownView = findViewById(R.id.volume_down);
        fullScreenButton = (ImageView) findViewById(R.id.app_video_fullscreen);

        volumeUpView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Direction 1 raises and 0 lowers the volume. adjustVolume drops both while
                // dlnaState is 3.
                adjustVolume(1);
            }
        });
        volumeDownView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adjustVolume(0);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (videoLength > 0) {
                    // Progress is a percentage. For example, videoLength 120000 ms at progress 25
                    // gives 1200 * 25 = 30000 ms, which setCastVideoProgress sends as 30 s.
                    int value = (videoLength / 100) * seekBar.getProgress();
                    currentTimeText.setText(ClockFormat.formatDuration(value));
                    setCastVideoProgress(value);
                    Log.e("mytest", "  投屏 seek 到 " + value);
                    // While isSeeking is true, refreshProgress leaves the texts and bar alone, so
                    // polled positions from before the seek do not pull the thumb back during the
                    // next second.
                    isSeeking = true;
                    //之后给予1s 的 位移时间 ，避免位移过程中出现跳动
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isSeeking = false;
                        }
                    }, 1 * 1000);
                }

            }
        });
        quitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup viewGroup = (ViewGroup) getParent();
                // Order matters: the stop state is set, CastStopEvent hides any CastFloatView, the
                // manager is released, then the panel removes itself and finally notifies
                // quitListener. A missing parent makes removeView throw, and that is only logged.
                dlnaState = 3;//更新当前状态
                EventBus.getDefault().post(new CastStopEvent());
                CastManager.getInstance(activity).release();
                try {
                    //点击退出投屏的时候，同时退出当前视图
                    viewGroup.removeView(VideoCastView.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(quitListener != null) {
                    quitListener.onCastQuit();
                }
            }
        });
        returnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In landscape the button leaves full screen, forces portrait and swaps the icon.
                // In portrait it finishes the activity.
                int orientation = activity.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    returnView.setVisibility(View.INVISIBLE);
                    VideoCastView.this.setFullScreen(false);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    fullScreenButton.setImageResource(R.mipmap.video_change_small_new);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    activity.finish();
                }
            }
        });

        playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resumePlayback();
            }
        });
        pauseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pausePlayback();
            }
        });
        changeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchDevice();
            }
        });
    }

    /**
     * startCast stores the URL and activity, binds the callback and starts casting. prepareCast
     * does the same without starting the cast.
     */
    public void startCast(String url, Activity activity) {
        castUrl = url;
        this.activity = activity;
        CastManager.getInstance(activity);
        bindCastListener();
        startCastPlayback();
    }

    public void prepareCast(String url, Activity activity) {
        castUrl = url;
        this.activity = activity;
        bindCastListener();
    }

    public void pausePlayback() {
        // The icons switch only after the manager reports success. post runs the change on the UI
        // thread.
        CastManager.getInstance(activity).pause(new ControlCallback() {
            @Override
            public void onSuccess() {
                VideoCastView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        pauseView.setVisibility(View.INVISIBLE);
                        playView.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void resumePlayback() {
        CastManager.getInstance(activity).play(new ControlCallback() {
            @Override
            public void onSuccess() {
                VideoCastView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        playView.setVisibility(View.INVISIBLE);
                        pauseView.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void hideBottomBox() {
        bottomBox.setVisibility(View.INVISIBLE);
    }

    public void switchDevice() {
        CastManager.getInstance(activity).show(activity);
    }

    public void bindCastListener() {
        // Each handler below posts its UI work to this view, so the texts are only touched on the
        // UI thread.
        CastManager.getInstance(activity).setCallback(new ClingCallback() {
            @Override
            public void onConnectFailed() {
                VideoCastView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        linkState.setText("连接失败");
                    }
                });
            }

            @Override
            public void onConnecting() {
                VideoCastView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        linkState.setText("正在启动");
                    }
                });
            }

            @Override
            public void onTitleChanged(final String title) {
                VideoCastView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        tvName.setText(title);
                    }
                });
            }

            @Override
            public void onStateChanged(int state) {

            }

            @Override
            public void onPositionChanged(final String position, final int castTime, final int playState, final String title, final String duration) {
                // For each report: store state and time, resolve the duration, show or hide the
                // bottom box, refresh progress, then set the status text and icons for the play
                // state.
                VideoCastView.this.post(new Runnable() {
                    @Override
                    public void run() {

                        dlnaState = playState;
                        castNowTime = castTime * 1000;//设置当前正在播放的时长 (castTime is in s, the panel keeps ms)

                        Log.e("mytest", " dlanPlayState  " + playState);
                        tvName.setText(title);
                        tvName.setVisibility(VISIBLE);

                        Log.e("mytest", "  回传的视频总时长   " + duration);
                        boolean canPlayCast = false;//当前能否正常播放，也就是知道总时长
                        try {
                            // A malformed duration throws inside the parser. The throw is caught
                            // here, so videoLength stays as it was and the cached VideoInfo length
                            // is tried next.
                            setVideoLengthFromTime(duration);//尝试 从回传信息获取时长
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(videoLength > 0) {//判断是否能够正常播放
                            canPlayCast = true;
                        } else {
                            //尝试从缓存信息获取时长
                            canPlayCast = getVideoLength();
                        }
                        // With no known length and not live, there is nothing to seek over, so the
                        // box is hidden. Otherwise updateBottomBoxVisibility shows it.
                        if(!canPlayCast && !isLive) {
                            //当前视频不是直播视频，又没有 时间，则不显示时间
                            hideBottomBox();
                        } else {
                            updateBottomBoxVisibility();
                        }

                        refreshProgress();//刷新进度
                        if (playState == 1) { // play
                            Log.e("mytest", " 正在播放  ");
                            linkState.setText("正在播放中");
                            playView.setVisibility(View.INVISIBLE);
                            pauseView.setVisibility(View.VISIBLE);
                        } else if (playState == 2) { // pause
                            linkState.setText("正在播放中");
                            playView.setVisibility(View.VISIBLE);
                            pauseView.setVisibility(View.INVISIBLE);
                        } else if (playState == 3) { // stop
                            Log.e("mytest", " stop  ");
                            hideBottomBox();
                            linkState.setText("已结束播放");
                        } else if (playState == 4) { // transition ：正在加载
                            linkState.setText("正在缓冲");
                        } else if (playState == 5) { // no media
                            linkState.setText("连接出错");
                        }
                    }
                });
            }
        });
    }

    /*
  处理获取到的秒数
   */
    public void setVideoLengthFromTime(String timeString) {
        // Letters are stripped, then three colon-separated fields are read. For example,
        // "01:02:03" gives (3600 + 120 + 3) * 1000 = 3723000 ms. Fewer than three fields or a
        // non-number throws.
        timeString = timeString.replaceAll("[a-zA-Z]", "");
        String[] strings = timeString.split(":");
        int hour = Integer.parseInt(strings[0]);
        int minute = Integer.parseInt(strings[1]);
        int seconds = Integer.parseInt(strings[2]);
        videoLength = (hour * 60 * 60 + minute * 60 + seconds) * 1000;
    }

    public void onFloatButtonClick() {
        //弹出悬浮按钮后，让当前视频退出，但是保留状态。
        Log.e("mytest", "当前的 dlnaState  " + dlnaState);
        // Playing, paused or loading keeps the session: SaveCastInfoEvent lets CastFloatView show
        // and later reopen this activity's intent, and the manager only clears its context. Any
        // other state stops the cast fully.
        if ((dlnaState == 1) || (dlnaState == 2) || (dlnaState == 4)) {
            //如果是停止状态，那么就没必要显示 float按钮
            Log.e("mytest", "显示 悬浮按钮   ");
            EventBus.getDefault().post(new SaveCastInfoEvent(activity.getIntent(), castUrl));
            CastManager.getInstance(activity).clearContext();
        } else {
            Log.e("mytest", "直接退出  ");
            EventBus.getDefault().post(new CastStopEvent());
            CastManager.getInstance(activity).release();
        }
    }

    public void startCastPlayback() {
        CastManager.getInstance(activity).cast(activity, castUrl);
    }

    public void getMediaInfo() {
    }

    /**
     * 从 activity 的 intent 中读取缓存的视频信息，若与当前投屏地址一致则取其总时长
     */
    public boolean getVideoLength() {
        if (activity != null) {
            // VideoInfo stores seconds, so 90 becomes 90000 ms. It is used only when its URL
            // matches the current castUrl.
            VideoInfo videoInfo = (VideoInfo) activity.getIntent().getSerializableExtra(VIDEO_INFO_KEY);
            if (videoInfo != null && videoInfo.videoUrl.equals(castUrl)) {
                videoLength = videoInfo.videoLength * 1000;
                return true;
            }
        }
        return false;
    }

    /**
     * resetViews leaves dlnaState, castUrl, isSeeking and the button visibility as they are.
     */
    public void resetViews() {
        seekBar.setProgress(0);
        tvName.setText("");
        linkState.setText("");
        castNowTime = 0;
        volume = 50;
        videoLength = 0;
    }

    public void adjustVolume(int direction) {
        // Volume changes are ignored while the state is stop, which includes before any position
        // report arrives.
        if (dlnaState != 3) {
            CastManager.getInstance(activity).adjustVolume(direction);
        }
    }

    /**
     * Neither branch hides the box, and the non-live branch does not re-show the time views a live
     * setting hid.
     */
    public void updateBottomBoxVisibility() {
        if (isLive) {
            bottomBox.setVisibility(VISIBLE);
            currentTimeText.setVisibility(INVISIBLE);
            endTimeText.setVisibility(INVISIBLE);
            seekBar.setVisibility(INVISIBLE);
        } else {
            bottomBox.setVisibility(VISIBLE);
        }
    }

    /**
     * switch 横竖屏的时候，会自动调用onSizeChanged方法，
     * 在这个时候 应该把 全屏按钮转换一下
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (activity == null) return;
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullScreenButton.setImageResource(R.mipmap.video_change_small_new);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullScreenButton.setImageResource(R.mipmap.video_change_full_new);
        }
    }

    public boolean isSeeking = false;

    public void refreshProgress() {
        if (!isSeeking) {
            currentTimeText.setText(ClockFormat.formatDuration(castNowTime));
            endTimeText.setText(ClockFormat.formatDuration(videoLength));
            if (videoLength > 0) {
                Log.e("mytest", "  castNowTime  " + castNowTime + "videoLength  " + videoLength);
                // The result is a percentage. For example, castNowTime 30000 ms with videoLength
                // 120000 ms gives 3000 / 120 = 25.
                int progress = (castNowTime / 10) / (videoLength / 1000);
                seekBar.setProgress(progress);
            }

        }
    }

    public void setCastVideoProgress(int value) {
        // The manager takes seconds, so 30000 ms is sent as 30. Success and failure are both
        // ignored.
        CastManager.getInstance(activity).seek(value / 1000, new ControlCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Adds or removes FLAG_FULLSCREEN in the window attributes and FLAG_LAYOUT_NO_LIMITS as a
     * window flag together. It does nothing before an activity is set.
     */
    private void setFullScreen(boolean fullScreen) {
        if (activity != null) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            if (fullScreen) {
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                activity.getWindow().setAttributes(attrs);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().setAttributes(attrs);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    /**
     * 当视图 被添加到 viewgroup之后，将会 进行视图的 onlayout过程
     * 进而修改全屏按钮的 layoutparams
     */
    @Override
    @TargetApi(17)
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //应该在竖视频的情况下 ，隐藏全屏按钮
        if ((activity != null) && activity.getIntent().getBooleanExtra("portraitVideo", false)) {
            ViewGroup.LayoutParams params = fullScreenButton.getLayoutParams();
            params.width = 50;
            fullScreenButton.setVisibility(INVISIBLE);
            fullScreenButton.setLayoutParams(params);

            View chang_and_quit_bar = findViewById(R.id.chang_and_quit_bar);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rl.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // Before the bar has been measured, getHeight is 0, so the margin is 0 until a later
            // layout pass.
            rl.setMargins(0, 0, 0, chang_and_quit_bar.getHeight() * 2);
            chang_and_quit_bar.setLayoutParams(rl);
        }
    }

    /**
     * 设置退出事件回调,外部调用
     *
     * @param onCastQuitListener 退出事件回调
     */
    public void setOnCastQuitListener(OnCastQuitListener onCastQuitListener) {
        // A null argument is ignored, so an earlier listener stays set.
        if (onCastQuitListener != null) {
            this.quitListener = onCastQuitListener;
        }
    }

    /**
     * 投屏view 退出事件回调，用以在外部响应视图退出
     */
    public interface OnCastQuitListener {
        /**
         * 投屏被退出，在外部使用
         */
        void onCastQuit();
    }

}
