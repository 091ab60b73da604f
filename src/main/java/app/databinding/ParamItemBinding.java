/*
 * Abstract binding for a parameter row. It exposes the container, the title and value text views
 * and an icon, and keeps the bound Param in mParam. A subclass fills mParam through setParam, and
 * getParam returns it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.params.Param;

public abstract class ParamItemBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final com.zennetec.sdk.mam.ui.views.TextView titleText;

    public final com.zennetec.sdk.mam.ui.views.TextView valueText;

    public final android.widget.ImageView icon;

    @Bindable
    protected Param mParam;

    protected ParamItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView badgeBig
        , com.zennetec.sdk.mam.ui.views.TextView badgeText
        , android.widget.ImageView icon
        , androidx.constraintlayout.widget.ConstraintLayout container
        , com.zennetec.sdk.mam.ui.views.TextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout paramRow
        , com.zennetec.sdk.mam.ui.views.TextView valueText
    ) {
        // The superclass is set up before the view fields are assigned; the constructor's
        // arguments come in a different order from the fields, and each is stored by name.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.valueText = valueText;
        this.icon = icon;
    }
    public abstract void setParam(Param param);

  public Param getParam() {
    return mParam;
  }
}
