/*
 * Declares the binding for one predefined-environment row: it holds the row's icon, container,
 * name and subtitle views and two bindable variables, a colour scheme and an environment model.
 * Subclasses implement the two setters, which store the value and ask for a rebind. The getters
 * return only what the setters last stored, so both are null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;

/**
 * Environment layout and properties binder
 */
public abstract class ItemEnvironmentPredefinedBinding extends ViewDataBinding {

    /** Environment icon */
    public final ImageView icon;

    /** Environment container */
    public final ConstraintLayout container;

    /** Environment name label */
    public final TextView name;

    /** Environment subtitle */
    public final TextView subtitle;

    /** Displayed color scheme set */
    @Bindable
    protected ColorScheme viewModel;

    /** Bound environment */
    @Bindable
    protected EnvironmentModel environment;

    /**
     * Generated constructor
     */
    protected ItemEnvironmentPredefinedBinding(Object component, View root, int index,
                                  View sep, ImageView instance, ConstraintLayout layout,
                                  View indicator, TextView title, TextView info) {
        // The base class has to be set up before the view fields are assigned.
        super(component, root, index);

        // Only four of the passed views are kept as fields; the rest are taken only to match the
        // generated constructor signature.
        icon = instance;
        // In the Impl subclass this is the view in slot 0. That class clears its tag along with
        // the tags of the other three kept views.
        container = layout;

        // During binding, name and subtitle receive the environment's name and url. Both are
        // cleared when the environment is null.
        name = title;
        subtitle = info;
    }

    /**
     * Assign a new environment element
     * @param element New element to assign
     */
    public abstract void setEnvironment(EnvironmentModel element);

    /**
     * Assign a new ColorScheme element
     * @param element New element to assign
     */
    public abstract void setViewModel(ColorScheme element);

  /**
   * Returns the scheme last passed to setViewModel, or null before any call.
   */
  public ColorScheme getViewModel() {
    return viewModel;
  }

  /**
   * Returns the model last passed to setEnvironment, or null before any call.
   */
  public EnvironmentModel getEnvironment() {
    return environment;
  }
}
