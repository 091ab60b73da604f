/*
 * Abstract binding for a layout with a fragment container and a nested toolbar binding.
 * getViewModel returns whatever a subclass's setViewModel has stored in mViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.theme.ColorScheme;

/**
 * Base for a fragment-container binding, exposing the included toolbar binding and a bindable
 * colour scheme.
 */
public abstract class ToolbarNavHostBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass's setViewModel assigns it.
     */
    @Bindable
    protected ColorScheme mViewModel;
    @NonNull
    public final ToolbarSimpleBinding footerBinding;

    protected ToolbarNavHostBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FragmentContainerView fragment
            , ToolbarSimpleBinding footer) {
        super(_bindingComponent, _root, _localFieldCount);
        // The fragment container view is accepted but not kept in a field.
        this.footerBinding = footer;
    }

    /**
     * Each implementation decides how a scheme change reaches the views.
     */
    public abstract void setViewModel(@Nullable ColorScheme ViewModel);

  public ColorScheme getViewModel() {
    return mViewModel;
  }
}
