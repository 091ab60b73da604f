/*
 * Holds typed references to the views of a layout with a container, a thumbnail and two text
 * views, so callers can reach them directly. Being abstract, it is only created through a
 * subclass, which passes in views that have already been inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

public abstract class ImageTextBinding extends ViewDataBinding {

  public final ConstraintLayout root;
  public final NowImageView thumbnail;
  public final TextView titleView;
  public final TextView subtitleView;

  protected ImageTextBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout root,
      NowImageView thumbnail,
      View spaceBottom,
      TextView titleView,
      TextView subtitleView,
      LinearLayout labelsHolder) {
    // Passes the binding component, root view and local field count to ViewDataBinding first, then
    // keeps the views that callers reach through the public final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.thumbnail = thumbnail;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
