/*
 * Abstract data-binding holder that exposes a title and a subtitle text view and two observable
 * slots, a ColorScheme template and an ImpersonationViewModel detail. Subclasses implement both
 * setters, and the getters read the stored fields back, which stay null until set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.di6.ImpersonationViewModel;
import app.theme.ColorScheme;

public abstract class DetailBinding extends ViewDataBinding {
  @Bindable
  protected ColorScheme template;

  @Bindable
  protected ImpersonationViewModel detail;

  public final TextView titleView;

  public final TextView subtitleView;

  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setTemplate(ColorScheme template);

  public abstract void setDetail(ImpersonationViewModel detail);

  public ColorScheme getTemplate() {
    return template;
  }

  /**
   * Null until setDetail has stored a value.
   */
  public ImpersonationViewModel getDetail() {
    return detail;
  }
}
