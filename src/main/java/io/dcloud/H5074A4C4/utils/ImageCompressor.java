/*
 * Shrinks images to keep their memory and encoded size down. loadScaledBitmap reads the file at
 * the stored path at a reduced sample size chosen from its pixel width, then passes the result to
 * compressToSize with a 100 KB limit. compressToSize re-encodes the bitmap as JPEG at fixed
 * quality 50 and halves its width and height until the encoding fits, then decodes those final
 * bytes back into a Bitmap.
 */
package io.dcloud.H5074A4C4.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ImageCompressor {
    public String path;
    public Activity activity;

    public ImageCompressor(Activity activity, String path) {
        this.path = path;
        this.activity = activity;
    }

    public Bitmap bitmap;

    /**
     * 请求压缩
     * @param bitmap 图片
     * @param size 最大大小(KB)
     * @return 压缩后的图片
     */
    public static Bitmap compressToSize(Bitmap bitmap,int size)
    {
        try{
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality stays fixed at 50 for every pass, so size is reduced only by cutting the
            // dimensions.
            int options = 50;//压缩质量
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            byte[] bytes = baos.toByteArray();
            LogUtil.info("压缩前大小=="+baos.toByteArray().length);
            //若大于最大值，则将宽高减半后再压缩，直到最终大小不大于最大值为止
            while(bytes.length > (size*1024))
            {
                // Each pass halves both sides, for example 3000x2000 becomes 1500x1000 and then
                // 750x500. If the limit can never be met, as with size 0, the width eventually
                // drops to 0. createScaledBitmap then throws and the method returns null.
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight()/2, true);
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                bytes = baos.toByteArray();
                LogUtil.info("压缩中大小=="+baos.toByteArray().length);
            }
            LogUtil.info("压缩完大小=="+baos.toByteArray().length);
            // The returned bitmap is decoded from the final JPEG bytes, so it carries that
            // compression rather than the original pixels.
            return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    public Bitmap loadScaledBitmap() throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, decodeFile returns no pixels and only fills outWidth and
        // outHeight.
        bitmap = BitmapFactory.decodeFile(path, options);

        // 要计算的高度和宽度
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        Display display = activity.getWindowManager().getDefaultDisplay();
        int shortwith = display.getWidth();
        int shortheight = display.getHeight();
        // Only outWidth decides the sample size here: width of 2000 or more gives 6, 1200 to 1999
        // gives 4, and anything narrower gives 3.
        if (outWidth < 2000 && outWidth < 2000) {
            if((outWidth<2000 && outWidth>=1200) || (outHeight<2000 && outWidth>=1200)){
                options.inSampleSize = 4;
            }else{
                options.inSampleSize = 3;
            }
        } else {
            options.inSampleSize = 6;
        }
        // *************保存到bitmap********************
        options.inJustDecodeBounds = false;
        // This second decode, with inJustDecodeBounds cleared, loads the sampled pixels.
        bitmap = BitmapFactory.decodeFile(path, options);
        return compressToSize(bitmap,100);
    }

}
