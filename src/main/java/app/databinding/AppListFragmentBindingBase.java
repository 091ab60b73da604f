/*
 * Holds the list screen's bindable ApplicationListViewModel and final references to seven of its
 * views, which a subclass sets once through the long constructor. The subclass must implement
 * setListViewModel, and getListViewModel reads back the protected field. Fourteen views are passed
 * in, but only the stored seven are reachable through this type.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for the list screen layout; it keeps only some of the views it receives as fields.
 */
public abstract class AppListFragmentBindingBase extends ViewDataBinding {

    /**
     * Protected, so only subclasses and this package write it; it is null until assigned.
     */
    @Bindable
    protected ui.applist.ApplicationListViewModel listViewModel;
    /**
     * These fields are final and assigned once, so the set of reachable views is fixed at
     * construction.
     */
    public final androidx.appcompat.widget.AppCompatImageView navIcon;
    public final android.widget.LinearLayout bannerContainer;
    public final androidx.recyclerview.widget.RecyclerView recyclerList;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final com.zennetec.sdk.mam.ui.views.TextView titleText;
    public final com.zennetec.sdk.mam.ui.views.TextView subtitleText;

    /**
     * navLayout, contentSurface, listContainer, appBar, bannerLayout, progress and listSurface are
     * accepted but not stored, so subclasses cannot reach them from here.
     */
    protected AppListFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView navIcon
        , com.google.android.material.appbar.CollapsingToolbarLayout navLayout
        , android.widget.LinearLayout bannerContainer
        , androidx.coordinatorlayout.widget.CoordinatorLayout contentSurface
        , android.widget.LinearLayout listContainer
        , androidx.recyclerview.widget.RecyclerView recyclerList
        , com.google.android.material.appbar.AppBarLayout appBar
        , com.zennetec.mobilesky.ui.offline.BannerMessageView bannerLayout
        , com.zennetec.nowviews.ProgressView progress
        , android.widget.LinearLayout listSurface
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , com.zennetec.sdk.mam.ui.views.TextView titleText
        , com.zennetec.sdk.mam.ui.views.TextView subtitleText
        ) {
        // _localFieldCount sets how many observable slots the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is stored as passed, so a null argument becomes a null field.
        this.navIcon = navIcon;
        this.bannerContainer = bannerContainer;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * The concrete binding stores the model in listViewModel and schedules a rebind.
     */
    public abstract void setListViewModel(ui.applist.ApplicationListViewModel ListViewModel);

  /**
   * Returns the stored model directly; it is null until assigned.
   */
  public ui.applist.ApplicationListViewModel getListViewModel() {
    return listViewModel;
  }
}
