/*
 * Base binding for a legend item that exposes icon, title, container, subtitle and badge views as
 * public final fields. It holds no variables and binds nothing itself. A subclass passes the five
 * views, already found in its layout, to this constructor in the order of its parameters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class LegendItemBaseBinding extends ViewDataBinding{
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ImageView badge;

    protected LegendItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView title
        , LinearLayout container
        , TextView subtitle
        , ImageView badge
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.container = container;
        this.subtitle = subtitle;
        this.badge = badge;
    }

}
