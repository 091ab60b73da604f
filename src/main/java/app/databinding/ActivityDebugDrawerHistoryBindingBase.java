/*
 * Abstract base that keeps the title, list and footer include passed by a subclass constructor as
 * final fields. It exposes the ColorScheme held in mViewModel through getViewModel, which stays
 * null until a subclass stores one. The footer is itself a binding, and this base does nothing
 * with it beyond holding the reference.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorScheme;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binds a titled list with an included footer, themed through the color scheme.
 */
public abstract class ActivityDebugDrawerHistoryBindingBase extends ViewDataBinding {
  public final TextView title;
  public final RecyclerView list;
  public final ToolbarSimpleBinding footer;
  protected ActivityDebugDrawerHistoryBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , TextView title
    , RecyclerView list
    , ToolbarSimpleBinding footer
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.list = list;
    this.footer = footer;
  }
  /**
   * Subclasses store the scheme in mViewModel and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable ColorScheme viewModel);
  @Bindable
  @Nullable
  protected ColorScheme mViewModel;

  public ColorScheme getViewModel() {
    return mViewModel;
  }
}
