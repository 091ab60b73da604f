/*
 * Binds the edit-location map screen from three variables: theme colors, a parent map view model
 * and an edit-location view model. Their LiveData values drive the screen's buttons, progress view
 * and an included header binding. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes those bits, re-reads only the LiveData whose bits
 * changed, re-registers observers on them and pushes the values to the widgets. The header binding
 * gets the same lifecycle owner and is invalidated and executed together with this one, so its
 * pending work also counts in hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import custommap.CustomMapViewModel;
import custommap.CustomMapEditLocationViewModel;
import com.google.android.material.button.MaterialButton;
import com.dalrorix.sdk.MPIMapView;
import com.dalrorix.sdk.models.MPIMap;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.blackberry.R;
import app.indoor.LoadState;
import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;

public class MapEditBinding extends FragmentCustomMapEditLocationBinding {

    /**
     * Nine binding slots. Slot 0 is the root, and its include of the toolbar_save layout lands in
     * slot 5. Slots 6 to 8 are the views listed in viewIdMap, and slots 1 to 4 hold the other
     * bound views cast in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts.setIncludes(0,
                new String[]{"toolbar_save"},
                new int[]{5},
                new int[]{R.layout.toolbar_save});
        // These views carry no binding expressions, so mapBindings finds them by id and stores
        // them at the given slot indices.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.editLocationMapView, 6);
        viewIdMap.put(R.id.floorSwitcherListContainer, 7);
        viewIdMap.put(R.id.floorSwitcherRecyclerView, 8);
    }
    // Bit set of bindings that still have to be rebound.
    private long mDirtyFlags = -1L;
    /**
     * Root ConstraintLayout taken from slot 0. It is held here because the base constructor
     * receives no parameter for it.
     */
    private final ConstraintLayout rootLayout;

    public MapEditBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns the nine-slot array that the private
        // constructor casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private MapEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves seven local field slots, 0 to 6, matching the cases in onFieldChange, and casts
        // the slot array into the typed views the base class stores.
        super(bindingComponent, root, 7, (AppCompatImageButton) bindings[3], (MPIMapView) bindings[6], (MaterialButton) bindings[2], (ConstraintLayout) bindings[7], (View) bindings[4], (RecyclerView) bindings[8], (ProgressView) bindings[1], (ScreenHeaderBinding) bindings[5]);
        // Clearing the tags removes the binding tags from these views once they are mapped.
        this.locationButton.setTag(null);
        this.pinToggleButton.setTag(null);
        this.emptyView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressView.setTag(null);
        // Attaches the header as a contained binding so that a rebind requested by the header is
        // routed through this binding.
        setContainedBinding(this.nodeButtons);
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view.
        invalidateAll();
    }

    /**
     * Bit layout of mDirtyFlags: 0x1 to 0x40 are local field slots 0 to 6 (slot 3 is the header),
     * 0x80 is theme colors, 0x100 the parent view model, 0x200 the edit-location view model and
     * 0x400 everything. Assigning 0x400 instead of or-ing is enough because every mask tested in
     * executeBindings includes 0x400.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        // The header is invalidated too, so a full rebind also refreshes its own expressions.
        nodeButtons.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding has dirty bits or the included header does. The lock guards only
     * this binding's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (nodeButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes generated variable ids to the typed setters. Any other id returns false, so the
     * caller knows this layout does not use it. A value of the wrong type fails with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (124 == variableId) {
            setThemeColors((ColorScheme) variable);
        } else if (92 == variableId) {
            setParentViewModel((CustomMapViewModel) variable);
        } else if (133 == variableId) {
            setEditLocationViewModel((CustomMapEditLocationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter stores the value, sets its own dirty bit, notifies property observers and
     * schedules a rebind. A new view model's LiveData are observed only once executeBindings
     * re-registers them.
     */
    @Override
    public void setThemeColors(ColorScheme model) {
        this.themeColors = model;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    /**
     * Bit 0x100 is tested only by masks 0x777 and 0x711. A new parent model therefore re-reads the
     * load state and the location LiveData but leaves the map name, title and edit mode alone.
     */
    @Override
    public void setParentViewModel(CustomMapViewModel floorSwitcher) {
        this.parentViewModel = floorSwitcher;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    /**
     * Bit 0x200 is in every LiveData mask, so a new edit-location model re-reads and re-registers
     * all five of its LiveData. It is not in 0x480, so tints are not reapplied.
     */
    @Override
    public void setEditLocationViewModel(CustomMapEditLocationViewModel ViewState) {
        this.editLocationViewModel = ViewState;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration. Each handler reacts only when
     * fieldId is 0, which is how a LiveData emission is reported. Returning true tells the base
     * class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onEnabledChanged((LiveData<Boolean>) object, fieldId);
            case 2:
                return onMapChanged((LiveData<MPIMap>) object, fieldId);
            case 3:
                return onToolbarChanged((ScreenHeaderBinding) object, fieldId);
            case 4:
                return onStatusChanged((LiveData<LoadState>) object, fieldId);
            case 5:
                return onVisibilityChanged((LiveData<Boolean>) object, fieldId);
            case 6:
                return onTitleChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 holds the parent model's location-available LiveData. Its bit 0x1 is in mask 0x711,
     * so an emission re-reads the load state and, when that state is SUCCESS, reads this LiveData
     * again and updates the location button.
     */
    private boolean onLoadingChanged(LiveData<Boolean> LoadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onToolbarChanged(ScreenHeaderBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Header changes set 0x8, which no mask tests; executeBindingsOn(nodeButtons)
                // handles them.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Among the view-updating masks, 0x4 is only in 0x604, so a new map refreshes just the pin
     * toggle's text.
     */
    private boolean onMapChanged(LiveData<MPIMap> MapLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x10 is in masks 0x711 and 0x610. A state change therefore updates the location button, the
     * pin toggle's enabled state and the progress view.
     */
    private boolean onStatusChanged(LiveData<LoadState> StatusLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x40 drives only the pin toggle's content description, through mask 0x640.
     */
    private boolean onTitleChanged(LiveData<String> TitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the edit-mode LiveData. Its bit 0x2 reaches mask 0x602, which drives the pin
     * toggle's hidden state and the empty view's fade.
     */
    private boolean onEnabledChanged(LiveData<Boolean> EnabledLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds the visible LiveData. Its bit 0x20 reaches mask 0x620, which enables or
     * disables the header.
     */
    private boolean onVisibilityChanged(LiveData<Boolean> VisibilityLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock. A change that arrives while views are being
     * updated sets fresh bits and triggers another pass instead of being lost. Locals keep their
     * defaults (0, false, null) when a mask skips their block.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorScheme model = this.themeColors;

        int actionButtonBackTint = 0;
        LiveData<LoadState> StatusLiveData = null;
        boolean locationAvailable = false;
        boolean VisibilityLiveDataGetValue = false;
        MPIMap MapLiveDataGetValue = null;
        boolean EnabledLiveDataGetValue = false;
        LoadState StatusLiveDataGetValue = null;
        int StatusLiveDataGetValue2Visible = 0;
        String MapLiveDataGetValueGetName = null;
        Boolean LoadingLiveDataGetValue2 = null;
        LiveData<Boolean> VisibilityLiveData = null;
        boolean EnabledLiveDataGetValue2EnableButtons = false;
        LiveData<MPIMap> MapLiveData = null;
        LiveData<Boolean> EnabledLiveData = null;
        LiveData<String> TitleLiveData = null;
        LiveData<Boolean> LoadingLiveData2 = null;
        String TitleLiveDataGetValue = null;
        Boolean EnabledLiveDataGetValue2 = null;
        Boolean VisibilityLiveDataGetValue2 = null;

        // The tint stays 0 when the theme is null. It is recomputed only for a theme change or a
        // full invalidate.
        if ((dirtyFlags & 0x480L) != 0 && model != null) {
            actionButtonBackTint = model.getTintColor();
        }

        // 0x777 covers every LiveData slot and both view models but not the theme (0x80) or the
        // header (0x8). A theme-only change therefore skips all LiveData reads.
        if ((dirtyFlags & 0x777L) != 0) {

            if ((dirtyFlags & 0x602L) != 0) {

                if (this.editLocationViewModel != null) {
                    LoadingLiveData2 = this.editLocationViewModel.getEditMode();
                }
            // When the view model is absent, registering null drops the observer on the LiveData
            // previously held in this slot.
            updateLiveDataRegistration(1, LoadingLiveData2);

                if (LoadingLiveData2 != null) {
                    LoadingLiveDataGetValue2 = LoadingLiveData2.getValue();
                }

                    // safeUnbox turns a null value into false.
                    EnabledLiveDataGetValue = safeUnbox(LoadingLiveDataGetValue2);
            }
            if ((dirtyFlags & 0x604L) != 0) {

                if (this.editLocationViewModel != null) {
                    MapLiveData = this.editLocationViewModel.getMap();
                }
            updateLiveDataRegistration(2, MapLiveData);

                if (MapLiveData != null) {
                    MapLiveDataGetValue = MapLiveData.getValue();
                }

                if (MapLiveDataGetValue != null) {
                    MapLiveDataGetValueGetName = MapLiveDataGetValue.getName();
                }
            }
            if ((dirtyFlags & 0x711L) != 0) {

                if (this.editLocationViewModel != null) {
                    StatusLiveData = this.editLocationViewModel.getState();
                }
            updateLiveDataRegistration(4, StatusLiveData);

                if (StatusLiveData != null) {
                    StatusLiveDataGetValue = StatusLiveData.getValue();
                }

                // locationAvailable is true only for SUCCESS. The 0x1000 bit set here is what
                // later allows the parent's location LiveData to be read.
                locationAvailable = StatusLiveDataGetValue == LoadState.SUCCESS;
                if (locationAvailable) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
                // The loading check runs only when the state, the edit-location model or
                // everything changed. A parent-model or slot-0 change alone skips it and leaves
                // the progress view as it was.
                if ((dirtyFlags & 0x610L) != 0) {
                    // Example: state LOADING makes isLoading true and the progress view VISIBLE.
                    // SUCCESS gives GONE and, above, sets locationAvailable to true.
                    boolean isLoading = StatusLiveDataGetValue == LoadState.LOADING;
                    if (isLoading) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                    // The progress view is only shown while loading.
                    StatusLiveDataGetValue2Visible = isLoading ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                if (this.editLocationViewModel != null) {
                    VisibilityLiveData = this.editLocationViewModel.getVisible();
                }
            updateLiveDataRegistration(5, VisibilityLiveData);

                if (VisibilityLiveData != null) {
                    VisibilityLiveDataGetValue2 = VisibilityLiveData.getValue();
                }

                    VisibilityLiveDataGetValue = safeUnbox(VisibilityLiveDataGetValue2);
            }
            if ((dirtyFlags & 0x640L) != 0) {

                if (this.editLocationViewModel != null) {
                    TitleLiveData = this.editLocationViewModel.getMapTitle();
                }
            updateLiveDataRegistration(6, TitleLiveData);

                if (TitleLiveData != null) {
                    TitleLiveDataGetValue = TitleLiveData.getValue();
                }
            }
        }
        // Entered only when this pass found state SUCCESS. Otherwise slot 0 is not re-registered
        // and the enable flag stays false.
        if ((dirtyFlags & 0x1000L) != 0) {

            if (parentViewModel != null) {
                EnabledLiveData = parentViewModel.getLocationAvailableLiveData();
            }
        updateLiveDataRegistration(0, EnabledLiveData);

            if (EnabledLiveData != null) {
                EnabledLiveDataGetValue2 = EnabledLiveData.getValue();
            }

                EnabledLiveDataGetValue2EnableButtons = safeUnbox(EnabledLiveDataGetValue2);
        }

        // The back button needs a successful load and an available location.
        if ((dirtyFlags & 0x711L) == 0 || !locationAvailable) {
            EnabledLiveDataGetValue2EnableButtons = false;
        }
        if ((dirtyFlags & 0x480L) != 0) {
            // setImageTintList needs API 21, so older devices keep the location button's image
            // tint unchanged.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                this.locationButton.setImageTintList(Converters.convertColorToColorStateList(actionButtonBackTint));
            }
            this.pinToggleButton.setTextColor(actionButtonBackTint);
            this.pinToggleButton.setIconTint(Converters.convertColorToColorStateList(actionButtonBackTint));
            // The header receives the whole theme object, null included.
            this.nodeButtons.setModelState(model);
        }
        if ((dirtyFlags & 0x711L) != 0) {
            // Example: state SUCCESS with the parent's location LiveData holding true gives true.
            // Any other state, or a null value, gives false.
            ViewBindingAdapters.setVisibleState(this.locationButton, EnabledLiveDataGetValue2EnableButtons);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // Passes null as the text when there is no map.
            TextViewBindingAdapter.setText(this.pinToggleButton, MapLiveDataGetValueGetName);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.DONUT) {
                // The title LiveData is used only for accessibility; the visible text comes from
                // the map name.
                this.pinToggleButton.setContentDescription(TitleLiveDataGetValue);
            }
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // Both adapters receive the edit-mode value, which is false when the model or its
            // value is null.
            ViewBindingAdapters.setHiddenState(this.pinToggleButton, EnabledLiveDataGetValue);
            ViewBindingAdapters.setFadeVisible(this.emptyView, EnabledLiveDataGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // This block shares mask 0x610 with the loading check, so both the enabled state and
            // the progress visibility are fresh here.
            ViewBindingAdapters.setEnabledState(this.pinToggleButton, locationAvailable);
            this.progressView.setVisibility(StatusLiveDataGetValue2Visible);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // The header's enabled state follows the visible LiveData and is false when it is
            // absent.
            this.nodeButtons.setEnabled(VisibilityLiveDataGetValue);
        }
        // Runs the header's own pending bindings in this same pass, after its theme and enabled
        // values have been set.
        executeBindingsOn(nodeButtons);
    }

    /**
     * The header gets the same owner, so its LiveData observers follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        nodeButtons.setLifecycleOwner(lifecycleOwner);
    }
}
