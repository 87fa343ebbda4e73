// Replacement for GSYVideoPlayer 8.1.x (not served here): only the members this app calls, playing through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.utils;

import android.view.View;

/** Sizes a render view inside its container for the video's size, rotation and the show type. */
public class MeasureHelper {
    public interface MeasureFormVideoParamsListener {
        int getCurrentVideoWidth();

        int getCurrentVideoHeight();
    }

    private final MeasureFormVideoParamsListener mParams;
    private int mMeasuredWidth;
    private int mMeasuredHeight;

    public MeasureHelper(MeasureFormVideoParamsListener params) {
        mParams = params;
    }

    public void prepareMeasure(int widthMeasureSpec, int heightMeasureSpec, int rotate) {
        // This stub reads only the sizes of the specs and ignores their modes. It never asks for
        // the video's sample aspect ratio, which the library's MeasureHelper takes into account.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int vw = mParams == null ? 0 : mParams.getCurrentVideoWidth();
        int vh = mParams == null ? 0 : mParams.getCurrentVideoHeight();
        if (rotate == 90 || rotate == 270) {
            int t = vw;
            vw = vh;
            vh = t;
        }
        int type = GSYVideoType.getShowType();
        float ratio = type == 1 ? 16f / 9f : type == 2 ? 4f / 3f : (vw > 0 && vh > 0 ? vw / (float) vh : 0f);
        if (type == -4 || ratio == 0f || width == 0 || height == 0) {
            mMeasuredWidth = width;
            mMeasuredHeight = height;
        } else if ((width / (float) height > ratio) == (type == 4)) {
            // full crop fills the wider side, the others fit inside
            mMeasuredWidth = width;
            mMeasuredHeight = (int) (width / ratio);
        } else {
            mMeasuredWidth = (int) (height * ratio);
            mMeasuredHeight = height;
        }
    }

    public int getMeasuredWidth() {
        return mMeasuredWidth;
    }

    public int getMeasuredHeight() {
        return mMeasuredHeight;
    }
}
