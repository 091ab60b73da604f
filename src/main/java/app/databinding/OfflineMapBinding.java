/*
 * Abstract data binding for a map layout with offline texts. It exposes the map view, its
 * container and the offline title and message texts as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class OfflineMapBinding extends ViewDataBinding {

    public final MapView map;

    public final FrameLayout mapContainer;

    public final TextView offlineTitle;
    
    public final TextView offlineMessage;

    /**
     * Stores four of the passed views. The offline view and the root layout are accepted but not
     * kept.
     */
    protected OfflineMapBinding(Object componentBinding, View view, int localFieldCount,
                                CornerOfflineCloudView offline,
                                ConstraintLayout root, MapView map,
                                FrameLayout mapContainer, TextView offlineTitleView, TextView offlineMessageView) {
        super(componentBinding, view, localFieldCount);
        this.map = map;
        this.mapContainer = mapContainer;
        this.offlineTitle = offlineTitleView;
        this.offlineMessage = offlineMessageView;
    }
}
