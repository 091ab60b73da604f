/*
 * Abstract data-binding base for a numeric parameter row, exposing its root, divider, value and
 * label edit texts, description view, icon and label text. Two bindable variables, a
 * ParameterActionListener and the Input being edited, are written only by subclass setters. The
 * static inflate methods are the entry point. The short overload fills in the default binding
 * component from DataBindingUtil and delegates to the longer one, which inflates the
 * item_parameter_number layout and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import app.injection.ParameterActionListener;

public abstract class ParameterNumberItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final View dividerView;
  @NonNull
  public final EditText valueEditText;
  @NonNull
  public final EditText labelEditText;
  @NonNull
  public final ParameterInputDescriptionView descriptionView;
  @NonNull
  public final AppCompatImageView iconImage;
  @NonNull
  public final TextView labelText;
  @Bindable
  protected ParameterActionListener mParameter;

  @Bindable
  protected Input mInput;

  protected ParameterNumberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierLabel,
      ConstraintLayout root, View dividerView,
      EditText valueEditText,
      EditText labelEditText,
      ParameterInputDescriptionView descriptionView,
      AppCompatImageView iconImage,
      TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.dividerView = dividerView;
    this.valueEditText = valueEditText;
    this.labelEditText = labelEditText;
    this.descriptionView = descriptionView;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  public abstract void setParameter(@Nullable ParameterActionListener Parameter);

  @Nullable
  public ParameterActionListener getParameter() {
    return mParameter;
  }

  public abstract void setInput(@Nullable Input Input);

  @Nullable
  public Input getInput() {
    return mInput;
  }

  @NonNull
  public static ParameterNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default, which can be null when none
    // was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParameterNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast relies on item_parameter_number being the layout whose generated binding extends
    // this class. With attachToRoot true, the inflated row is also added to root.
    return (ParameterNumberItemBinding) inflateInternal(inflater, R.layout.item_parameter_number, root, attachToRoot, bindingComponent);
  }
}
