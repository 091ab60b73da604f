/*
 * Abstract binding for a menu screen built around a coordinator layout, a card with an image, a
 * title and a subtitle, a frame container, a bottom navigation bar and a progress view. It holds a
 * MoreTabsViewModel as a bindable variable: subclasses implement setMenuModel to store it and
 * refresh the views, and getMenuModel returns whatever was last stored. The constructor passes the
 * binding component, root and local field count to ViewDataBinding and keeps the listed views in
 * public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsViewModel;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class DynamicMenuBinding extends ViewDataBinding {
    @Bindable
    protected MoreTabsViewModel menuModel;
    public final LinearLayout linearContainer;
    public final CardView cardView;
    public final AppCompatImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final FrameLayout frameContainer;
    public final BottomNavigationView bottomNavigation;
    public final ProgressView progressView;
    public final CoordinatorLayout coordinatorLayout;


    protected DynamicMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout linearContainer, CardView cardView, AppCompatImageView imageView, TextView titleView,
        TextView subtitleView, FrameLayout frameContainer, FrameLayout toolbar,
        BottomNavigationView bottomNavigation, ProgressView progressView, CoordinatorLayout coordinatorLayout,
        FrameLayout appBarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearContainer = linearContainer;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.frameContainer = frameContainer;
        this.bottomNavigation = bottomNavigation;
        this.progressView = progressView;
        this.coordinatorLayout = coordinatorLayout;
    }

    public abstract void setMenuModel(MoreTabsViewModel menuModel);

  public MoreTabsViewModel getMenuModel() {
    return menuModel;
  }
}
