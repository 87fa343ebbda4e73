/*
 * Draws the crop outline over an image view. window gives the centred rectangle of the aspect
 * ratio in picture pixels. onDraw maps it with the view's image matrix into screen pixels, so the
 * outline follows the picture's scaling.
 */
package io.dcloud.H5074A4C4.utils.imagepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/** Draws the crop window over the image where the image view shows it: the largest centred window of the aspect ratio in the picture, as an oval or a rectangle. */
public class CropOverlayView extends View {
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    CropImageViewNew.CropShape cropShape = CropImageViewNew.CropShape.RECTANGLE;
    int aspectX = 1, aspectY = 1;
    /**
     * Set by CropImageViewNew's constructor.
     */
    ImageView image;

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3);
        border.setColor(Color.WHITE);
    }

    /** The crop window inside a width x height area. */
    static RectF window(int width, int height, int aspectX, int aspectY) {
        // The width is the whole area unless the height limits it: 400 x 200 at 1:1 gives w = 200
        // and h = 200, with the rectangle running from (100, 0) to (300, 200).
        float w = Math.min(width, height * (float) aspectX / aspectY), h = w * aspectY / aspectX;
        return new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable picture = image.getDrawable();
        // Nothing is drawn until the image view has a picture.
        if (picture == null) return;
        RectF rect = window(picture.getIntrinsicWidth(), picture.getIntrinsicHeight(), aspectX, aspectY);
        image.getImageMatrix().mapRect(rect);
        if (cropShape == CropImageViewNew.CropShape.OVAL) canvas.drawOval(rect, border);
        else canvas.drawRect(rect, border);
    }
}
