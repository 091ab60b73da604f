/*
 * Declares the view fields and bindable state for a row that edits one boolean parameter, and
 * inflates that row from item_parameter_boolean. A concrete subclass must implement the setters
 * for model, input and checked. The getters here only return the protected fields. The checkbox,
 * toggle, label, description and icon views are fixed once the constructor stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.injection.ParameterActionListener;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public abstract class BooleanInputBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ParameterInputDescriptionView descriptionView;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView labelView;

  @Bindable
  protected ParameterActionListener mModel;

  @Bindable
  protected Input mInput;

  @Bindable
  protected Boolean mChecked;

  /**
   * Passes the local field count up to ViewDataBinding and keeps the views in final fields.
   */
  protected BooleanInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox, View divider,
      ParameterInputDescriptionView descriptionView, AppCompatImageView infoIcon,
      AppCompatImageView helpIcon, SwitchCompat toggle, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.descriptionView = descriptionView;
    this.infoIcon = infoIcon;
    this.helpIcon = helpIcon;
    this.toggle = toggle;
    this.labelView = labelView;
  }

  /**
   * Left to the subclass, which decides how the value is stored and which views it refreshes.
   */
  public abstract void setModel(@Nullable ParameterActionListener model);

  @Nullable
  public ParameterActionListener getModel() {
    return mModel;
  }

  public abstract void setInput(@Nullable Input input);

  @Nullable
  public Input getInput() {
    return mInput;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  /**
   * Uses the default DataBindingComponent, so the result matches the four-argument form called
   * with that component.
   */
  @NonNull
  public static BooleanInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BooleanInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_parameter_boolean and returns its binding; attachToRoot
    // decides whether the row is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_parameter_boolean, root, attachToRoot, component);
  }

  /**
   * Has no nullability mark, but it still returns null while mChecked is unset.
   */
  public Boolean getChecked() {
    return mChecked;
  }
}
