/*
 * Abstract data-binding holder for a layout with a title text view and a coordinator layout, kept
 * as public final fields, plus one observable ItemModel slot that subclasses fill through setItem
 * and callers read back through getItem.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

import menu.viewmodel.ItemModel;

public abstract class CoordinatorBinding extends ViewDataBinding {
  @Bindable
  protected ItemModel item;

  public final TextView titleView;

  public final CoordinatorLayout coordinatorLayout;

  protected CoordinatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout appBarLayout, TextView titleView, CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.coordinatorLayout = coordinatorLayout;
  }

  public abstract void setItem(ItemModel item);

  /**
   * Returns the value setItem last stored, or null before any call.
   */
  public ItemModel getItem() {
    return item;
  }
}
