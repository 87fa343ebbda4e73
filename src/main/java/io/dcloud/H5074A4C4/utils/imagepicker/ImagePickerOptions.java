/*
 * Holds the crop settings as a Serializable so CropImageActivity can read them from an intent
 * extra. Every setter returns this, so calls chain.
 */
package io.dcloud.H5074A4C4.utils.imagepicker;

import java.io.Serializable;

/** How a picked image is cropped: shape, aspect ratio and output size. */
public class ImagePickerOptions implements Serializable {
    public boolean cropping;
    public CropImageViewNew.Guidelines guidelines = CropImageViewNew.Guidelines.ON_TOUCH;
    public CropImageViewNew.CropShape cropShape = CropImageViewNew.CropShape.RECTANGLE;
    /**
     * Zero by default, which makes the crop keep the window's own pixel size.
     */
    public int outputWidth, outputHeight;
    public boolean autoZoom;
    /**
     * 1:1 by default; the crop window divides by both, so each must be positive.
     */
    public int aspectX = 1, aspectY = 1;

    public ImagePickerOptions setCropping(boolean cropping) {
        this.cropping = cropping;
        return this;
    }

    public ImagePickerOptions setGuidelines(CropImageViewNew.Guidelines guidelines) {
        this.guidelines = guidelines;
        return this;
    }

    public ImagePickerOptions setCropShape(CropImageViewNew.CropShape cropShape) {
        this.cropShape = cropShape;
        return this;
    }

    public ImagePickerOptions setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        return this;
    }

    public ImagePickerOptions setAutoZoom(boolean autoZoom) {
        this.autoZoom = autoZoom;
        return this;
    }

    public ImagePickerOptions setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        return this;
    }
}
