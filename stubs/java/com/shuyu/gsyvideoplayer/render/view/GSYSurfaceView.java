// Replacement for GSYVideoPlayer 8.1.x (not served here): only the members this app calls, playing through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.render.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotSaveListener;
import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

import java.io.File;

import app.player.VideoRenderHelper;

/** Render type 1: a SurfaceView; it cannot be read back, so shots give null. */
public class GSYSurfaceView extends SurfaceView implements SurfaceHolder.Callback, IGSYRenderView {
    IGSYSurfaceListener mSurfaceListener;
    MeasureHelper mMeasureHelper;

    public GSYSurfaceView(Context context) {
        super(context);
    }

    public static GSYSurfaceView addSurfaceView(Context context, ViewGroup container, int rotate, IGSYSurfaceListener surfaceListener,
                                                MeasureHelper.MeasureFormVideoParamsListener paramsListener) {
        return attach(new GSYSurfaceView(context), container, rotate, surfaceListener, paramsListener);
    }

    static <T extends GSYSurfaceView> T attach(T view, ViewGroup container, int rotate, IGSYSurfaceListener surfaceListener,
                                               MeasureHelper.MeasureFormVideoParamsListener paramsListener) {
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        view.mSurfaceListener = surfaceListener;
        view.mMeasureHelper = new MeasureHelper(paramsListener);
        view.getHolder().addCallback(view);
        view.setRotation(rotate);
        VideoRenderHelper.addRenderView(container, view);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mMeasureHelper.prepareMeasure(widthMeasureSpec, heightMeasureSpec, (int) getRotation());
        setMeasuredDimension(mMeasureHelper.getMeasuredWidth(), mMeasureHelper.getMeasuredHeight());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mSurfaceListener != null) mSurfaceListener.onSurfaceAvailable(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mSurfaceListener != null) mSurfaceListener.onSurfaceSizeChanged(holder.getSurface(), width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mSurfaceListener != null) mSurfaceListener.onSurfaceDestroyed(holder.getSurface());
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public Bitmap initCover() {
        return null;
    }

    @Override
    public Bitmap initCoverHigh() {
        return null;
    }

    @Override
    public void taskShotPic(GSYVideoShotListener listener, boolean high) {
        listener.getBitmap(null);
    }

    @Override
    public void saveFrame(File file, boolean high, GSYVideoShotSaveListener listener) {
        listener.result(false, file);
    }

    @Override
    public void onRenderResume() {
    }

    @Override
    public void onRenderPause() {
    }

    @Override
    public void releaseRenderAll() {
    }

    @Override
    public void setRenderTransform(Matrix transform) {
    }

    @Override
    public void setGLEffectFilter(GSYVideoGLView.ShaderInterface effectFilter) {
    }

    @Override
    public void setRenderMode(int mode) {
    }

    @Override
    public void setGLRenderer(GSYVideoGLViewBaseRender renderer) {
    }

    @Override
    public void setGLMVPMatrix(float[] matrix) {
    }
}
