/*
 * Abstract data-binding base exposing a title view and an included ToolbarSimpleBinding as its
 * footer, with a ColorScheme item whose setter a subclass implements and whose getter returns the
 * stored value.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class DetailItemBinding extends ViewDataBinding {
  public final TextView titleView;

  public final ToolbarSimpleBinding footerView;

  @Bindable
  protected ColorScheme item;

  protected DetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ToolbarSimpleBinding footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.footerView = footerView;
  }

  public abstract void setItem(ColorScheme item);

  public ColorScheme getItem() {
    return item;
  }
}
