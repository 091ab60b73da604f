/*
 * Declares the binding for a parameter input row, holding its title, description view, value text
 * and icon. The bindable enabled flag and Input are stored and applied by the subclass
 * implementations of setEnabled and setInput, and the getters return those fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public abstract class ParameterInputItemBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ParameterInputDescriptionView descriptionView;

  public final TextView valueText;

  public final ImageView icon;

  /**
   * A boxed Boolean, so it can be null until setEnabled is called; the getter returns it without
   * unboxing.
   */
  @Bindable
  protected Boolean enabled;

  @Bindable
  protected Input input;

  protected ParameterInputItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ParameterInputDescriptionView descriptionView, TextView valueText, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.descriptionView = descriptionView;
    this.valueText = valueText;
    this.icon = icon;
  }

  public abstract void setEnabled(Boolean enabled);

  public abstract void setInput(Input input);

  public Boolean getEnabled() {
    return enabled;
  }

  public Input getInput() {
    return input;
  }
}
