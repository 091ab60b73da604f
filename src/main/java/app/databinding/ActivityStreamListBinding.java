/*
 * Abstract binding that keeps six views and a nested CardTitleBinding as final public fields, set
 * once in the constructor, and declares setters for a ColorScheme item and a favorites view model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.theme.ColorScheme;

abstract public class ActivityStreamListBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected ColorScheme mItem;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView emptyState;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout errorState;
    @NonNull
    public final android.widget.LinearLayout footer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Holds the binding object of another layout rather than a view, so that layout's views are
     * reached through it.
     */
    @NonNull
    public final CardTitleBinding shadowView;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView tvSortType;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    protected ActivityStreamListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zennetec.mobilesky.ui.offline.BannerMessageView bannerView
        , com.zennetec.sdk.mam.ui.views.TextView errorLayout
        , androidx.constraintlayout.widget.ConstraintLayout errorState
        , com.zennetec.nowviews.ProgressView progressView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , CardTitleBinding shadowView
        , android.widget.LinearLayout footer
        , com.zennetec.sdk.mam.ui.views.TextView statusView
    ) {
        // _localFieldCount is handed to the base class, which sizes its observer slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyState = errorLayout;
        this.errorState = errorState;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.shadowView = shadowView;
        this.footer = footer;
        this.tvSortType = statusView;
    }
    /**
     * Each concrete binding decides how the item and view model reach the views; both setters
     * accept null.
     */
    public abstract void setItem(@Nullable ColorScheme Item);
    public abstract void setSwipeState(@Nullable favorites.FavoritesViewModel SwipeState);
}
