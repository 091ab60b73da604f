/*
 * Abstract binding that holds a NavigationView as its fixed view and a ColorScheme as its one
 * bindable variable. The constructor forwards the component, root and local field count to
 * ViewDataBinding and stores the view. Subclasses implement setViewModel to store and apply the
 * scheme, and getViewModel returns the last stored scheme, or null before any set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;
import com.google.android.material.navigation.NavigationView;

/**
 * Binding holding a navigation view themed by a view model.
 */
public abstract class FragmentAttachmentOptionsBinding extends ViewDataBinding {


    /**
     * navigationView variable.
     */
    @NonNull
    public final NavigationView navigationView;

    /**
     * viewModel variable.
     */
    @Bindable
    protected ColorScheme viewModel;

    /**
     * Constructor with all dependencies.
     *
     * @param component component.
     * @param root      root {@link View}.
     * @param localFieldCount localFieldCount.
     * @param navigationView navigation view.
     *
     * @see View
     * @see NavigationView
     */
    protected FragmentAttachmentOptionsBinding(Object component, View root,
                                       int localFieldCount, NavigationView navigationView) {
        // localFieldCount sets how many observable local fields the base class can register.
        super(component, root, localFieldCount);
        // The navigation view is fixed for the life of the binding; only viewModel is meant to
        // change, through setViewModel.
        this.navigationView = navigationView;
    }

    /**
     * Sets a view model.
     *
     * @param viewModel view model.
     *
     * @see ColorScheme
     */
    public abstract void setViewModel(ColorScheme viewModel);

  /**
   * Returns the field as is; nothing here copies or checks it.
   */
  public ColorScheme getViewModel() {
    return viewModel;
  }
}
