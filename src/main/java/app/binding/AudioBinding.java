/*
 * Gives typed access to the views of the layout_audio layout: a play icon, a seek bar and two
 * progress text views under a ConstraintLayout root. Callers either call inflate, which builds the
 * layout and passes its root to bind, or call bind on a root inflated elsewhere. A binding
 * returned by bind holds non-null views, because bind throws as soon as any expected child is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.dcloud.H5074A4C4.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AudioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivAudioPlay;

  @NonNull
  public final AppCompatSeekBar seekbarAudio;

  @NonNull
  public final TextView tvAudioProgressCurrent;

  @NonNull
  public final TextView tvAudioProgressTotal;

  public AudioBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
                      @NonNull ImageView ivAudioPlay, @NonNull AppCompatSeekBar seekbarAudio,
                      @NonNull TextView tvAudioProgressCurrent,
                      @NonNull TextView tvAudioProgressTotal) {
    this.rootView = rootView;
    this.container = container;
    this.ivAudioPlay = ivAudioPlay;
    this.seekbarAudio = seekbarAudio;
    this.tvAudioProgressCurrent = tvAudioProgressCurrent;
    this.tvAudioProgressTotal = tvAudioProgressTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching is done
    // by hand so bind receives the inflated root and not the parent. When attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // This cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_audio_play;
      // findChildViewById searches the root's descendants; a null result breaks out of the
      // labelled block while id still holds this view's id.
      ImageView ivAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.seekbar_audio;
      AppCompatSeekBar seekbarAudio = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAudio == null) {
        break missingId;
      }

      id = R.id.tv_audio_progress_current;
      TextView tvAudioProgressCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioProgressCurrent == null) {
        break missingId;
      }

      id = R.id.tv_audio_progress_total;
      TextView tvAudioProgressTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioProgressTotal == null) {
        break missingId;
      }

      return new AudioBinding((ConstraintLayout) rootView, container, ivAudioPlay, seekbarAudio,
          tvAudioProgressCurrent, tvAudioProgressTotal);
    }
    // This is reached only through a break, so id is the first missing view in lookup order, and
    // the views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
