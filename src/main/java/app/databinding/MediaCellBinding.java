/*
 * Abstract data-binding base for a layout showing one MediaCell: it exposes the title text, two
 * image views and the container as public final fields, and leaves setMedia abstract for a
 * subclass to implement. getMedia returns the value last stored, or null before the first set.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.ui.views.NowImageView;

public abstract class MediaCellBinding extends ViewDataBinding {
  public final TextView titleView;

  public final AppCompatImageView imageView;

  public final NowImageView mediaImage;

  public final ConstraintLayout container;

  @Bindable
  protected MediaCell media;

  protected MediaCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, AppCompatImageView imageView, NowImageView mediaImage,
      ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.imageView = imageView;
    this.mediaImage = mediaImage;
    this.container = container;
  }

  public abstract void setMedia(MediaCell media);

  public MediaCell getMedia() {
    return media;
  }
}
