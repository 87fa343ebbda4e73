/*
 * Gives typed access to the layout_audio_play layout: a FrameLayout root holding a play button
 * image, a background image and an animation image. inflate builds the layout and passes its root
 * to bind. bind resolves each child id in turn and throws a NullPointerException naming the first
 * one missing. A binding returned by bind holds non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import io.dcloud.H5074A4C4.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AudioPlayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView audioPlayBtn;

  @NonNull
  public final ImageView newsDetailsAudioBg;

  /**
   * This is the root cast to FrameLayout, the same object as rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView playAnimationBg;

  public AudioPlayBinding(@NonNull FrameLayout rootView, @NonNull ImageView audioPlayBtn,
                          @NonNull ImageView newsDetailsAudioBg,
                          @NonNull FrameLayout container, @NonNull ImageView playAnimationBg) {
    this.rootView = rootView;
    this.audioPlayBtn = audioPlayBtn;
    this.newsDetailsAudioBg = newsDetailsAudioBg;
    this.container = container;
    this.playAnimationBg = playAnimationBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null. Inflating with false and then calling
    // addView lets bind receive the layout root and not the parent.
    View root = inflater.inflate(R.layout.layout_audio_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPlayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.audio_play_btn;
      ImageView audioPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayBtn == null) {
        break missingId;
      }

      id = R.id.cbn_news_details_audio_bg;
      ImageView newsDetailsAudioBg = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailsAudioBg == null) {
        break missingId;
      }

      // The root is cast between lookups. If it is not a FrameLayout, a ClassCastException is
      // thrown only after the first two views were found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.play_animation_bg;
      ImageView playAnimationBg = ViewBindings.findChildViewById(rootView, id);
      if (playAnimationBg == null) {
        break missingId;
      }

      return new AudioPlayBinding((FrameLayout) rootView, audioPlayBtn, newsDetailsAudioBg,
          container, playAnimationBg);
    }
    // id still holds the value set just before the break, so the message names the view whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
