/*
 * Binds a calendar screen rooted in a DrawerLayout to two variables, a ColorScheme model and a
 * DocumentViewModel presenter, and to four LiveData values the presenter exposes. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings copies
 * those bits, re-reads and re-registers the presenter LiveData whose bits are set, then pushes the
 * values into the refresher, the title view, the banner and toolbarContainer. The two included
 * bindings are invalidated, queried, given the lifecycle owner and executed together with this
 * one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;

import app.floorlist.BooleanLiveData;
import app.reportui.DocumentViewModel;
import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;

public class CalendarScreenBinding extends CalendarFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: slot 1 includes toolbar_simple into slot 5, and slot 3 includes
        // layout_new_update_message into slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_simple"},
            new int[] {5},
            new int[] {com.zennetec.requestor.mam.blackberry.R.layout.toolbar_simple});
        sIncludes.setIncludes(3, 
            new String[] {"layout_new_update_message"},
            new int[] {6},
            new int[] {com.zennetec.requestor.mam.blackberry.R.layout.layout_new_update_message});
        // Views found by id fill slots 7 to 12; slots 0 to 6 are filled without an id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zennetec.nowchat.R.id.coordinator, 7);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.bannerMessageView, 8);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.calendar_view, 9);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.rv_events, 10);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.switch_mode, 11);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.filters_layout, 12);
    }
    /**
     * Every bit set until the constructor's invalidateAll replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;

    public CalendarScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One pass over the view tree fills 13 slots, which the private constructor casts by
        // index; the order of those casts has to match the superclass constructor's parameter
        // order.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CalendarScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local field slots: 0 and 3 hold the included bindings, while 1, 2, 4
        // and 5 hold the presenter LiveData registered in executeBindings.
        super(bindingComponent, root, 6
            , (com.zennetec.mobilesky.ui.offline.BannerMessageView) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[12]
            , (LayoutNewUpdateMessageBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (ToolbarSimpleBinding) bindings[5]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            );
        // Clears the tags mapBindings used to find these views, and setContainedBinding links each
        // included binding to this one as its parent.
        this.drawer.setTag(null);
        this.content.setTag(null);
        setContainedBinding(this.toolbarContainer);
        this.root.setTag(null);
        this.refresher.setTag(null);
        setContainedBinding(this.banner);
        this.title.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings runs every branch even if no variable is ever set, so
        // the refresher and title start from their false state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested in executeBindings, so replacing the pending
                // bits loses nothing.
                mDirtyFlags = 0x100L;
        }
        banner.invalidateAll();
        toolbarContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits first, under the lock, then each included binding, since their pending work
        // runs inside executeBindings here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // 124 and 133 are the only ids handled; any other id returns false and is left unset.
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
    public void setModel(@Nullable ColorScheme Model) {
        // Only bit 0x40 is set, so the next pass re-sends the model to the banner and skips every
        // presenter read.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable DocumentViewModel Presenter) {
        // Bit 0x80 is in every presenter mask, so a new presenter makes all four LiveData be
        // re-read and re-registered, moving the observers off the old presenter's objects.
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Data binding observes LiveData through the lifecycle owner, so both included bindings
        // get the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        banner.setLifecycleOwner(lifecycleOwner);
        toolbarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The names on these handlers do not match their flags: slot 0 is the
                // banner and slot 3 is the toolbarContainer, as the flag mapping below
                // records.
                return onPresenterChanged((ToolbarSimpleBinding) object, fieldId);
            case 1 :
                // The cast relies on slot 1 being registered only with presenter.getBusyLiveData()
                // in executeBindings.
                return onRefreshingChanged((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onFiltersChanged((BooleanLiveData) object, fieldId);
            case 3 :
                return onToolbarChanged((LayoutNewUpdateMessageBinding) object, fieldId);
            case 4 :
                return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onSuggestionsChanged((BooleanLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets its own bit only for fieldId 0; any other fieldId returns false, so
     * the base class requests no rebind for it.
     */
    private boolean onPresenterChanged(ToolbarSimpleBinding Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fired when the busy LiveData in slot 1 emits; bit 0x2 reruns only the branch that feeds
     * setRefreshEnabled.
     */
    private boolean onRefreshingChanged(MediatorLiveData<Boolean> Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFiltersChanged(BooleanLiveData Filters, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onToolbarChanged(LayoutNewUpdateMessageBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reruns only the branch that feeds setRefreshing.
     */
    private boolean onSuggestionsChanged(BooleanLiveData Suggestions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so bits set by a concurrent setter or LiveData callback
        // go to the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when presenter or a LiveData is null: a null title and false for the three
        // booleans.
        java.lang.String titleName = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> presenterBusyLiveData = null;
        boolean titleName1 = false;
        BooleanLiveData presenterLoadingLiveData = null;
        ColorScheme model = this.model;
        DocumentViewModel presenter = this.presenter;
        boolean progressDataGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> nameLiveData = null;
        boolean busyDataGetValue = false;
        BooleanLiveData loadingData = null;

        // 0x1b6 gathers invalidateAll, presenter and the four LiveData bits; a change to model
        // alone (0x40) skips every read below.
        if ((dirtyFlags & 0x1b6L) != 0) {
            // 0x182 is invalidateAll, presenter or busy; for example, after only setModel
            // dirtyFlags is 0x40, and 0x40 & 0x182 is 0, so busy is not re-read.
            if ((dirtyFlags & 0x182L) != 0) {
                if (presenter != null) {
                    // read presenter.busyLiveData
                    presenterBusyLiveData = presenter.getBusyLiveData();
                }
                // Registering even a null value matters: it replaces whatever slot 1 observed
                // before, so an old presenter's LiveData no longer triggers this binding.
                updateLiveDataRegistration(1, presenterBusyLiveData);
                // safeUnbox turns a null Boolean into false, so a missing presenter or an unset
                // value disables refresh.
                busyDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(presenterBusyLiveData != null ? presenterBusyLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (presenter != null) {
                    // read presenter.progressLiveData
                    presenterLoadingLiveData = presenter.getProgressLiveData();
                }
                updateLiveDataRegistration(2, presenterLoadingLiveData);
                // The same null-to-false rule applies here; this value drives the title's visible
                // state below.
                progressDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(presenterLoadingLiveData != null ? presenterLoadingLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (presenter != null) {
                    // read presenter.nameLiveData
                    nameLiveData = presenter.getNameLiveData();
                }
                updateLiveDataRegistration(4, nameLiveData);
                // titleName stays null when either the presenter or its value is missing, and that
                // null is passed on to setText.
                if (nameLiveData != null) {
                    // read presenter.nameLiveData.getValue()
                    titleName = nameLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (presenter != null) {
                    // read presenter.loading
                    loadingData = presenter.loading;
                }
                updateLiveDataRegistration(5, loadingData);
                // The loading value goes into titleName1, which feeds setRefreshing below.
                titleName1 = androidx.databinding.ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
            }
        }
        // Each view update repeats the mask of its read, so a view is touched only when its source
        // could have changed.
        if ((dirtyFlags & 0x190L) != 0) {
            toolbarContainer.setText(titleName);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ViewBindingAdapters.setRefreshEnabled(this.refresher, busyDataGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.refresher.setRefreshing(titleName1);
        }
        // 0x140 is invalidateAll or model, so a presenter change alone does not re-send the model.
        if ((dirtyFlags & 0x140L) != 0) {
            this.banner.setViewModel(model);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            ViewBindingAdapters.setVisibleState(this.title, progressDataGetValue);
        }
        // Included bindings run last, after the banner received the model, so their pending work
        // sees the new value.
        androidx.databinding.ViewDataBinding.executeBindingsOn(banner);
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbarContainer);
    }
    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): presenter.busyLiveData
        flag 2 (0x4L): presenter.progressLiveData
        flag 3 (0x8L): toolbarContainer
        flag 4 (0x10L): presenter.nameLiveData
        flag 5 (0x20L): presenter.loading
        flag 6 (0x40L): model
        flag 7 (0x80L): presenter
        flag 8 (0x100L): invalidateAll
    flag mapping end*/
}
