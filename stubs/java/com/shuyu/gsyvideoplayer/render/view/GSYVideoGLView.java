// Replacement for GSYVideoPlayer 8.1.x (not served here): only the members this app calls, playing through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.render.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

/** Render type 2. A GL renderer is not rebuilt here: this plain stand-in shows the video on a surface without shader effects. */
public class GSYVideoGLView extends GSYSurfaceView {
    /** A fragment shader applied to the video. */
    public interface ShaderInterface {
        String getShader(GLSurfaceView glSurfaceView);
    }

    public GSYVideoGLView(Context context) {
        super(context);
    }

    public static GSYVideoGLView addGLView(Context context, ViewGroup container, int rotate, IGSYSurfaceListener surfaceListener,
                                           MeasureHelper.MeasureFormVideoParamsListener paramsListener, ShaderInterface effect,
                                           float[] mvpMatrix, GSYVideoGLViewBaseRender renderer, int mode) {
        // The effect, mvpMatrix, renderer and mode arguments are dropped in this stub, so the view
        // is a plain surface. The library's addGLView gives them to a GL view that draws the video
        // through the shader and matrix.
        return attach(new GSYVideoGLView(context), container, rotate, surfaceListener, paramsListener);
    }
}
