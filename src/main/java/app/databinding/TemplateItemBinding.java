/*
 * Declares the views and bindable values of a template item screen: an included toolbar binding, a
 * title text view, a progress-screen item and a color scheme. A subclass implements the two
 * setters. The getters return whatever was last stored in the protected fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import app.deeplink.ProgressScreenViewModel;
import app.theme.ColorScheme;

public abstract class TemplateItemBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarSimpleBinding toolbar;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected ProgressScreenViewModel mItem;

  @Bindable
  protected ColorScheme mViewModel;

  /**
   * The toolbar binding and the title view are stored as given; the local field count goes
   * straight to the base binding.
   */
  protected TemplateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarSimpleBinding toolbar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  public abstract void setItem(@Nullable ProgressScreenViewModel item);

  public abstract void setViewModel(@Nullable ColorScheme viewModel);

  public ProgressScreenViewModel getItem() {
    return mItem;
  }

  public ColorScheme getViewModel() {
    return mViewModel;
  }
}
