/*
 * Exposes the views of a single-line text parameter input (title, icon, description, image, hint
 * and edit field) along with the bindable state that shapes them. That state is the input model,
 * the required, enabled and focus flags, a maximum length and a parameter action listener. inflate
 * builds item_parameter_string and returns the subclass that implements the abstract setters. Each
 * setter stores into its m-prefixed field, and the getters return that field as it stands. All
 * state is boxed, so an unset value reads back as null rather than false or zero.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.injection.ParameterActionListener;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public abstract class ParameterStringBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ParameterInputDescriptionView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView hint;

  @NonNull
  public final EditText inputField;

  @Bindable
  protected ParameterActionListener mPagingState;

  @Bindable
  protected Input mInput;

  @Bindable
  protected Boolean mRequired;

  @Bindable
  protected Boolean mEnabled;

  /**
   * Boxed, so it reads null until setMaxLength is called; a caller that unboxes it must check for
   * null first.
   */
  @Bindable
  protected Integer mMaxLength;

  @Bindable
  protected Boolean mFocused;

  /**
   * divider and container are received but not kept as fields, so only the other six views are
   * reachable through this binding directly.
   */
  protected ParameterStringBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, View divider, AppCompatImageView icon,
      ParameterInputDescriptionView description, ImageView image, TextView hint,
      EditText inputField, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.description = description;
    this.image = image;
    this.hint = hint;
    this.inputField = inputField;
  }

  public abstract void setPagingState(@Nullable ParameterActionListener pagingState);

  @Nullable
  public ParameterActionListener getPagingState() {
    return mPagingState;
  }

  public abstract void setInput(@Nullable Input input);

  @Nullable
  public Input getInput() {
    return mInput;
  }

  public abstract void setRequired(@Nullable Boolean required);

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setMaxLength(@Nullable Integer maxLength);

  public abstract void setFocused(@Nullable Boolean focused);

  /**
   * Delegates to the four-argument inflate with DataBindingUtil's default component.
   */
  @NonNull
  public static ParameterStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds item_parameter_string through inflateInternal; with attachToRoot false the view is not
   * added to root, which then only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static ParameterStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ParameterStringBinding>inflateInternal(inflater, R.layout.item_parameter_string, root, attachToRoot, bindingComponent);
  }

  public Boolean getRequired() {
    return mRequired;
  }

  public Boolean getEnabled() {
    return mEnabled;
  }

  public Integer getMaxLength() {
    return mMaxLength;
  }

  public Boolean getFocused() {
    return mFocused;
  }
}
