// Stand-in for glide-transformations 2.x (not served here), over Glide 3's BitmapTransformation:
// crops the picture around its centre to the size of the target.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class CropTransformation extends BitmapTransformation {

    public CropTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap reused = pool.get(outWidth, outHeight, config);
        Bitmap result = TransformationUtils.centerCrop(reused, toTransform, outWidth, outHeight);
        if (reused != null && reused != result) {
            pool.put(reused);
        }
        return result;
    }

    @Override
    public String getId() {
        return "CropTransformation()";
    }
}
