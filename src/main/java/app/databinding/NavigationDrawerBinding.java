/*
 * Themes a navigation drawer's switch and a contained banner binding from a ColorScheme.
 * setViewModel stores the scheme, sets a dirty bit and requests a rebind. executeBindings then
 * applies the scheme to the switch through a binding adapter, hands it to the banner binding and
 * flushes that binding. Invalidation, pending-binding checks and the lifecycle owner are also
 * forwarded to the banner binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import binding2.ViewBindingAdapters;
import com.google.android.material.navigation.NavigationView;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.theme.ColorScheme;

public class NavigationDrawerBinding extends BannerSettingsBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * Pending-work bits: 1 included toolbar changed, 2 view model replaced, 4 full invalidation;
     * all access happens under synchronized(this).
     */
    private long mDirtyFlags;

    public NavigationDrawerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: 0 the navigation view, 1 the linear layout, 2 the switch, 3 the included
        // toolbar, 4 to 10 the views known only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIds));
    }

    private NavigationDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, the one that onFieldChange routes to onToolbarChange.
        super(bindingComponent, root, 1
                , (SwitchCompat) bindings[2]
                , (BannerMessageView) bindings[5]
                , (View) bindings[10]
                , (LinearLayout) bindings[1]
                , (ScrollView) bindings[4]
                , (NavigationView) bindings[0]
                , (ToolbarSimpleBinding) bindings[3]
                , (ConstraintLayout) bindings[6]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[8]
        );
        this.mDirtyFlags = -1L;
        this.switchCompat.setTag((Object) null);
        this.linearLayout.setTag((Object) null);
        this.navigationView.setTag((Object) null);
        setContainedBinding(this.bannerView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 alone satisfies mask 6, so the theme is applied again on the next pass.
            this.mDirtyFlags = 4L;
        }
        this.bannerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.bannerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 124 is accepted, and its value is cast to ColorScheme.
        if (124 != variableId) {
            return false;
        }
        setViewModel((ColorScheme) variable);
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.bannerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable ColorScheme viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // fieldId 0 of local field 0 sets bit 1. That bit lies outside mask 6, so it
                // schedules a rebind without applying the theme again.
                return onToolbarChange((ToolbarSimpleBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onToolbarChange(ToolbarSimpleBinding toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared together under the lock; later changes start a
        // fresh set of bits.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ColorScheme viewModel = this.mViewModel;
        // Example: setViewModel leaves 2, and 2 & 6 = 2, so the switch and the banner both receive
        // the scheme; a null scheme is passed on unchanged.
        if ((6 & dirtyFlags) != 0) {
            ViewBindingAdapters.applySwitchTheme(this.switchCompat, viewModel);
            this.bannerView.setViewModel(viewModel);
        }
        // Flushed on every pass so the banner applies the scheme it was just given.
        executeBindingsOn(this.bannerView);
    }

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(11);
        includes = includedLayouts;
        // Slot 1 includes the simple toolbar layout at slot 3; the id-only views below fill slots
        // 4 to 10.
        includedLayouts.setIncludes(1, new String[]{"toolbar_simple"}, new int[]{3}, new int[]{R.layout.toolbar_simple});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.navigation_menu_scroll_view, 4);
        sparseIntArray.put(R.id.bannerMessageView, 5);
        sparseIntArray.put(R.id.swipe_from_edge, 6);
        sparseIntArray.put(R.id.swipe_from_edge_info, 7);
        sparseIntArray.put(R.id.swipe_from_edge_title, 8);
        sparseIntArray.put(R.id.swipe_from_edge_desc, 9);
        sparseIntArray.put(R.id.divider, 10);
    }
}
