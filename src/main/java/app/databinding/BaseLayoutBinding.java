/*
 * Declares the shared shape of a screen binding: six view references fixed at construction, plus
 * two bindable variables, an environment view model and a color scheme. Subclasses must implement
 * the setters so they can store the value and mark their own state dirty.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;
import com.zennetec.mobilesky.ui.environments.AddEnvironmentViewModel;

public abstract class BaseLayoutBinding extends ViewDataBinding {
    // views
    public final ConstraintLayout rootLayout;
    public final AppCompatButton submitButton;
    public final FrameLayout contentFrame;
    public final ProgressBar progressBar;
    public final LinearLayout contentLayout;
    public final Toolbar toolbar;
    // variables
    @Bindable
    protected AddEnvironmentViewModel environment;
    @Bindable
    protected ColorScheme model;

    /**
     * localFieldCount goes to ViewDataBinding unchanged, and each view argument is stored in the
     * final field of the same name, in the order passed.
     */
    protected BaseLayoutBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, AppCompatButton submitButton, FrameLayout contentFrame, ProgressBar progressBar, LinearLayout contentLayout, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.contentFrame = contentFrame;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    public abstract void setEnvironment(@Nullable AddEnvironmentViewModel environment);

    public abstract void setModel(@Nullable ColorScheme model);

  /**
   * Returns whatever a subclass setter last stored, or null if nothing has been stored.
   */
  public AddEnvironmentViewModel getEnvironment() {
    return environment;
  }

  public ColorScheme getModel() {
    return model;
  }
}
