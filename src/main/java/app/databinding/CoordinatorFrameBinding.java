/*
 * Holds the two views of a layout that nests a frame layout and a coordinator layout, passing the
 * remaining binding arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorFrameBinding extends ViewDataBinding {
  public final FrameLayout frame;

  public final CoordinatorLayout coordinator;

  protected CoordinatorFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, CoordinatorLayout coordinator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.coordinator = coordinator;
  }
}
