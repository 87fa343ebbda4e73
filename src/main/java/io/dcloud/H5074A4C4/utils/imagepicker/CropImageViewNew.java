/*
 * Keeps the bitmap the crop works on, and an overlay that draws the window over the image view.
 * The setters pass shape and ratio to the overlay and redraw it. getCroppedImage uses the
 * overlay's own window function in bitmap pixels, so what is drawn on screen matches what is cut.
 */
package io.dcloud.H5074A4C4.utils.imagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.binding.CropImageViewBinding;

/** Shows an image under its crop window and cuts the window out of it: the centred window of the aspect ratio, scaled to the output size, outside an oval left clear. */
public class CropImageViewNew extends FrameLayout {
    public enum Guidelines {OFF, ON_TOUCH, ON}

    public enum CropShape {RECTANGLE, OVAL}

    public final CropImageViewBinding binding;
    /**
     * The full-size picture, replaced by rotateImage; getCroppedImage reads from it, not from the
     * view.
     */
    private Bitmap bitmap;

    public CropImageViewNew(Context context) {
        this(context, null);
    }

    public CropImageViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CropImageViewBinding.inflate(LayoutInflater.from(context), this);
        // The overlay reads the drawable's size and the image matrix from this view to place its
        // window.
        binding.cropOverlay.image = binding.imageViewImage;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        binding.imageViewImage.setImageBitmap(bitmap);
        binding.cropOverlay.invalidate();
    }

    /** Turns the picture by degrees clockwise under the same crop window. */
    public void rotateImage(int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A 400 x 200 picture becomes 200 x 400, and the window is worked out again from the new
        // size; filtering smooths the turn.
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public void setCropShape(CropShape cropShape) {
        binding.cropOverlay.cropShape = cropShape;
        binding.cropOverlay.invalidate();
    }

    public void setAspectRatio(int x, int y) {
        binding.cropOverlay.aspectX = x;
        binding.cropOverlay.aspectY = y;
        binding.cropOverlay.invalidate();
    }

    public Bitmap getCroppedImage(int width, int height) {
        CropOverlayView overlay = binding.cropOverlay;
        RectF window = CropOverlayView.window(bitmap.getWidth(), bitmap.getHeight(), overlay.aspectX, overlay.aspectY);
        // If either size is not positive, both are replaced: a 400 x 200 picture at 1:1 gives the
        // 200 x 200 window.
        if (width <= 0 || height <= 0) {
            width = Math.round(window.width());
            height = Math.round(window.height());
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Pixels outside the oval stay transparent, since a new ARGB_8888 bitmap starts fully
        // transparent.
        if (overlay.cropShape == CropShape.OVAL) {
            Path oval = new Path();
            oval.addOval(new RectF(0, 0, width, height), Path.Direction.CW);
            canvas.clipPath(oval);
        }
        Rect source = new Rect();
        window.round(source);
        // The source rectangle is scaled into the whole output, so a 200 px window fills a 600 x
        // 600 output.
        canvas.drawBitmap(bitmap, source, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
