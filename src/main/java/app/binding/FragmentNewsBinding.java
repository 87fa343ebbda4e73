/*
 * Inflates or wraps the news-article layout and exposes its twelve views as final fields, so
 * callers don't repeat findViewById. Both inflate overloads end in bind, which looks up each
 * required child in a fixed order and either builds the binding or throws naming the first child
 * it could not find. The instance holds only references captured once at bind time and has no
 * mutable state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrazo.cbnplayer.player.CBNMainPlayer;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.utils.IjkPlayer.IjkAudioPlayer;

public final class FragmentNewsBinding implements ViewBinding {
  /**
   * The inflated layout root itself, typed NestedScrollView; getRoot returns this object.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView ivNewsCover;

  @NonNull
  public final IjkAudioPlayer layoutAudio;

  @NonNull
  public final RelativeLayout relativelayoutAudio;

  @NonNull
  public final RecyclerView rvNewsRecommend;

  @NonNull
  public final TextView tvNewsAnnotation;

  @NonNull
  public final TextView tvNewsAuthor;

  @NonNull
  public final TextView tvNewsChannel;

  @NonNull
  public final TextView tvNewsTime;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final CBNMainPlayer videoPlayer;

  @NonNull
  public final WebView webviewNews;

  /**
   * Stores references without checking them; bind is the path that guarantees every argument was
   * actually found.
   */
  public FragmentNewsBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivNewsCover,
      @NonNull IjkAudioPlayer layoutAudio, @NonNull RelativeLayout relativelayoutAudio,
      @NonNull RecyclerView rvNewsRecommend, @NonNull TextView tvNewsAnnotation,
      @NonNull TextView tvNewsAuthor, @NonNull TextView tvNewsChannel, @NonNull TextView tvNewsTime,
      @NonNull TextView tvNewsTitle, @NonNull CBNMainPlayer videoPlayer,
      @NonNull WebView webviewNews) {
    this.rootView = rootView;
    this.ivNewsCover = ivNewsCover;
    this.layoutAudio = layoutAudio;
    this.relativelayoutAudio = relativelayoutAudio;
    this.rvNewsRecommend = rvNewsRecommend;
    this.tvNewsAnnotation = tvNewsAnnotation;
    this.tvNewsAuthor = tvNewsAuthor;
    this.tvNewsChannel = tvNewsChannel;
    this.tvNewsTime = tvNewsTime;
    this.tvNewsTitle = tvNewsTitle;
    this.videoPlayer = videoPlayer;
    this.webviewNews = webviewNews;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; the caller's container
    // supplies them when the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here and attaching is done separately, but parent is still given so
    // the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves the block and skips the return, so control reaches the error path with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.iv_news_cover;
      ImageView ivNewsCover = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsCover == null) {
        break missingId;
      }

      id = R.id.layout_audio;
      IjkAudioPlayer layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }

      id = R.id.relativelayout_audio;
      RelativeLayout relativelayoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (relativelayoutAudio == null) {
        break missingId;
      }

      id = R.id.rv_news_recommend;
      RecyclerView rvNewsRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvNewsRecommend == null) {
        break missingId;
      }

      id = R.id.tv_news_annotation;
      TextView tvNewsAnnotation = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsAnnotation == null) {
        break missingId;
      }

      id = R.id.tv_news_author;
      TextView tvNewsAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsAuthor == null) {
        break missingId;
      }

      id = R.id.tv_news_channel;
      TextView tvNewsChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsChannel == null) {
        break missingId;
      }

      id = R.id.tv_news_time;
      TextView tvNewsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTime == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.video_player;
      CBNMainPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.webview_news;
      WebView webviewNews = ViewBindings.findChildViewById(rootView, id);
      if (webviewNews == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a NestedScrollView; any other root type
      // throws ClassCastException here.
      return new FragmentNewsBinding((NestedScrollView) rootView, ivNewsCover, layoutAudio,
          relativelayoutAudio, rvNewsRecommend, tvNewsAnnotation, tvNewsAuthor, tvNewsChannel,
          tvNewsTime, tvNewsTitle, videoPlayer, webviewNews);
    }
    // Example: if iv_news_cover is found but layout_audio is not, the second break fires with id
    // set to R.id.layout_audio, so the message names layout_audio and no later view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
