/*
 * Holds the RecyclerView and the SwipeRefreshLayout around it as final public fields, fixed once
 * by the concrete subclass's constructor, so callers reach both views without lookups.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base for a list inside a swipe-to-refresh layout; it has no bindable variables.
 */
public abstract class FragmentGlobalSearchSuggestionsBinding extends ViewDataBinding {

    public final RecyclerView list;

    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The views are taken from the inflated layout and held for direct access.
     */
    protected FragmentGlobalSearchSuggestionsBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView list,
            SwipeRefreshLayout swipeRefresh) {
        // The base constructor runs first with the root; the two views are assigned after it and
        // cannot be replaced later.
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.swipeRefresh = swipeRefresh;
    }


}
