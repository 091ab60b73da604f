/*
 * Holds final references to a container, an empty-state text, an icon and a recycler view, each
 * assigned once in the constructor for subclasses and callers to use.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base binding for a list screen: a recycler view plus an empty-state text and icon.
 */
public abstract class MapClusterDialogBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The root parameter is not stored; only container, empty view, icon and recycler are exposed.
     */
    protected MapClusterDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                           LinearLayout container, LinearLayout root, ImageView iconView,
                           RecyclerView recyclerView, TextView emptyView
    ) {
        // The parameters come in a different order from the fields (container, root, icon,
        // recycler, empty view), so callers must pass views in that parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.emptyView = emptyView;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
    }

}
