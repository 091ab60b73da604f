/*
 * Abstract binding for a quick action item that holds its container and label. Subclasses
 * implement the two setters, and the getters return whatever those setters stored in buttonModel
 * and model.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;

/**
 * Binding base of item_quick_action: the action's label in its container, styled by the model's
 * colours.
 */
public abstract class ItemQuickActionBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final TextView label;

  /**
   * Unlike the other bases these fields have no m prefix; ItemQuickActionBindingImpl reads them
   * directly in executeBindings.
   */
  @Bindable
  protected ActionButtonModel buttonModel;

  @Bindable
  protected ColorScheme model;

  /**
   * Both views are final, so the container and label are fixed once constructed.
   */
  protected ItemQuickActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.label = label;
  }

  public abstract void setButtonModel(@Nullable ActionButtonModel buttonModel);

  public abstract void setModel(@Nullable ColorScheme model);

  @Nullable
  public ActionButtonModel getButtonModel() {
    return buttonModel;
  }

  @Nullable
  public ColorScheme getModel() {
    return model;
  }
}
