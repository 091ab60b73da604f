/*
 * Declares the views of a media section: a thumbnail, title, subtitle and duration texts, a player
 * container, a play button, a progress bar, a video view, an error text and a controls layout. Two
 * bindable variables, a media section model and a flag, are held in protected fields. Their
 * setters are abstract, so a subclass decides how storing a value leads to a rebind. The getters
 * only return whatever the subclass last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.sections.AlpMediaSectionModel;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;
import com.zennetec.sdk.ui.views.NowImageView;

public abstract class MediaSectionBinding extends ViewDataBinding {

  public final NowImageView thumbnail;
  public final TextView titleView;
  public final TextView subtitleView;
  public final TextView durationView;
  public final FrameLayout playerContainer;
  public final AppCompatImageView playButton;
  public final ProgressBar progressBar;
  public final SuperVideoView superVideoView;
  public final TextView errorView;
  public final LinearLayout controlsLayout;
  /**
   * Starts as null and holds only what a subclass assigns; getMediaSection returns it unchanged.
   */
  @Bindable
  protected AlpMediaSectionModel mMediaSection;
  /**
   * Kept as a boxed Boolean, so it can be null, and getFlag returns it without unboxing.
   */
  @Bindable
  protected Boolean mFlag;

  protected MediaSectionBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      SixteenByNineFrameLayout textLayout,
      NowImageView thumbnail,
      TextView titleView,
      TextView subtitleView,
      TextView durationView,
      FrameLayout playerContainer,
      AppCompatImageView playButton,
      ProgressBar progressBar,
      SuperVideoView videoView,
      TextView errorView,
      LinearLayout controlsLayout) {
    // The video view is passed in as videoView and exposed as superVideoView.
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.durationView = durationView;
    this.playerContainer = playerContainer;
    this.playButton = playButton;
    this.progressBar = progressBar;
    this.superVideoView = videoView;
    this.errorView = errorView;
    this.controlsLayout = controlsLayout;
  }

  /**
   * Abstract, so the subclass owns how the model is stored and when bindings are refreshed.
   */
  public abstract void setMediaSection(AlpMediaSectionModel mediaSection);

  public abstract void setFlag(Boolean flag);

  public AlpMediaSectionModel getMediaSection() {
    return mMediaSection;
  }

  public Boolean getFlag() {
    return mFlag;
  }
}
