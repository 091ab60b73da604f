/*
 * Abstract binding for a layout whose one exposed view is a text button. It holds two bindable
 * values, a color scheme and an action button model, which concrete subclasses assign through the
 * abstract setters. Callers read them back through the getters, which return null until a value
 * has been assigned.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import app.theme.ColorScheme;

public abstract class ActionButtonBinding extends ViewDataBinding {
    public final TextView button;
    @Bindable
    protected ColorScheme mViewModel;
    @Bindable
    protected ActionButtonModel mActionButton;

    protected ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView button
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
    public abstract void setViewModel(ColorScheme ViewModel);
    public abstract void setActionButton(ActionButtonModel ActionButton);

  public ColorScheme getViewModel() {
    return mViewModel;
  }

  public ActionButtonModel getActionButton() {
    return mActionButton;
  }
}
