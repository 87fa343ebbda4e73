/*
 * Callbacks the picker calls with its outcome, plus onConfigure to fill in crop options before
 * picking.
 */
package io.dcloud.H5074A4C4.utils.imagepicker;

import android.net.Uri;

import androidx.annotation.Nullable;

/** What ImagePicker reports: the picked (and cropped) image, an error, a cancel; and a chance to set the options first. */
public interface ImagePickerListener {
    void onSuccess(@Nullable Uri uri);

    void onError(String[] permissions, String msg);

    /**
     * Empty by default, so implementors need not handle a cancel.
     */
    default void onCancel(@Nullable Uri uri) {
    }

    void onConfigure(ImagePickerOptions options);
}
