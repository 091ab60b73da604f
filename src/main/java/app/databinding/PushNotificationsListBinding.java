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
import ui.pushnotifications.OfflineStateModel;

/**
 * Base binding for the push notifications list. offlineState and bannerViewModel are set only
 * through the abstract setters, which subclasses implement.
 */
public abstract class PushNotificationsListBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ToolbarBinding5 toolbar;
    @NonNull
    public final TextView title;
    @Bindable
    protected OfflineStateModel offlineState;
    @Bindable
    protected ColorScheme bannerViewModel;

    protected PushNotificationsListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BannerMessageView offlineView, ConstraintLayout rootLayout, RecyclerView recyclerView
        , ToolbarBinding5 toolbar, TextView title) {
        // The local field count fixes how many observable slots the base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.title = title;
    }

    public abstract void setBannerViewModel(@Nullable ColorScheme bannerViewModel);

    public abstract void setOfflineState(@Nullable OfflineStateModel offlineState);

  public OfflineStateModel getOfflineState() {
    return offlineState;
  }

  public ColorScheme getBannerViewModel() {
    return bannerViewModel;
  }
}
