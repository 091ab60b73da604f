/*
 * Binds a location cell layout. Its views are found once by id and exposed through the
 * OfflineMapBinding fields, and it has no variables or observables. The public constructor
 * collects the root and five views into a six-slot array, and the private constructor casts those
 * slots into the parent's fields. mDirtyFlags tracks whether a rebind is pending: -1 until the
 * first executeBindings, 1 after invalidateAll, and 0 once bindings run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class LocationCellBinding extends OfflineMapBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.cornerOfflineCloud, 1);
        viewIdMap.put(R.id.location_cell_constraint_layout, 2);
        viewIdMap.put(com.solmetro.gd.R.id.title, 3);
        viewIdMap.put(R.id.value, 4);
        viewIdMap.put(R.id.map_view, 5);
    }

    public LocationCellBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    private LocationCellBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, so the map view in bindings[5] goes
        // third and the root FrameLayout in bindings[0] goes fourth.
        super(dataBindingComponent, root, 0, (CornerOfflineCloudView) bindings[1], (ConstraintLayout) bindings[2], (MapView) bindings[5], (FrameLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[4]);
        this.mapContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        return true;
    }
}
