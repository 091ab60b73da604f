/*
 * Concrete binding for an offline list screen with a floating action button and an included
 * toolbar. setViewModel and setCacheParams store their variable and OR in a dirty bit, a change of
 * the observed flag sets another, and invalidateAll sets 0x10. executeBindings copies and clears
 * these bits, reapplies only the FAB visibility, FAB state and theme sections whose masks overlap,
 * and finally runs the toolbar's pending bindings. The toolbar is also invalidated, checked for
 * pending work and given the lifecycle owner alongside this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.blackberry.R;

import binding2.ViewBindingAdapters;
import app.theme.ColorScheme;

/**
 * Concrete offline list binding that watches the toolbar include and the cache params flag in two
 * observed slots.
 */
public class OfflineListBindingImpl extends OfflineListBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdToIndex;
    static {
        // Six binding slots: 0 root, 1 FAB, 2 toolbar include, 3 banner, 4 fragment container and
        // 5 recycler view, matching the casts in the constructor.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        viewIdToIndex = new SparseIntArray();
    }
    static {
        // The root at index 0 includes the simple toolbar at slot 2.
        includedLayouts.setIncludes(0
                , new String[] {"toolbar_simple"}
                , new int[] {2}
                , new int[] {  R.layout.toolbar_simple});
        viewIdToIndex.put(R.id.bannerMessageView, 3);
        viewIdToIndex.put(R.id.qr_scanner_fragment_container, 4);
        viewIdToIndex.put(R.id.recyclerView, 5);
    }

  /**
   * Begins with every bit set, so the binding is pending until the constructor's invalidateAll
   * narrows it to 0x10 and a pass clears it.
   */
  private long dirtyFlags = -1;

    public OfflineListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdToIndex));
    }
    private OfflineListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots: 0 for the toolbar binding and 1 for the params
        // model's flag, as dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (BannerMessageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (FloatingActionButton) bindings[1]
            , (ToolbarSimpleBinding) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.fab.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is invalidate-all and is part of masks 0x1a, 0x18 and 0x14.
                dirtyFlags = 0x10L;
        }
        // The toolbar keeps its own dirty flags, so it must be invalidated separately for it to
        // rebind fully too.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because this binding runs the
        // toolbar's bindings from its own executeBindings.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 124 routes to the color scheme and 133 to the params model; the same id 133 can mean
        // another variable in other bindings.
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else if (133 == variableId) {
            setCacheParams((com.zennetec.mobilesky.ui.params.ParamsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is only in mask 0x14, so a new colour scheme reapplies the FAB theme and the toolbar
     * scheme but never touches FAB visibility.
     */
    @Override
    public void setViewModel(ColorScheme ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in masks 0x1a and 0x18, so a new params model both re-registers its flag and
     * recomputes both FAB visibility calls.
     */
    @Override
    public void setCacheParams(com.zennetec.mobilesky.ui.params.ParamsViewModel CacheParams) {
        this.mCacheParams = CacheParams;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBannerChanged((ToolbarSimpleBinding) object, fieldId);
            case 1 :
                return onFlagChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 set here is in none of the masks tested in executeBindings, so it only keeps
     * hasPendingBindings true until the next pass.
     */
    private boolean onBannerChanged(ToolbarSimpleBinding Banner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlagChanged(ObservableBoolean Flag, int fieldId) {
        // fieldId 0 means the observable as a whole changed; any other property id is ignored and
        // no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock before anything is read, so a change
        // during the pass sets new bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ColorScheme viewModel = this.mViewModel;
        // flag stays null when mask 0x1a is clear, and the registration for slot 1 is then left
        // untouched.
        androidx.databinding.ObservableBoolean flag = null;
        com.zennetec.mobilesky.ui.params.ParamsViewModel cacheParams = this.mCacheParams;
        boolean flag$get = false;
        // isSubmittable is called only when 0x8 or 0x10 is set and cacheParams is non-null. For
        // example, a flag-only change (0x2) yields false without calling it.
        boolean cacheParamsFabVisible;


        // 0x1a covers a flag change (0x2), a new params model (0x8) and full invalidation (0x10).
        if ((dirtyFlags & 0x1aL) != 0) {
                // read cacheParams.isFabVisible()
                cacheParamsFabVisible = (dirtyFlags & 0x18L) != 0 && cacheParams != null
                        ? cacheParams.isSubmittable() : false;

                // With a null params model, flag stays null, so the registration is cleared,
                // flag$get stays false and setFloatingButtonVisible receives false.
                if (cacheParams != null) {
                    // read cacheParams.flag
                    flag = cacheParams.observableFlag;
                }
                // A null flag clears slot 1, so a replaced params model stops triggering updates
                // from its old flag.
                updateRegistration(1, flag);


                if (flag != null) {
                    // read cacheParams.flag.get()
                    flag$get = flag.get();
                }
        } else {
            // This value is assigned only to satisfy definite assignment; it is read solely under
            // mask 0x18, which is a subset of 0x1a.
            cacheParamsFabVisible = false;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // If a flag-only change (0x2) arrives, this runs but the visibility state below does
            // not.
            ViewBindingAdapters.setFloatingButtonVisible(this.fab, flag$get);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapters.setVisibleState(this.fab, cacheParamsFabVisible);
        }
        // 0x14 refreshes the theme on a color scheme change (0x4) or full invalidation, and passes
        // the scheme on to the toolbar.
        if ((dirtyFlags & 0x14L) != 0) {
            // A null scheme is passed through as is to both applyFabTheme and the toolbar.
            ViewBindingAdapters.applyFabTheme(this.fab, viewModel);
            // The toolbar's variable is set before executeBindingsOn below, so the toolbar binds
            // the new scheme in this same pass.
            this.toolbarBinding.setViewModel(viewModel);
        }
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
