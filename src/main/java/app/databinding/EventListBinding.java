/*
 * Connects a DocumentViewModel to a SwipeRefreshLayout that wraps a RecyclerView.
 * setEventsViewModel stores the model and sets bit 0x4. executeBindings then reads the model's
 * busy and loading LiveData, registers them as observed fields 0 and 1, and feeds their unboxed
 * values to the refresher's enabled state and refreshing indicator. When either LiveData later
 * emits, onFieldChange routes by field slot to a handler that sets that field's bit (0x1 or 0x2),
 * so the next rebind updates only the matching property. invalidateAll sets 0x8, which every mask
 * includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zennetec.requestor.mam.blackberry.R;

import binding2.ViewBindingAdapters;
import app.floorlist.BooleanLiveData;
import app.reportui.DocumentViewModel;

public class EventListBinding extends EventListBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is found by id, in slot 2; slot 0 is the container and slot 1 the
        // refresher.
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public EventListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EventListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves the two observation slots later filled by
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.container.setTag(null);
        this.refresher.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both 0xd and 0xe, so a full invalidation recomputes both
                // refresher properties.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 133 is the variable id for the events view model; any other id returns false.
        if (133 == variableId) {
            setEventsViewModel((DocumentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventsViewModel(@Nullable DocumentViewModel EventsViewModel) {
        // Stored before the 0x4 bit is set, so the triggered rebind reads the new model and
        // re-registers its LiveData.
        this.model = EventsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    /**
     * fieldId 0 means the observed LiveData's value changed. Setting 0x1 satisfies the 0xd mask,
     * and returning true tells ViewDataBinding to request a rebind.
     */
    private boolean onBannerVisibleChanged(MediatorLiveData<Boolean> BannerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which only the 0xe mask tests, so a loading emission updates just setRefreshing.
     */
    private boolean onRefreshStateChanged(BooleanLiveData RefreshState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 is the busy LiveData and 1
        // the loading LiveData. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onBannerVisibleChanged((MediatorLiveData<Boolean>) object, fieldId);
            case 1 :
                return onRefreshStateChanged((BooleanLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so a bit set during this pass triggers a later
        // rebind instead of being cleared here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<?> eventsViewModelBusyLiveData = null;
        boolean androidxDatabindingSafeUnboxEventsViewModelBusyLiveData = false;
        DocumentViewModel eventsViewModel = this.model;
        LiveData<?> eventsViewModelLoading = null;
        boolean androidxDatabindingSafeUnboxEventsViewModelLoading = false;
        // 0xf is the union of all bits, so nothing is read when no flag is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is invalidate-all, model or busy. A busy emission (0x1) enters this branch,
            // while a loading-only emission (0x2) skips it because 0x2 & 0xd is 0.
            if ((dirtyFlags & 0xdL) != 0) {

                    // With a null model the LiveData stays null, the slot's registration is
                    // cleared, and safeUnbox turns the null into false, which disables refresh.
                    if (eventsViewModel != null) {
                        // read eventsViewModel.busyLiveData
                        eventsViewModelBusyLiveData = eventsViewModel.getBusyLiveData();
                    }
                    // Registering on every pass makes the observation follow the current model, so
                    // after a model swap only the new LiveData's emissions reach this binding.
                    updateLiveDataRegistration(0, eventsViewModelBusyLiveData);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(eventsViewModelBusyLiveData.getValue())
                    androidxDatabindingSafeUnboxEventsViewModelBusyLiveData = ViewDataBinding.safeUnbox(eventsViewModelBusyLiveData != null ? (Boolean) eventsViewModelBusyLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // The loading LiveData is read as a field rather than through a getter. A null
                    // model leaves it null, and the refreshing state unboxes to false.
                    if (eventsViewModel != null) {
                        // read eventsViewModel.loading
                        eventsViewModelLoading = eventsViewModel.loading;
                    }
                    updateLiveDataRegistration(1, eventsViewModelLoading);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(eventsViewModelLoading.getValue())
                    androidxDatabindingSafeUnboxEventsViewModelLoading = ViewDataBinding.safeUnbox(eventsViewModelLoading != null ? (Boolean) eventsViewModelLoading.getValue() : null);
            }
        }
        // Uses the same 0xd mask as the read above, so the value is applied only in passes where
        // it was recomputed.
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapters.setRefreshEnabled(this.refresher, androidxDatabindingSafeUnboxEventsViewModelBusyLiveData);
        }
        // Uses the same 0xe mask as the read above, so the refreshing indicator never receives the
        // default false from a pass that skipped the read.
        if ((dirtyFlags & 0xeL) != 0) {

            this.refresher.setRefreshing(androidxDatabindingSafeUnboxEventsViewModelLoading);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventsViewModel.busyLiveData
        flag 1 (0x2L): eventsViewModel.loading
        flag 2 (0x4L): eventsViewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
