/*
 * Binds the crop screen layout, which holds back, done and rotate image views around a crop
 * content view, and all four are required. inflate builds the view tree from the crop layout and
 * hands its root to bind. bind checks the children in the order back, content, done, rotate and
 * returns a binding only when all exist. It casts the root to LinearLayout, so the layout's top
 * view must be one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.utils.imagepicker.CropImageViewNew;

public final class CropImageActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cropBack;

  @NonNull
  public final CropImageViewNew cropContent;

  @NonNull
  public final ImageView cropDone;

  @NonNull
  public final ImageView cropRotate;

  public CropImageActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView cropBack,
      @NonNull CropImageViewNew cropContent, @NonNull ImageView cropDone,
      @NonNull ImageView cropRotate) {
    this.rootView = rootView;
    this.cropBack = cropBack;
    this.cropContent = cropContent;
    this.cropDone = cropDone;
    this.cropRotate = cropRotate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately, after inflation, so a true attachToParent with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.crop_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropImageActivityBinding bind(@NonNull View rootView) {
    int id;
    // The block exits on the first null, so if both content and rotate are missing only
    // crop_image_content is reported.
    missingId: {
      id = R.id.crop_image_back;
      ImageView cropBack = ViewBindings.findChildViewById(rootView, id);
      if (cropBack == null) {
        break missingId;
      }

      id = R.id.crop_image_content;
      // findChildViewById is generic, so the cast to CropImageViewNew happens at this assignment;
      // a view of another type under that ID throws ClassCastException rather than breaking to the
      // error path.
      CropImageViewNew cropContent = ViewBindings.findChildViewById(rootView, id);
      if (cropContent == null) {
        break missingId;
      }

      id = R.id.crop_image_done;
      ImageView cropDone = ViewBindings.findChildViewById(rootView, id);
      if (cropDone == null) {
        break missingId;
      }

      id = R.id.crop_image_rotate;
      ImageView cropRotate = ViewBindings.findChildViewById(rootView, id);
      if (cropRotate == null) {
        break missingId;
      }

      return new CropImageActivityBinding((LinearLayout) rootView, cropBack, cropContent, cropDone,
          cropRotate);
    }
    // id is set just before each lookup, so it names exactly the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
