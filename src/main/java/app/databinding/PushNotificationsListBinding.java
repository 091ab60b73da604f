/*
 * Base binding for a push-notification list screen, bound to a notification view model and a color
 * scheme. It holds a root layout, a list, a title and an included simple toolbar. Subclasses
 * implement the two setters and write the protected fields; the getters return the last stored
 * values.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorScheme;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;
import ui.pushnotifications.PushNotificationViewModel;

public abstract class PushNotificationsListBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ToolbarSimpleBinding toolbarLayout;
    @NonNull
    public final TextView title;
    /**
     * Both variables are null until the subclass setters store them.
     */
    @Bindable
    protected PushNotificationViewModel mViewModel;
    @Bindable
    protected ColorScheme mThemeColors;

    protected PushNotificationsListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BannerMessageView offlineView, ConstraintLayout rootLayout, RecyclerView recyclerView
        , ToolbarSimpleBinding toolbar, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        // toolbarLayout holds the child binding passed as toolbar, so the toolbar's views are
        // reached through that binding.
        this.toolbarLayout = toolbar;
        this.title = title;
    }

    public abstract void setThemeColors(@Nullable ColorScheme themeColors);

    public abstract void setViewModel(@Nullable PushNotificationViewModel viewModel);

  public PushNotificationViewModel getViewModel() {
    return mViewModel;
  }

  public ColorScheme getThemeColors() {
    return mThemeColors;
  }
}
