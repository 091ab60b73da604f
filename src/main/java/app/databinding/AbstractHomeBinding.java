/*
 * Declares the abstract data binding for a home screen layout: it exposes views of the inflated
 * layout as public final fields and holds the AlpViewModel the layout binds against. A concrete
 * subclass passes the view instances to the constructor and implements setViewModel, which is how
 * the protected viewModel field gets its value; getViewModel just reads that field back.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.ui.homepage.AlpViewModel;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class AbstractHomeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final UserHomeBinding bannerView;

    @NonNull
    public final LayoutNewUpdateMessageBinding progressOverlay;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView title;

    @Bindable
    protected AlpViewModel viewModel;

    protected AbstractHomeBinding(Object component, View root, int numProperties, CoordinatorLayout coordinator,
                                  FrameLayout layoutContentFrame, BannerMessageView bannerMessageView, FloatingActionButton fab,
                                  UserHomeBinding layoutBannerMessage, LayoutNewUpdateMessageBinding layoutRequestProgress,
                                  ProgressView progressView, RecyclerView listView, LinearLayout navView,
                                  SwipeRefreshLayout refreshLayout, TextView title) {
        // The base class is set up with component, root and numProperties before any field is
        // assigned, as Java requires super to run first.
        super(component, root, numProperties);

        this.contentFrame = layoutContentFrame;
        this.fab = fab;
        // bannerView is filled from the layoutBannerMessage argument and progressOverlay from
        // layoutRequestProgress, so field names and parameter names differ.
        this.bannerView = layoutBannerMessage;
        this.progressOverlay = layoutRequestProgress;
        this.recyclerView = listView;
        this.refreshLayout = refreshLayout;
        this.title = title;
    }

    /**
     * Accepts null, as the annotation allows; storing the value is left to the subclass.
     */
    public abstract void setViewModel(@Nullable AlpViewModel viewModel);

  public AlpViewModel getViewModel() {
    return viewModel;
  }
}
