/*
 * Binds a ColorScheme and a DocumentViewModel to a calendar screen inside a DrawerLayout that has
 * two included layouts, a simple toolbar and an update-message layout. The scheme (bit 0x40)
 * themes the floating action button and is passed to the included banner binding. The presenter
 * (bit 0x80) supplies four LiveData values that drive the toolbar text, the refresher's enabled
 * and refreshing states, and the title's visibility. Each LiveData gets its own observed slot, and
 * onFieldChange maps its emissions back to the bits executeBindings tests. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings also forward to the two included
 * bindings, banner and toolbarContainer.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import binding2.ViewBindingAdapters;
import app.theme.ColorScheme;
import app.floorlist.BooleanLiveData;
import app.reportui.DocumentViewModel;

public class EventsCalendarBinding extends CalendarFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 is the total slot count: views 0 to 5 are found through their tags, 6 and 7 are the
        // included bindings, and 8 to 12 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The toolbar include sits inside view slot 1 and its binding goes to slot 6, which the
        // constructor casts to ToolbarSimpleBinding.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_simple"},
            new int[] {6},
            new int[] {R.layout.toolbar_simple});
        // The update-message include sits inside the FrameLayout in view slot 3, and its binding
        // goes to slot 7, which the constructor casts to LayoutNewUpdateMessageBinding.
        sIncludes.setIncludes(3, 
            new String[] {"layout_new_update_message"},
            new int[] {7},
            new int[] {R.layout.layout_new_update_message});
        sViewsWithIds = new SparseIntArray();
        // This id comes from a different R class than the others, but it still maps the
        // coordinator to slot 8.
        sViewsWithIds.put(com.zennetec.nowchat.R.id.coordinator, 8);
        sViewsWithIds.put(R.id.bannerMessageView, 9);
        sViewsWithIds.put(R.id.calendar_view, 10);
        sViewsWithIds.put(R.id.rv_events, 11);
        sViewsWithIds.put(R.id.filters_layout, 12);
    }

    public EventsCalendarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private EventsCalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 6 matches the six onFieldChange cases, 0 to 5.
        super(bindingComponent, root, 6
            , (BannerMessageView) bindings[9]
            , (FrameLayout) bindings[3]
            , (MaterialCalendarView) bindings[10]
            , (CoordinatorLayout) bindings[8]
            , (DrawerLayout) bindings[0]
            , (FrameLayout) bindings[12]
            , (LayoutNewUpdateMessageBinding) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[11]
            , (SwipeRefreshLayout) bindings[2]
            , (FloatingActionButton) bindings[5]
            , (ToolbarSimpleBinding) bindings[6]
            , (TextView) bindings[4]
            );
        this.drawer.setTag(null);
        this.content.setTag(null);
        // setContainedBinding links the included binding to this one, so a rebind request from the
        // include is handled through this binding.
        setContainedBinding(this.toolbarContainer);
        this.root.setTag(null);
        this.refresher.setTag(null);
        this.fab.setTag(null);
        setContainedBinding(this.banner);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings, so everything is recomputed. The
                // included bindings are invalidated as well, because their own flags are separate.
                mDirtyFlags = 0x100L;
        }
        banner.invalidateAll();
        toolbarContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while either included binding still has unapplied work,
        // even if this binding's own flags are clear.
        if (banner.hasPendingBindings()) {
            return true;
        }
        if (toolbarContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 124 selects the colour scheme and 133 the presenter, the same ids the other bindings
        // use; any other id returns false.
        if (124 == variableId) {
            setModel((ColorScheme) variable);
        }
        else if (133 == variableId) {
            setPresenter((DocumentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ColorScheme ViewModel) {
        this.model = ViewModel;
        synchronized(this) {
            // Bit 0x40 is tested only by the 0x140 mask, so a scheme change re-themes the button
            // and banner without reading any LiveData.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable DocumentViewModel EventsViewModel) {
        this.presenter = EventsViewModel;
        synchronized(this) {
            // Bit 0x80 is in all four LiveData masks, so a new presenter causes all four values to
            // be re-read and re-registered.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the included bindings observe their LiveData with the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        banner.setLifecycleOwner(lifecycleOwner);
        toolbarContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slots 0 and 3 belong to the included bindings and set bits 0x1 and 0x8. None of the masks in
     * executeBindings test those bits.
     */
    private boolean onToolbarChanged(ToolbarSimpleBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBannerVisibleChanged(MediatorLiveData<Boolean> BannerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the presenter's progress LiveData. Its bit 0x4 is in the 0x184 mask that drives
     * the title's visibility.
     */
    private boolean onTitleChanged(BooleanLiveData Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds the name LiveData. Its bit 0x10 is in the 0x190 mask, so an emission updates
     * only the toolbar text.
     */
    private boolean onSubtitleChanged(LiveData<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onUpdateMessageChanged(LayoutNewUpdateMessageBinding UpdateMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onRefreshStateChanged(BooleanLiveData RefreshState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the slots passed to updateLiveDataRegistration and the include
        // slots. An unknown slot returns false, so it triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((ToolbarSimpleBinding) object, fieldId);
            case 1 :
                return onBannerVisibleChanged((MediatorLiveData<Boolean>) object, fieldId);
            case 2 :
                return onTitleChanged((BooleanLiveData) object, fieldId);
            case 3 :
                return onUpdateMessageChanged((LayoutNewUpdateMessageBinding) object, fieldId);
            case 4 :
                return onSubtitleChanged((LiveData<String>) object, fieldId);
            case 5 :
                return onRefreshStateChanged((BooleanLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so a setter or emission during this pass sets
        // a fresh bit and schedules another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<?> eventsViewModelBusyLiveData = null;
        boolean androidxDatabindingSafeUnboxEventsViewModelBusyLiveData = false;
        LiveData<?> eventsViewModelProgressLiveData = null;
        boolean androidxDatabindingSafeUnboxEventsViewModelProgressLiveData = false;
        LiveData<String> eventsViewModelNameLiveData = null;
        String eventsViewModelNameLiveDataValue = null;
        LiveData<?> eventsViewModelLoading = null;
        boolean androidxDatabindingSafeUnboxEventsViewModelLoading = false;
        ColorScheme viewModel = this.model;
        DocumentViewModel eventsViewModel = this.presenter;
        // 0x1b6 gathers the presenter-derived bits plus invalidate-all. For example, setModel
        // alone leaves flags at 0x40, and 0x40 & 0x1b6 is 0, so all four reads are skipped and
        // only the 0x140 branch below runs.
        if ((dirtyFlags & 0x1b6L) != 0) {


            if ((dirtyFlags & 0x182L) != 0) {

                    // A null presenter leaves each LiveData null, which clears that slot's
                    // registration and unboxes to false.
                    if (eventsViewModel != null) {
                        // read eventsViewModel.busyLiveData
                        eventsViewModelBusyLiveData = eventsViewModel.getBusyLiveData();
                    }
                    updateLiveDataRegistration(1, eventsViewModelBusyLiveData);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(eventsViewModelBusyLiveData.getValue())
                    androidxDatabindingSafeUnboxEventsViewModelBusyLiveData = ViewDataBinding.safeUnbox(eventsViewModelBusyLiveData != null ? (Boolean) eventsViewModelBusyLiveData.getValue() : null);
            }
            // The progress value feeds the title's visibility, not the refresher.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (eventsViewModel != null) {
                        // read eventsViewModel.progressLiveData
                        eventsViewModelProgressLiveData = eventsViewModel.getProgressLiveData();
                    }
                    updateLiveDataRegistration(2, eventsViewModelProgressLiveData);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(eventsViewModelProgressLiveData.getValue())
                    androidxDatabindingSafeUnboxEventsViewModelProgressLiveData = ViewDataBinding.safeUnbox(eventsViewModelProgressLiveData != null ? (Boolean) eventsViewModelProgressLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (eventsViewModel != null) {
                        // read eventsViewModel.nameLiveData
                        eventsViewModelNameLiveData = eventsViewModel.getNameLiveData();
                    }
                    updateLiveDataRegistration(4, eventsViewModelNameLiveData);

                    // The text stays null when either the presenter or its name LiveData is
                    // missing, and that null is what the toolbar receives.
                    if (eventsViewModelNameLiveData != null) {
                        eventsViewModelNameLiveDataValue = eventsViewModelNameLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (eventsViewModel != null) {
                        // read eventsViewModel.loading
                        eventsViewModelLoading = eventsViewModel.loading;
                    }
                    updateLiveDataRegistration(5, eventsViewModelLoading);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(eventsViewModelLoading.getValue())
                    androidxDatabindingSafeUnboxEventsViewModelLoading = ViewDataBinding.safeUnbox(eventsViewModelLoading != null ? (Boolean) eventsViewModelLoading.getValue() : null);
            }
        }
        // Each apply block uses the same mask as its read, so a view is only updated with a value
        // computed in this pass.
        if ((dirtyFlags & 0x190L) != 0) {

            this.toolbarContainer.setText(eventsViewModelNameLiveDataValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.refresher.setRefreshing(androidxDatabindingSafeUnboxEventsViewModelLoading);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            ViewBindingAdapters.setRefreshEnabled(this.refresher, androidxDatabindingSafeUnboxEventsViewModelBusyLiveData);
        }
        // 0x140 is theme or invalidate-all. The same scheme, possibly null, goes to both the
        // button adapter and the banner binding.
        if ((dirtyFlags & 0x140L) != 0) {

            ViewBindingAdapters.applyFabTheme(this.fab, viewModel);
            this.banner.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            ViewBindingAdapters.setVisibleState(this.title, androidxDatabindingSafeUnboxEventsViewModelProgressLiveData);
        }
        // Runs the included bindings' own pending work after the values above have been pushed
        // into them, so a change made in this pass is applied within this pass.
        executeBindingsOn(banner);
        executeBindingsOn(toolbarContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): eventsViewModel.busyLiveData
        flag 2 (0x4L): eventsViewModel.progressLiveData
        flag 3 (0x8L): toolbarContainer
        flag 4 (0x10L): eventsViewModel.nameLiveData
        flag 5 (0x20L): eventsViewModel.loading
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): eventsViewModel
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
