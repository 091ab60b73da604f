/*
 * Keeps a nested-list cell's title and footer container in step with three LiveData values of the
 * bound cell: progress, empty state and visibility. Setters and LiveData callbacks OR input bits
 * into mDirtyFlags under the object lock and request a rebind. executeBindings then takes and
 * clears those bits in one locked step, derives further bits for intermediate results, and applies
 * visibility to the views. The slot numbers passed to updateLiveDataRegistration (0 progress, 1
 * visibility, 2 empty state) are the localFieldId values that onFieldChange later receives, so the
 * two must match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.ui.core.views.NestedRecyclerView;
import com.zennetec.mobilesky.ui.documents.templates.cells.TemplateViewModel;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.floorlist.BooleanLiveData;

/**
 * Shows the footer container while the cell's visible flag is set. The title is shown only when the
 * cell is not loading, is enabled, and its visibility value is false.
 */
public class NestedRecyclerBinding extends CellBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression; the recycler view is found by id and
     * stored at index 3 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    
    public NestedRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // Walks the inflated tree once and collects 4 views into an array: index 0 root, 1
            // container, 2 title, 3 recycler, which the private constructor then casts.
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NestedRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 3 is the number of LiveData observer slots that onFieldChange dispatches on.
        super(bindingComponent, root, 3, (LinearLayout) bindings[1]
            , (NestedRecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial dirty value with the full-rebind bit, so the first
        // executeBindings evaluates every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 stands for a full rebind; it is inside both the 0x1f and 0x1a masks in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit remains, which holds from construction until executeBindings
            // has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 133 is the variable id for the cell; any other id is rejected by returning false.
        if (133 == variableId) {
            setCell((TemplateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCell(@Nullable TemplateViewModel Cell) {
        this.cell_ = Cell;
        synchronized(this) {
            // Bit 0x8 marks a new cell, which forces its LiveData to be fetched and re-registered
            // on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot; each case routes to a handler that sets the
        // matching input bit, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingLiveData((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeVisibilityLiveData((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeTemplateItemState((BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingLiveData(MutableLiveData<Boolean> LoadingLiveData, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the binding dirty; any other id returns
        // false and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityLiveData(MutableLiveData<Boolean> VisibilityLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTemplateItemState(BooleanLiveData TemplateItemState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means changes arriving during the pass
            // set fresh bits for the next one rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TemplateViewModel cell = this.cell_;
        LiveData<Boolean> loadingLiveData = null;
        BooleanLiveData templateItemState = null;
        LiveData<Boolean> visibilityLiveData = null;
        boolean loading = false;
        boolean notLoading = false;
        boolean templateItemEnabled = false;
        boolean titleVisible = false;

        // Any input bit triggers re-reading progress; the result picks bit 0x100 (not loading) or
        // 0x80 (loading) for the later steps.
        if ((dirtyFlags & 0x1fL) != 0) {
                if (cell != null) {
                    loadingLiveData = cell.getProgressLiveData();
                }
                updateLiveDataRegistration(0, loadingLiveData);

                // A null cell, LiveData or value unboxes to false, which counts as not loading.
                loading = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
                notLoading = !loading;
                if(notLoading) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
        }

        // The empty-state LiveData is only read when not loading; while loading,
        // templateItemEnabled stays false.
        if ((dirtyFlags & 0x100L) != 0) {
                if (cell != null) {
                    templateItemState = cell.getHasEmptyState();
                }
                updateLiveDataRegistration(2, templateItemState);

                templateItemEnabled = ViewDataBinding.safeUnbox(templateItemState != null ? templateItemState.getValue() : null);
        }

        if ((dirtyFlags & 0x1fL) != 0) {
                // Example: loading true gives false here, so 0x20 is set and the visibility read
                // below is skipped.
                templateItemEnabled = notLoading ? templateItemEnabled : false;
                if(templateItemEnabled) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
        }

        // Reached only when not loading and the empty state is true; the title then shows when the
        // visible value is false or null.
        if ((dirtyFlags & 0x40L) != 0) {
                if (cell != null) {
                    visibilityLiveData = cell.getVisible();
                }
                updateLiveDataRegistration(1, visibilityLiveData);

                titleVisible = !ViewDataBinding.safeUnbox(visibilityLiveData != null ? visibilityLiveData.getValue() : null);
        }

        if ((dirtyFlags & 0x1fL) != 0) {
                // Worked case: not loading, empty state true and visible false give titleVisible
                // true; with visible true the title hides and the container shows.
                titleVisible = templateItemEnabled ? titleVisible : false;
        }
        // The container holds the footer buttons: it shows while the cell's visible flag is set
        // (the footer has buttons); 0x1a is visibility, cell or full rebind.
        if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Boolean> footerVisible = cell != null ? cell.getVisible() : null;
                // Registers slot 1 again so visibility changes still raise bit 0x2 even when the
                // title branch above was skipped.
                updateLiveDataRegistration(1, footerVisible);
                ViewBindingAdapters.setVisibleState(this.container,
                        ViewDataBinding.safeUnbox(footerVisible != null ? footerVisible.getValue() : null));
        }
        if ((dirtyFlags & 0x1fL) != 0) {
                // Applied on every pass that had an input change, with false whenever the branches
                // above were not taken.
                ViewBindingAdapters.setVisibleState(this.titleView, titleVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingLiveData
        flag 1 (0x2L): visibilityLiveData
        flag 2 (0x4L): templateItemState
        flag 3 (0x8L): cell
        flag 4 (0x10L): null
        flag 5 (0x20L): !(!safeUnbox(loadingLiveData.value) && safeUnbox(templateItemState.value))
        flag 6 (0x40L): !safeUnbox(loadingLiveData.value) && safeUnbox(templateItemState.value)
        flag 7 (0x80L): safeUnbox(loadingLiveData.value)
        flag 8 (0x100L): !safeUnbox(loadingLiveData.value)
    flag mapping end*/
}
