/*
 * Gives typed access to the twelve views of the layout_audio_new layout under a RelativeLayout
 * root: progress bars, a seek bar, time text views, small icons, a surface container and a thumb
 * layout. inflate builds the layout and passes its root to bind. bind looks up the eleven children
 * one by one and stops at the first missing one with a NullPointerException that names it. A
 * binding returned by bind therefore holds all eleven children as non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telrazo.cbnplayer.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AudioNewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView ivSmallClose;

  @NonNull
  public final ImageView ivSmallFull;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ImageView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  /**
   * Though named thumb, this is a RelativeLayout, and bind casts it as one, not a single image.
   */
  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView total;

  public AudioNewBinding(@NonNull RelativeLayout rootView,
                         @NonNull ProgressBar bottomProgressbar, @NonNull TextView current,
                         @NonNull ImageView ivSmallClose, @NonNull ImageView ivSmallFull,
                         @NonNull RelativeLayout layoutBottom, @NonNull ProgressBar loading,
                         @NonNull SeekBar progress, @NonNull ImageView start,
                         @NonNull FrameLayout surfaceContainer, @NonNull RelativeLayout thumb,
                         @NonNull TextView total) {
    this.rootView = rootView;
    this.bottomProgressbar = bottomProgressbar;
    this.current = current;
    this.ivSmallClose = ivSmallClose;
    this.ivSmallFull = ivSmallFull;
    this.layoutBottom = layoutBottom;
    this.loading = loading;
    this.progress = progress;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from a different R class than most ids in bind. Each id used there must
    // equal the id that the layout gives the view, or the lookup returns null and bind throws.
    View root = inflater.inflate(io.dcloud.H5074A4C4.R.layout.layout_audio_new, parent, false);
    // parent must not be null when attachToParent is true. It is passed to the inflater only for
    // layout params, and bind gets the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, the error names the
      // first in this order.
      id = R.id.bottom_progressbar;
      ProgressBar bottomProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressbar == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      // This id and several below are fully qualified from other R classes than the imported one.
      // Each is resolved the same way, by searching the root's descendants.
      id = io.dcloud.H5074A4C4.R.id.iv_small_close;
      ImageView ivSmallClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallClose == null) {
        break missingId;
      }

      id = io.dcloud.H5074A4C4.R.id.iv_small_full;
      ImageView ivSmallFull = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallFull == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = com.telrazo.cast.R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = io.dcloud.H5074A4C4.R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root that is not a
      // RelativeLayout fails with ClassCastException and not the missing-view error.
      return new AudioNewBinding((RelativeLayout) rootView, bottomProgressbar, current,
          ivSmallClose, ivSmallFull, layoutBottom, loading, progress, start, surfaceContainer,
          thumb, total);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It is
    // reached only through a break in the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
