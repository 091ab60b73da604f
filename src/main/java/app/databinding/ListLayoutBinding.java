/*
 * Binds a list screen whose visibility follows two LiveData values read from a list-state view
 * model. setListState stores the model and sets a dirty bit, and onFieldChange sets a per-LiveData
 * bit when an observed value changes. executeBindings then snapshots and clears those bits,
 * re-reads only the sources they cover, re-registers observers and passes the results to container
 * and emptyText. The bits are 0x1 for the refreshing LiveData, 0x2 for the entries LiveData, 0x4
 * for a replaced listState and 0x8 for full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.requestor.mam.blackberry.R;

import binding2.ViewBindingAdapters;
import app.floorlist.BooleanLiveData;
import app.reportui.DocumentViewModel;
import app.velvirex.ItemSectionsViewModel;

public class ListLayoutBinding extends NestedListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the recycler view is found by id, at index 3; indices 0 to 2 are tagged views, and
        // index 0 is kept here as contentLayout.
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    @NonNull
    private final ConstraintLayout contentLayout;
    private long mDirtyFlags = -1L;

    public ListLayoutBinding(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        this(
            bindingComponent,
            root,
            mapBindings(
                bindingComponent,
                root,
                4,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    private ListLayoutBinding(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root,
        @NonNull Object[] bindings
    ) {
        // Two local field slots exist: slot 0 holds the refreshing LiveData and slot 1 the entries
        // LiveData, matching the ids used in onFieldChange and executeBindings.
        super(
            bindingComponent,
            root,
            2,
            (android.widget.LinearLayout) bindings[1],
            (com.zennetec.mobilesky.ui.core.views.NestedRecyclerView) bindings[3],
            (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        );
        this.container.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 133 is the only id accepted; a value of another type fails the cast with
        // ClassCastException.
        if (133 == variableId) {
            setListState((ItemSectionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListState(@Nullable ItemSectionsViewModel ListState) {
        this.listState = ListState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Listeners of property 133 are told first, then a pass is scheduled that will see bit
        // 0x4.
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        switch (localFieldId) {
            case 0:
                return onRefreshingChanged(
                    (androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object,
                    fieldId
                );
            case 1:
                return onEntriesChanged(
                    (BooleanLiveData) object,
                    fieldId
                );
        }
        return false;
    }

    private boolean onRefreshingChanged(
        @Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> object,
        int fieldId
    ) {
        // Only field id 0 marks the slot dirty; any other id returns false, so onFieldChange asks
        // for no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onEntriesChanged(
        @Nullable BooleanLiveData object,
        int fieldId
    ) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step means a change that lands during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DocumentViewModel listState = this.listState;
        MutableLiveData<java.lang.Boolean> refreshing = null;
        boolean refreshingValue = false;
        BooleanLiveData entries = null;
        boolean entriesValue = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is 0x1, 0x4 and 0x8. For example, setListState leaves 0x4, which matches
            // both 0xd and 0xe, so both LiveData are re-read. A change on the entries LiveData
            // alone leaves 0x2, which misses 0xd, so container is not rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (listState != null) {
                        // read listState.toggleLiveData
                        refreshing = listState.getToggleLiveData();
                    }
                // Moves the slot 0 observer to the current LiveData; with a null listState the
                // LiveData is null and the slot's old observer is dropped.
                updateLiveDataRegistration(0, refreshing);

                // A null LiveData or a null value unboxes to false.
                refreshingValue = androidx.databinding.ViewDataBinding.safeUnbox(refreshing != null ? refreshing.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (listState != null) {
                        // read listState.progressLiveData
                        entries = listState.getProgressLiveData();
                    }
                updateLiveDataRegistration(1, entries);

                entriesValue = androidx.databinding.ViewDataBinding.safeUnbox(entries != null ? entries.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // emptyText follows the entries value and container follows the refreshing value, and
            // each is written only when its own mask matches.
            ViewBindingAdapters.setVisibleState(this.emptyText, entriesValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapters.setVisibleState(this.container, refreshingValue);
        }
    }

}
