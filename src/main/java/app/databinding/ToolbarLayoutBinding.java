/*
 * Declares the abstract binding for a toolbar layout whose bindable view model is a ColorScheme.
 * Subclasses implement setViewModel, and getViewModel returns mViewModel as last stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected ColorScheme mViewModel;

/**
 * Of the three views passed in, only toolbar is kept as a field; the local field count goes to
 * ViewDataBinding.
 */
protected ToolbarLayoutBinding(
    @Nullable Object _bindingComponent,
    @NonNull View _root,
    int _localFieldCount,
    @NonNull Toolbar toolbar,
        @NonNull ConstraintLayout topbarLayout,
        @NonNull TextView toolbarTitle
    ) {
        super(
                _bindingComponent,
                _root,
                _localFieldCount
        );
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(
        @Nullable ColorScheme ViewModel
    );

  public ColorScheme getViewModel() {
    return mViewModel;
  }
}
