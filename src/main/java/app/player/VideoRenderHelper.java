/*
 * Picks the render view type from the global GSYVideoType render type when initRender is called,
 * and keeps the created view in render. Playback, layout, screenshot and GL calls are all passed
 * on to that view. addRenderView is a standalone static helper that centers a view in its
 * container, sized by the global show type. initRender must run before any other call has an
 * effect.
 */
package app.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.render.view.GSYSurfaceView;
import com.shuyu.gsyvideoplayer.render.view.GSYTextureView;
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;
import com.shuyu.gsyvideoplayer.render.view.IGSYRenderView;

import java.io.File;

import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotSaveListener;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

/**
 * Owns one render view chosen by the render type and forwards playback, screenshot and GL calls to
 * it; every call except getLayoutParams and getRotation does nothing while no view has been created.
 */
public class VideoRenderHelper {

    /**
     * Stays null until initRender runs; each initRender call overwrites it with the newly created
     * view.
     */
    public IGSYRenderView render;

    // Wrap the content unless the default show type is active
    public static int layoutSize() {
        // Show type 0 gives MATCH_PARENT in both directions. Any other show type gives
        // WRAP_CONTENT, so the view sizes itself from its own measurement.
        return GSYVideoType.getShowType() != 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public static void addRenderView(ViewGroup textureViewContainer, View renderView) {
        // The same value is used for both width and height.
        int w = layoutSize();
        // A container that is neither a RelativeLayout nor a FrameLayout gets no view added, and
        // no error is raised.
        if (textureViewContainer instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, w);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            textureViewContainer.addView(renderView, layoutParams);
        } else if (textureViewContainer instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, w);
            layoutParams.gravity = Gravity.CENTER;
            textureViewContainer.addView(renderView, layoutParams);
        }
    }

    public void initRender(final Context context, final ViewGroup textureViewContainer, final int rotate, final IGSYSurfaceListener surfaceListener,
                           final MeasureHelper.MeasureFormVideoParamsListener gsyVideoSizeListener, final GSYVideoGLView.ShaderInterface effect, final float[] mvpMatrix, final GSYVideoGLViewBaseRender customGLRenderer, final int displayFilterMode) {
        // Render type 1: surface view, 2: GL view, otherwise: texture view
        if (GSYVideoType.getRenderType() == 1) {
            render = GSYSurfaceView.addSurfaceView(context, textureViewContainer, rotate, surfaceListener, gsyVideoSizeListener);
        } else if (GSYVideoType.getRenderType() == 2) {
            // Only the GL view receives the effect, matrix, custom renderer and filter mode; the
            // surface and texture views are built without them.
            render = GSYVideoGLView.addGLView(context, textureViewContainer, rotate, surfaceListener, gsyVideoSizeListener
                    , effect, mvpMatrix, customGLRenderer, displayFilterMode);
        } else {
            render = GSYTextureView.addTextureView(context, textureViewContainer, rotate, surfaceListener, gsyVideoSizeListener);
        }
    }

    public int getRenderHeight() {
        // Returns 0 both when no view exists and before the view has been laid out.
        return render != null ? render.getRenderView().getHeight() : 0;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        // Has no null check, so calling this before initRender throws a NullPointerException.
        return render.getRenderView().getLayoutParams();
    }

    public float getRotation() {
        // Has no null check either, so initRender must have run first.
        return render.getRenderView().getRotation();
    }

    public View getRenderView() {
        return render != null ? render.getRenderView() : null;
    }

    public int getRenderWidth() {
        return render != null ? render.getRenderView().getWidth() : 0;
    }

    public Bitmap getScreenshot() {
        // Returns a cover bitmap from the render view, or null when no view exists;
        // getHighScreenshot does the same through initCoverHigh.
        return render != null ? render.initCover() : null;
    }

    public Bitmap getHighScreenshot() {
        return render != null ? render.initCoverHigh() : null;
    }

    public void invalidateRender() {
        if (render != null) {
            render.getRenderView().invalidate();
        }
    }

    public void onResume() {
        if (render != null) {
            render.onRenderResume();
        }
    }

    public void onPause() {
        if (render != null) {
            render.onRenderPause();
        }
    }

    public void release() {
        if (render != null) {
            render.releaseRenderAll();
        }
    }

    public void requestLayoutRender() {
        if (render != null) {
            render.getRenderView().requestLayout();
        }
    }

    public void saveShot(final File file, GSYVideoShotSaveListener gsyVideoShotSaveListener) {
        // The standard-quality form: it calls saveShotWithQuality with high set to false.
        saveShotWithQuality(file, false, gsyVideoShotSaveListener);
    }

    public void saveShotWithQuality(final File file, final boolean high, final GSYVideoShotSaveListener gsyVideoShotSaveListener) {
        if (render != null) {
            render.saveFrame(file, high, gsyVideoShotSaveListener);
        }
    }

    public void setEffectFilter(GSYVideoGLView.ShaderInterface effectFilter) {
        if (render != null) {
            render.setGLEffectFilter(effectFilter);
        }
    }

    public void setRenderMode(int mDisplayFilterMode) {
        if (render != null) {
            render.setRenderMode(mDisplayFilterMode);
        }
    }

    public void setGLRenderer(GSYVideoGLViewBaseRender customGLRenderer) {
        if (render != null) {
            render.setGLRenderer(customGLRenderer);
        }
    }

    public void setRenderLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (render != null) {
            render.getRenderView().setLayoutParams(layoutParams);
        }
    }

    public void setMvpMatrix(float[] mvpMatrix) {
        if (render != null) {
            render.setGLMVPMatrix(mvpMatrix);
        }
    }

    /**
     * Rotates the render view itself, whereas setRenderTransform passes a matrix to the render.
     */
    public void setRenderRotation(float rotate) {
        if (render != null) {
            render.getRenderView().setRotation(rotate);
        }
    }

    public void setRenderTransform(Matrix rotate) {
        if (render != null) {
            render.setRenderTransform(rotate);
        }
    }

    public void takeShot(GSYVideoShotListener gsyVideoShotListener) {
        // The standard-quality form: it calls takeShotWithQuality with high set to false.
        takeShotWithQuality(gsyVideoShotListener, false);
    }

    public void takeShotWithQuality(GSYVideoShotListener gsyVideoShotListener, boolean high) {
        if (render != null) {
            render.taskShotPic(gsyVideoShotListener, high);
        }
    }

}
