/*
 * Abstract data-binding base for a row with a container, a title text and an icon. It holds those
 * three views as public final fields for subclasses and callers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class IconRowBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView titleText;

    protected IconRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout container,
        androidx.appcompat.widget.AppCompatImageView leadingIcon,
        com.zennetec.sdk.mam.ui.views.TextView titleText,
        androidx.appcompat.widget.AppCompatImageView iconView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        // iconView receives the constructor's last argument, iconView2, not leadingIcon.
        this.iconView = iconView2;
        this.titleText = titleText;
    }
}
