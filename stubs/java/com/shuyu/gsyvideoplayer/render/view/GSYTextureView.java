// Replacement for GSYVideoPlayer 8.1.x (not served here): only the members this app calls, playing through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.render.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotSaveListener;
import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

import java.io.File;
import java.io.FileOutputStream;

import app.player.VideoRenderHelper;

/** The default render view: a TextureView sized by MeasureHelper. */
public class GSYTextureView extends TextureView implements TextureView.SurfaceTextureListener, IGSYRenderView {
    private IGSYSurfaceListener mSurfaceListener;
    private MeasureHelper mMeasureHelper;
    private Surface mSurface;

    public GSYTextureView(Context context) {
        super(context);
    }

    public static GSYTextureView addTextureView(Context context, ViewGroup container, int rotate, IGSYSurfaceListener surfaceListener,
                                                MeasureHelper.MeasureFormVideoParamsListener paramsListener) {
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        GSYTextureView view = new GSYTextureView(context);
        view.mSurfaceListener = surfaceListener;
        view.mMeasureHelper = new MeasureHelper(paramsListener);
        view.setSurfaceTextureListener(view);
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
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mSurfaceListener != null) mSurfaceListener.onSurfaceAvailable(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (mSurfaceListener != null) mSurfaceListener.onSurfaceSizeChanged(mSurface, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mSurfaceListener != null) mSurfaceListener.onSurfaceDestroyed(mSurface);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        if (mSurfaceListener != null) mSurfaceListener.onSurfaceUpdated(mSurface);
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public Bitmap initCover() {
        // The bitmap is half the view's width and height, so a 1080×608 view gives 540×304.
        // GSYVideoPlayer's TextureView sizes both cover bitmaps from the video's width and height
        // instead, using RGB_565 for this one.
        return getWidth() > 0 && getHeight() > 0 ? getBitmap(getWidth() / 2, getHeight() / 2) : null;
    }

    @Override
    public Bitmap initCoverHigh() {
        // TextureView.getBitmap() returns a bitmap at the view's full size. GSYVideoPlayer builds
        // this one at the video's size in ARGB_8888.
        return getBitmap();
    }

    @Override
    public void taskShotPic(GSYVideoShotListener listener, boolean high) {
        listener.getBitmap(high ? initCoverHigh() : initCover());
    }

    @Override
    public void saveFrame(File file, boolean high, GSYVideoShotSaveListener listener) {
        Bitmap bitmap = high ? initCoverHigh() : initCover();
        boolean ok = false;
        if (bitmap != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        listener.result(ok, file);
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
        setTransform(transform);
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
