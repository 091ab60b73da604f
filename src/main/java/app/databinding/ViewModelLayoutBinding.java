/*
 * Abstract binding for a constraint-layout screen that holds one bindable color scheme. Subclasses
 * implement setViewModel, and getViewModel returns the field, which is null until set. Only the
 * root layout is exposed as a view; the emptyView argument is not stored.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import app.theme.ColorScheme;

public abstract class ViewModelLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    @Bindable
    protected ColorScheme mViewModel;

    protected ViewModelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , TextView emptyView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
    public abstract void setViewModel(ColorScheme ViewModel);

  public ColorScheme getViewModel() {
    return mViewModel;
  }
}
