/*
 * Binds a list screen's floating action button to two variables: a ColorScheme that themes it and
 * a ListViewModel whose sync flag hides it. The setters mark bits 0x1 and 0x2 in mDirtyFlags and
 * request a rebind. executeBindings applies the theme or the visibility only when its own input
 * bit or the full-refresh bit 0x4 is set. No LiveData is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.errors.ListViewModel;
import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.requestor.mam.blackberry.R;

public class MapOverlayBinding extends ListScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        // Only the recycler and the gradient overlay are looked up by id, at indexes 2 and 3;
        // indexes 0 and 1 are the coordinator and the fab.
        sViewIds.put(R.id.rv_instances, 2);
        sViewIds.put(R.id.iv_gradient_overlay, 3);
    }

    public MapOverlayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
    }

    private MapOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Zero LiveData slots, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0, (CoordinatorLayout) objects[0], (FloatingActionButton) objects[1], (ImageView) objects[3], (RecyclerView) objects[2]);
        this.coordinator.setTag(null);
        this.fab.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setScreenViewModel(ColorScheme screenViewModel) {
        this.screenViewModel = screenViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setListViewModel(ListViewModel listViewModel) {
        this.listViewModel = listViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ColorScheme colorScheme = this.screenViewModel;
        ListViewModel listViewModel = this.listViewModel;
        Boolean b = null;
        int visibility = 0;
        // 0x6 is the list model bit or a full refresh. A null model or null flag unboxes to false,
        // which leaves the fab VISIBLE (0); true sets it GONE (8).
        if ((mDirtyFlags & 0x6L) != 0L && listViewModel != null) {
            b = listViewModel.isSyncEnabled();
        }
        if ((mDirtyFlags & 0x6L) != 0L) {
            boolean b2 = ViewDataBinding.safeUnbox(b);
            if ((mDirtyFlags & 0x6L) != 0L) {
                if (b2) {
                    mDirtyFlags |= 0x10L;
                } else {
                    mDirtyFlags |= 0x8L;
                }
            }
            if (b2) {
                visibility = 8;
            }
        }
        // 0x5 reapplies the theme only for a color scheme change or a full refresh; a list-only
        // change leaves it alone.
        if ((mDirtyFlags & 0x5L) != 0L) {
            ViewBindingAdapters.applyFabTheme(this.fab, colorScheme);
        }
        if ((mDirtyFlags & 0x6L) != 0L) {
            this.fab.setVisibility(visibility);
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
            // 0x4 is in both masks, so a single full pass both themes the fab and sets its
            // visibility.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int n, Object o) {
        // Ids 124 and 133 are the ones the two setters notify; any other id returns false.
        if (124 == n) {
            this.setScreenViewModel((ColorScheme) o);
            return true;
        }
        if (133 == n) {
            this.setListViewModel((ListViewModel) o);
            return true;
        }
        return false;
    }

}
