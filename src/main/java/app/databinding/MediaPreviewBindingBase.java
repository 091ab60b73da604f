/*
 * Abstract data-binding base for a media preview screen. It keeps the image view, video view,
 * container and a nested toolbar binding, all handed in by a generated subclass. It also holds two
 * bindable variables, a color scheme and a preview media type, which subclasses store through the
 * abstract setters and the getters read back.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity;
import com.zennetec.sdk.ui.views.ZoomableNowImageView;

public abstract class MediaPreviewBindingBase extends ViewDataBinding {
  @NonNull
  public final ZoomableNowImageView imageView;
  @NonNull
  public final VideoView videoView;
  @NonNull
  public final LinearLayout container;
  /**
   * Nested binding for an included toolbar layout, so the preview binding can reach that layout's
   * own views.
   */
  @NonNull
  public final ToolbarSimpleBinding controlsBinding;

  @Bindable
  protected ColorScheme mModel;
  @Bindable
  protected PreviewMediaActivity.PreviewMediaType mMediaItem;

  protected MediaPreviewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ZoomableNowImageView imageView, VideoView videoView, LinearLayout container,
      ToolbarSimpleBinding controlsBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.videoView = videoView;
    this.container = container;
    this.controlsBinding = controlsBinding;
  }
  /**
   * Subclasses implement these setters; the getters below only return what is held in mModel and
   * mMediaItem.
   */
  public abstract void setModel(@Nullable ColorScheme Model);
  public abstract void setMedia(@Nullable PreviewMediaActivity.PreviewMediaType Media);

  public ColorScheme getModel() {
    return mModel;
  }

  public PreviewMediaActivity.PreviewMediaType getMediaItem() {
    return mMediaItem;
  }

  /**
   * Same result as getMediaItem, since both read mMediaItem.
   */
  public PreviewMediaActivity.PreviewMediaType getMedia() {
    return mMediaItem;
  }
}
