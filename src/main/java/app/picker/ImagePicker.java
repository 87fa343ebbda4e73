/*
 * Keeps one shared picker that remembers a single pending listener and its options between
 * launching a picking activity and receiving its result. pickFromGallery and takePicture both go
 * through start, which stores the listener, lets it adjust fresh options, and sends the intent.
 * The fragment must then pass its activity results to handleActivityResult. That method clears the
 * pending listener before acting, so each launch reports once. It puts the listener back only when
 * it chains into the crop screen, whose result comes back under a third request code.
 */
package app.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.dcloud.H5074A4C4.utils.imagepicker.CropImageActivity;
import io.dcloud.H5074A4C4.utils.imagepicker.ImagePickerListener;
import io.dcloud.H5074A4C4.utils.imagepicker.ImagePickerOptions;

/**
 * Picks an image from the album or the camera for a fragment, keeps a copy in the app's cache
 * folder, opens the crop screen on it when the listener's options say cropping, and hands the
 * listener the file Uri of the result.
 */
public class ImagePicker {
    /**
     * These three codes let handleActivityResult tell its own results from the fragment's other
     * requests.
     */
    public static final int REQUEST_GALLERY = 7001;
    public static final int REQUEST_CAMERA = 7002;
    public static final int REQUEST_CROP = 7003;
    private static final ImagePicker INSTANCE = new ImagePicker();

    /**
     * The listener of the launch still awaiting its result; while it is null, handleActivityResult
     * does nothing.
     */
    private ImagePickerListener listener;
    /**
     * Options of the pending launch, read again after the picture is saved to decide on cropping,
     * and handed on to the crop screen.
     */
    private ImagePickerOptions options;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void pickFromGallery(Fragment fragment, boolean crop, ImagePickerListener listener) {
        start(fragment, crop, listener, new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    /** The camera's own small picture (its "data" extra) is taken, so no file needs sharing with it. */
    public void takePicture(Fragment fragment, boolean crop, ImagePickerListener listener) {
        start(fragment, crop, listener, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    private void start(Fragment fragment, boolean crop, ImagePickerListener listener, Intent intent, int requestCode) {
        this.listener = listener;
        // Options start from the crop flag, and the listener may change them before the intent is
        // sent.
        options = new ImagePickerOptions().setCropping(crop);
        listener.onConfigure(options);
        try {
            // If no activity can take the intent, the listener is told through onError with no
            // Uri.
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            listener.onError(null, "No app can provide a picture");
        }
    }

    public void handleActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Results with other request codes, or results that come when nothing is pending, are left
        // to the fragment's other handling.
        if (listener == null || (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA && requestCode != REQUEST_CROP)) {
            return;
        }
        ImagePickerListener current = listener;
        // Cleared first, so a repeated or late result cannot reach the same listener twice.
        listener = null;
        // A cancelled activity, or one that returns no data, counts as a cancel, for the crop step
        // too.
        if (resultCode != Activity.RESULT_OK || data == null) {
            current.onCancel(null);
            return;
        }
        // The crop screen returns the final Uri in its data, and that Uri is passed on as it is.
        if (requestCode == REQUEST_CROP) {
            current.onSuccess(data.getData());
            return;
        }
        Context context = fragment.requireContext();
        try {
            Bitmap bitmap;
            if (requestCode == REQUEST_CAMERA) {
                bitmap = (Bitmap) data.getExtras().get("data");
            } else {
                // Gallery picks are decoded from the returned content Uri through the content
                // resolver.
                try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
            // Both sources are written again as a PNG in the cache folder; the millisecond time in
            // the name keeps later picks from overwriting earlier ones.
            File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            if (options.cropping) {
                // Putting the listener back keeps it pending, so the crop result that arrives at
                // REQUEST_CROP reaches it.
                listener = current;
                fragment.startActivityForResult(new Intent(context, CropImageActivity.class).setData(Uri.fromFile(file))
                        .putExtra(CropImageActivity.EXTRA_OPTIONS, options), REQUEST_CROP);
                return;
            }
            current.onSuccess(Uri.fromFile(file));
        } catch (Exception e) {
            // Any failure to read, decode or write ends here as onError, including a null bitmap,
            // which throws at compress.
            current.onError(null, "Could not read the picture");
        }
    }
}
