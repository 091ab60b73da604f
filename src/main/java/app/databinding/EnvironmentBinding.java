/*
 * Declares the abstract binding for one environment input row, exposing its button, plain and
 * suffixed edit texts, icon and container as public final fields that a subclass fills once
 * through the protected constructor. The bound EnvironmentInputViewModel sits in a protected
 * @Bindable field, changed through the abstract setEnvironment and read back with getEnvironment.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.EditTextWithSuffix;
import com.zennetec.mobilesky.ui.environments.EnvironmentInputViewModel;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class EnvironmentBinding extends ViewDataBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final EditText editText;
    @NonNull
    public final EditTextWithSuffix suffixEditText;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final ConstraintLayout container;

    @Bindable
    protected EnvironmentInputViewModel environment;

    /**
     * The iconView field takes the editTextIcon argument, so whatever view is passed in that slot
     * is the one callers reach through iconView.
     */
    protected EnvironmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 Button button, ConstraintLayout container, EditText editText,
                                 EditTextWithSuffix suffixEditText, TextView label, ImageView helperIcon,
                                 TextView helperText, AppCompatImageView editTextIcon,
                                 TextView requiredIndicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.container = container;
        this.editText = editText;
        this.suffixEditText = suffixEditText;
        this.iconView = editTextIcon;
    }

    public abstract void setEnvironment(@Nullable EnvironmentInputViewModel Environment);

  /**
   * Returns the stored view model, which stays null until a subclass sets it.
   */
  public EnvironmentInputViewModel getEnvironment() {
    return environment;
  }
}
