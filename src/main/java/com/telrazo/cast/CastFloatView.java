/*
 * A small floating button that reopens a cast screen after that screen has been left while the
 * cast is still running. VideoCastView.onFloatButtonClick posts a SaveCastInfoEvent. When this
 * view gets it, it stores the event's intent and URL, shows itself and moves in front of its
 * siblings. A click restarts that intent with cast extras added. A CastStopEvent clears both
 * fields and hides the view again. Both events arrive only while the view is attached to a window,
 * because it registers with the default EventBus on attach and unregisters on detach.
 */
package com.telrazo.cast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.telrazo.cast.event.CastStopEvent;
import com.telrazo.cast.event.SaveCastInfoEvent;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CastFloatView extends FrameLayout {

    public CastFloatView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CastFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CastFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * These keys are written into the saved intent on each click, together with the cast URL and a
     * true flag.
     */
    public final static String KEY_NOW_CAST_URL = "nowcasturl";
    public static final String KEY_FROM_CAST = "isfromCast";
    public Intent castIntent;
    public String castUrl;

    public final void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.cast_dot, this, true);
        //点击该按钮时触发事件 显示视频
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing until a SaveCastInfoEvent has supplied both a non-null
                // intent and a non-empty URL. After a CastStopEvent it does nothing again.
                if (castIntent != null && !TextUtils.isEmpty(castUrl)) {
                    castIntent.putExtra("KEY_FROM_FLOAT_VIDEO", false);
                    castIntent.putExtra(KEY_FROM_CAST, true);
                    castIntent.putExtra(KEY_NOW_CAST_URL, castUrl);
                    getContext().startActivity(castIntent);
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Register and unregister are paired with attach and detach, so events posted while the
        // view is detached never reach it.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveCastInformation(SaveCastInfoEvent saveIntentandUrlEvent) {
        try {
            //保存cast信息后，还应该显示该控件
            Log.i("mytest", "event 显示 悬浮按钮");
            // The intent is the one VideoCastView took from its activity's getIntent().
            // bringToFront keeps the button above views added after it.
            castIntent = saveIntentandUrlEvent.intent;
            castUrl = saveIntentandUrlEvent.url;
            setVisibility(View.VISIBLE);
            this.bringToFront();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearCastVideoView(CastStopEvent clearCastVideoEvent) {
        try {
            // Clearing both fields makes later clicks no-ops even if the view is shown again by
            // other means.
            castIntent = null;
            castUrl = null;
            setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
