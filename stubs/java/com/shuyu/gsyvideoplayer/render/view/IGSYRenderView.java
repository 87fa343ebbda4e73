// Replacement for GSYVideoPlayer 8.1.x (not served here): only the members this app calls, playing through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.render.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotSaveListener;
import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;

import java.io.File;

/** A view the video is drawn into. */
public interface IGSYRenderView {
    View getRenderView();

    Bitmap initCover();

    Bitmap initCoverHigh();

    void taskShotPic(GSYVideoShotListener listener, boolean high);

    void saveFrame(File file, boolean high, GSYVideoShotSaveListener listener);

    void onRenderResume();

    void onRenderPause();

    void releaseRenderAll();

    void setRenderTransform(Matrix transform);

    void setGLEffectFilter(GSYVideoGLView.ShaderInterface effectFilter);

    void setRenderMode(int mode);

    void setGLRenderer(GSYVideoGLViewBaseRender renderer);

    void setGLMVPMatrix(float[] matrix);
}
