/*
 * Concrete bindings map the image cell layout and pass its views to this constructor, which keeps
 * three of them as final fields for callers that set the icon and the title text.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Abstract binding exposing the outer container, icon and title; the corner cloud view and
 * container2 are passed but not stored.
 */
abstract public class CellImageBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final com.zennetec.sdk.ui.views.NowImageView iconView;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView titleView;

    protected CellImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView cornerOfflineCloud
        , androidx.constraintlayout.widget.ConstraintLayout container2
        , com.zennetec.sdk.ui.views.NowImageView iconView
        , android.widget.FrameLayout container
        , com.zennetec.sdk.mam.ui.views.TextView titleView
    ) {
        // The base setup runs first; _localFieldCount tells it how many observable fields the
        // subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
