/*
 * Binds one choice row of a parameter input: description, title, check icon, subtitle and root. It
 * also holds two bindable values, an action listener named viewModel and the Input being shown.
 * The inflate methods build it from the item_parameter_choice layout. The three-argument form
 * forwards the default component to the four-argument one. Setters are abstract, and getters read
 * the protected fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public abstract class ParameterChoiceBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ParameterInputDescriptionView descriptionView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final android.widget.ImageView checkIcon;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Listener for the row's actions. It stays null until setViewModel is implemented and called.
   */
  @Bindable
  protected app.injection.ParameterActionListener mViewModel;

  /**
   * The parameter input this row displays. It may be null.
   */
  @Bindable
  protected Input mInput;

  /**
   * Five of the seven passed views are kept. The divider and icon arguments are not stored in
   * fields.
   */
  protected ParameterChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, androidx.appcompat.widget.AppCompatImageView iconView,
      ParameterInputDescriptionView descriptionView, TextView titleView,
      android.widget.ImageView checkIcon, TextView subtitleView,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionView = descriptionView;
    this.titleView = titleView;
    this.checkIcon = checkIcon;
    this.subtitleView = subtitleView;
    this.rootLayout = rootLayout;
  }

  /**
   * Subclasses implement these setters, and both accept null.
   */
  public abstract void setViewModel(@Nullable app.injection.ParameterActionListener ViewModel);

  public abstract void setInput(@Nullable Input Input);

  /**
   * Uses DataBindingUtil's default component.
   */
  @NonNull
  public static ParameterChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParameterChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_parameter_choice, optionally attached to root, and casts the result to this
    // binding type.
    return (ParameterChoiceBinding) ViewDataBinding.inflateInternal(inflater, com.zennetec.requestor.mam.blackberry.R.layout.item_parameter_choice, root, attachToRoot, component);
  }

  /**
   * Returns the last stored listener, or null.
   */
  public app.injection.ParameterActionListener getViewModel() {
    return mViewModel;
  }

  /**
   * Returns the last stored Input, or null.
   */
  public Input getInput() {
    return mInput;
  }
}
