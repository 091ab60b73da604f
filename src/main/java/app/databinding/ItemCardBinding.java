/*
 * Abstract binding that holds final references to a card's icon, container, label and badge views,
 * supplied once through the constructor. It declares no bindable variables, so a subclass or
 * caller sets their content directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ItemCardBinding extends ViewDataBinding {
    public final ImageView icon;
    public final LinearLayout container;
    public final TextView label;
    public final ImageView badge;

    protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, LinearLayout container,
        TextView label,
        ImageView badge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.label = label;
        this.badge = badge;
    }
}
