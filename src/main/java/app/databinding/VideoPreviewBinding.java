/*
 * Abstract data-binding base for a video preview. It exposes the download button, the play and
 * pause images, the controls layout and the description text, and it holds a bindable preview
 * state. The concrete binding implements setPreview and uses that state to drive these views
 * during its rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.DownloadProgressButton;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class VideoPreviewBinding extends ViewDataBinding {
  // views
  public final DownloadProgressButton downloadButton;
  public final ImageView playImageView;
  public final ImageView pauseImageView;
  public final ConstraintLayout controlsLayout;
  public final TextView descriptionTextView;
  // variables
  @Bindable
  protected VideoPreviewView.PreviewViewState preview;

  protected VideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DownloadProgressButton downloadButton, ImageView playImageView, ImageView pauseImageView,
      ConstraintLayout controlsLayout, TextView descriptionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.playImageView = playImageView;
    this.pauseImageView = pauseImageView;
    this.controlsLayout = controlsLayout;
    this.descriptionTextView = descriptionTextView;
  }
  /**
   * Abstract, so storing the state, raising dirty bits and requesting a rebind are left to the
   * concrete binding.
   */
  public abstract void setPreview(VideoPreviewView.PreviewViewState preview);

  public VideoPreviewView.PreviewViewState getPreview() {
    // Returns the last state the subclass stored, or null before any call to setPreview.
    return preview;
  }
}
