/*
 * Abstract binding base for an alert body layout. It keeps the five view references that a
 * concrete subclass resolves from the inflated root, plus the bindable alert that the subclass's
 * setAlert stores and getAlert returns.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.actions.AlertModel;

public abstract class BaseAlertBodyBinding extends ViewDataBinding {
    @Bindable
    protected AlertModel mAlert;
    public final ConstraintLayout rootLayout;
    public final View divider;
    public final TextView titleText;
    public final Space spacer;
    public final TextView messageText;

    protected BaseAlertBodyBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, View divider, TextView titleText, Space spacer, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.spacer = spacer;
        this.messageText = messageText;
    }
        /**
         * getAlert reads mAlert directly, so it returns whatever the implementing subclass stores
         * there.
         */
        public abstract void setAlert(AlertModel Alert);

  public AlertModel getAlert() {
    return mAlert;
  }
}
