/*
 * Binds a signature parameter row. It has title, description, name and value texts, plus icons to
 * sign, clear and show a hint. Five bindable values drive it: an action listener, the stored
 * signature file, the Input, a required flag and the parameter model. inflate builds it from
 * item_parameter_signature, with the three-argument form supplying the default component. Setters
 * are abstract, and getters read the protected fields without checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.injection.ParameterActionListener;
import com.zennetec.mobilesky.parameter.ParameterViewModel;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.storage.FileStorage;

public abstract class ParameterSignatureBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ParameterInputDescriptionView descriptionView;

  /**
   * The icon a user taps to sign. clearIcon and hintIcon sit beside it.
   */
  @NonNull
  public final android.widget.ImageView signIcon;

  @NonNull
  public final android.widget.ImageView clearIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView hintIcon;

  @NonNull
  public final TextView nameView;

  /**
   * Shows the row's current value, next to nameView.
   */
  @NonNull
  public final TextView valueView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Receives the row's actions. It may be null.
   */
  @Bindable
  protected ParameterActionListener mViewModel;

  /**
   * The stored file behind the signature. It is null while nothing is stored.
   */
  @Bindable
  protected FileStorage mStorageItem;

  @Bindable
  protected Input mInput;

  /**
   * Boxed, so null is possible and callers must not unbox it without a check.
   */
  @Bindable
  protected Boolean mRequired;

  /**
   * The model of the parameter this row belongs to.
   */
  @Bindable
  protected ParameterViewModel mParameterModel;

  /**
   * Of the 11 views passed in, 8 are stored in fields. The divider and iconView arguments have
   * none.
   */
  protected ParameterSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, View divider, ParameterInputDescriptionView descriptionView,
      androidx.appcompat.widget.AppCompatImageView iconView, android.widget.ImageView signIcon,
      android.widget.ImageView clearIcon, androidx.appcompat.widget.AppCompatImageView hintIcon,
      TextView nameView, TextView valueView,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.signIcon = signIcon;
    this.clearIcon = clearIcon;
    this.hintIcon = hintIcon;
    this.nameView = nameView;
    this.valueView = valueView;
    this.rootLayout = rootLayout;
  }

  /**
   * Subclasses implement all five setters, and each accepts null.
   */
  public abstract void setViewModel(@Nullable ParameterActionListener ViewModel);

  public abstract void setStorageItem(@Nullable FileStorage StorageItem);

  public abstract void setInput(@Nullable Input Input);

  public abstract void setRequired(@Nullable Boolean Required);

  public abstract void setParameterModel(@Nullable ParameterViewModel ParameterModel);

  /**
   * Uses DataBindingUtil's default component.
   */
  @NonNull
  public static ParameterSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that passes the component to inflateInternal and casts the result.
   */
  @NonNull
  @Deprecated
  public static ParameterSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ParameterSignatureBinding) ViewDataBinding.inflateInternal(inflater, com.zennetec.requestor.mam.blackberry.R.layout.item_parameter_signature, root, attachToRoot, component);
  }

  public ParameterActionListener getViewModel() {
    return mViewModel;
  }

  /**
   * Returns the last stored file, or null when none has been set.
   */
  public FileStorage getStorageItem() {
    return mStorageItem;
  }

  public Input getInput() {
    return mInput;
  }

  /**
   * Returns the boxed flag, which may be null.
   */
  public Boolean getRequired() {
    return mRequired;
  }

  public ParameterViewModel getParameterModel() {
    return mParameterModel;
  }
}
