/*
 * Abstract binding for an image thumbnail with a remove icon. It exposes the container, thumbnail
 * and remove icon as public final fields and provides static inflate helpers that create the
 * concrete binding from the image_param_thumbnail layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

public abstract class ImageParamThumbnailBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final ImageView thumbnail;

  public final ImageView removeIcon;

  protected ImageParamThumbnailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, ImageView thumbnail,
      ImageView removeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.thumbnail = thumbnail;
    this.removeIcon = removeIcon;
  }

  public static ImageParamThumbnailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates using whatever component was registered through DataBindingUtil as the default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageParamThumbnailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal returns the binding instance for the layout. attachToRoot decides whether
    // the new view is added to root.
    return ViewDataBinding.<ImageParamThumbnailBinding>inflateInternal(inflater, R.layout.image_param_thumbnail, root, attachToRoot, component);
  }
}
