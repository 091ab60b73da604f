/*
 * Abstract binding base for a description item row. It holds the row's image, icon view, title,
 * subtitle and container as public final fields, plus a bindable ColorScheme model. A concrete
 * subclass passes the looked-up views to the constructor and implements setModel. getModel only
 * returns the protected model field, which holds a value only after a subclass assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

/**
 * Base for the detail item layout; a concrete subclass implements setModel and supplies the views.
 */
public abstract class DialogItemDescriptionBinding extends ViewDataBinding {

    // variables
    @Nullable
    @Bindable
    protected ColorScheme model;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView titleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.zennetec.mobilesky.ui.core.views.IconView icon;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView subtitleText;

    /**
     * Views arrive already looked up and are kept in final fields, so they never change for the
     * binding's lifetime.
     */
    protected DialogItemDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView iconImage
        , com.zennetec.sdk.mam.ui.views.TextView titleText
        , androidx.constraintlayout.widget.ConstraintLayout container
        , com.zennetec.mobilesky.ui.core.views.IconView icon
        , com.zennetec.sdk.mam.ui.views.TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.container = container;
        this.icon = icon;
        this.subtitleText = subtitleText;
    }

    /**
     * Abstract, so this class never assigns model itself.
     */
    public abstract void setModel(@Nullable ColorScheme model);

  /**
   * Returns null until a subclass assigns model.
   */
  public ColorScheme getModel() {
    return model;
  }
}
