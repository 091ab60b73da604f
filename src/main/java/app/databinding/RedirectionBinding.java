/*
 * Base binding for a redirection layout. It exposes the container, title and subtitle views and
 * holds a Redirection as a bindable variable. Subclasses supply setRedirection, and getRedirection
 * returns whatever mRedirection currently holds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.Redirection;

public abstract class RedirectionBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final TextView subtitleView;
    public final TextView titleView;
    @Bindable
    protected Redirection mRedirection;

    protected RedirectionBinding(Object dataBindingComponent, View root, int index, ImageView iconView, ConstraintLayout container, TextView idItemBottomSpace, TextView subtitleView) {
        super(dataBindingComponent, root, index);
        this.container = container;
        // The title view arrives through the idItemBottomSpace parameter; iconView is passed in,
        // but no field holds it.
        this.titleView = idItemBottomSpace;
        this.subtitleView = subtitleView;
    }

    public abstract void setRedirection(Redirection redirection);

  public Redirection getRedirection() {
    return mRedirection;
  }
}
