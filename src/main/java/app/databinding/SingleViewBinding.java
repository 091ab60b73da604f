/*
 * Declares the abstract binding for a layout wrapping one included toolbar binding, stored once in
 * contentView. Its bindable ColorScheme is set through the abstract setViewModel and read back by
 * getViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

public abstract class SingleViewBinding extends ViewDataBinding {

    @NonNull
    public final ToolbarSimpleBinding contentView;

    @Bindable
    protected ColorScheme viewModel;

    protected SingleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ToolbarSimpleBinding contentView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
    }

    public abstract void setViewModel(@Nullable ColorScheme viewModel);

  /**
   * Returns null until a subclass stores a scheme.
   */
  public ColorScheme getViewModel() {
    return viewModel;
  }
}
