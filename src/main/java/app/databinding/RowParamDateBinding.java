/*
 * Abstract base for a date parameter row. The subclass constructor passes its mapped views in a
 * fixed order, and this class stores them as five final fields. It also holds the bindable Param:
 * the subclass's setParam writes it and getParam returns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class RowParamDateBinding extends ViewDataBinding {

    /**
     * These view fields are assigned once in the constructor and never reassigned.
     */
    public final ConstraintLayout container;
    public final ImageView leadingIcon;
    public final TextView subtitleView;
    public final TextView titleView;
    public final ImageView trailingIcon;
    /**
     * Null until setParam runs. The subclass's rebind pass reads it to fill the views.
     */
    @Bindable
    protected Param mParam;

    /**
     * Parameter names do not match the fields they fill: idItemAdditionHeader becomes titleView,
     * and paramItemSeparator is accepted but never stored.
     */
    protected RowParamDateBinding(Object dataBindingComponent, View root, int index, TextView idItemAdditionHeader, View paramItemSeparator, ImageView leadingIcon, ImageView trailingIcon, ConstraintLayout container, TextView subtitleView) {
        // index is passed on as the superclass's local field count; the subclass passes 0.
        super(dataBindingComponent, root, index);
        this.titleView = idItemAdditionHeader;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.container = container;
        this.subtitleView = subtitleView;
    }

    /**
     * Implementations record the param and request a rebind.
     */
    public abstract void setParam(Param param);

  /**
   * Returns the last stored Param, or null if none has been set.
   */
  public Param getParam() {
    return mParam;
  }
}
