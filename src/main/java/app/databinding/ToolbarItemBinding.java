/*
 * Abstract binding that keeps a toolbar, an icon view and a title view as final public fields and
 * takes a ColorScheme through an abstract setItem.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.theme.ColorScheme;

abstract public class ToolbarItemBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected ColorScheme mItem;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView titleView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected ToolbarItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zennetec.sdk.mam.ui.views.TextView buttonTitle
        , androidx.appcompat.widget.AppCompatImageView iconView
        , com.zennetec.sdk.mam.ui.views.TextView titleView
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.constraintlayout.widget.ConstraintLayout toolbarContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }
    public abstract void setItem(@Nullable ColorScheme Item);
}
