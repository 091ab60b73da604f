/*
 * Abstract data-binding base for the item_parameter_date layout. It keeps its container, two
 * icons, description view and two text views as final references, and an Input and a
 * ParameterActionListener as bindable variables. A subclass implements setInput and setDescriptor.
 * Callers obtain an instance through inflate, which hands layout inflation to ViewDataBinding and
 * casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public abstract class ItemParameterDateBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ParameterInputDescriptionView descriptionView;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView hint;

  /**
   * Protected so a subclass setter can store it; getInput returns whatever was last stored, null
   * before that.
   */
  @Bindable
  protected Input mInput;

  @Bindable
  protected ParameterActionListener mDescriptor;

  /**
   * Passes component, root and local field count to ViewDataBinding before storing the view
   * references as given.
   */
  protected ItemParameterDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View descriptorView, AppCompatImageView icon,
      ParameterInputDescriptionView descriptionView, AppCompatImageView infoIcon, TextView label,
      TextView hint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.descriptionView = descriptionView;
    this.infoIcon = infoIcon;
    this.label = label;
    this.hint = hint;
  }

  public abstract void setInput(@Nullable Input input);

  public abstract void setDescriptor(@Nullable ParameterActionListener descriptor);

  /**
   * Uses the default component set through DataBindingUtil, which is null when none was ever set.
   */
  @NonNull
  public static ItemParameterDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemParameterDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_parameter_date and returns the binding registered for that
    // layout; the cast expects it to be this type.
    return (ItemParameterDateBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_parameter_date, root, attachToRoot, component);
  }

  public Input getInput() {
    return mInput;
  }

  /**
   * Returns the listener last stored in mDescriptor, or null before one is set.
   */
  public ParameterActionListener getDescriptor() {
    return mDescriptor;
  }
}
