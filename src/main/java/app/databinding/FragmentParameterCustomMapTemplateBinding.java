/*
 * Keeps the views of a custom map screen in step with a CustomMapViewModel (held as mParameter)
 * and a ColorScheme (held as mViewModel). The setters and the LiveData change callbacks only OR
 * bits into mDirtyFlags under the object lock and ask for a rebind. executeBindings later takes
 * and clears those bits, rereads just the LiveData whose inputs changed, re-registers them under
 * fixed local ids, and pushes the results to the views. Bits from 0x4000 upward are set only
 * inside executeBindings, to record which way a boolean went so later steps fetch just the colors
 * they need. The two included bindings get the same invalidation, lifecycle owner and execution as
 * this one.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.indoor.LoadState;
import app.parameter.custommap.CustomMapListItem;
import app.parameter.custommap.CustomMapViewModel;
import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;

import com.dalrorix.sdk.MPIMapView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import java.util.List;

public class FragmentParameterCustomMapTemplateBinding extends ParameterCustomMapTemplateBinding {

    /**
     * Describes slot 0 as holding two included layouts, the toolbar at slot 14 and the error
     * layout at slot 15, so mapBindings builds them as nested bindings rather than plain views.
     */
    private static final IncludedLayouts includedLayouts;
    /**
     * Maps view ids to slots 16 to 20 for views that mapBindings finds by id rather than by
     * binding tag; these slots reach the superclass but get no tag reset in the constructor.
     */
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll then narrows it to the
     * single full-refresh bit 0x2000.
     */
    private long mDirtyFlags = -1L;
    /**
     * The view in slot 3 is kept only in this class; its visibility follows the success and
     * no-spaces load states.
     */
    private final View overlayView;

    static {
        // 21 is the length of the slot array, one entry per bound view or include, indices 0 to
        // 20.
        includedLayouts = new IncludedLayouts(21);
        includedLayouts.setIncludes(0, new String[] {"toolbar_parameter_custom_map", "fragment_custom_map_error"},
                new int[] {14, 15},
                new int[] {R.layout.toolbar_parameter_custom_map, R.layout.fragment_custom_map_error});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.mapViewFocusArea, 16);
        viewsWithIds.put(R.id.errorImageView, 17);
        viewsWithIds.put(com.zennetec.nowchat.R.id.guideline, 18);
        viewsWithIds.put(R.id.errorTextView, 19);
        viewsWithIds.put(R.id.errorDescriptionTextView, 20);
    }

    public FragmentParameterCustomMapTemplateBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills a 21-entry array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, viewsWithIds));
    }

    private FragmentParameterCustomMapTemplateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent expects, so a view of another type fails here
        // with ClassCastException; 11 is the number of local observable ids, matching cases 0 to
        // 10 in onFieldChange.
        super(bindingComponent, root, 11, (AppCompatButton) bindings[6], (ToolbarParameterCustomMapBinding) bindings[14],
                (TextView) bindings[20], (ConstraintLayout) bindings[2], (ImageView) bindings[17], (TextView) bindings[19],
                (TextView) bindings[8], (RecyclerView) bindings[13], (View) bindings[12], (Guideline) bindings[18],
                (RecyclerView) bindings[11], (CustomMapErrorBinding) bindings[15], (MPIMapView) bindings[1],
                (View) bindings[16], (ImageView) bindings[9], (ConstraintLayout) bindings[0], (ProgressView) bindings[10],
                (ConstraintLayout) bindings[5], (AppCompatButton) bindings[7], (RecyclerView) bindings[4]);
        // Clears the tag that mapBindings used to find each view by its slot.
        this.cancelButton.setTag(null);
        // Registers the included toolbar binding as a child of this binding; the error layout
        // include is registered the same way below.
        setContainedBinding(this.toolbar);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.optionList.setTag(null);
        this.divider.setTag(null);
        this.itemList.setTag(null);
        setContainedBinding(this.sideMenu);
        this.mapView.setTag(null);
        this.overlayView = (View) bindings[3];
        this.overlayView.setTag(null);
        this.iconView.setTag(null);
        this.contentLayout.setTag(null);
        this.progressView.setTag(null);
        this.footerLayout.setTag(null);
        this.nextButton.setTag(null);
        this.summaryList.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind; until executeBindings runs, no LiveData is observed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing, so earlier pending bits are dropped; 0x2000
            // alone is enough because every view-update mask tested in executeBindings includes
            // it.
            this.mDirtyFlags = (long) 8192;
        }
        // Cascades to both included bindings before the rebind is requested, so they redraw in the
        // same pass.
        this.toolbar.invalidateAll();
        this.sideMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work if either include has some.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.sideMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 124 and 133 are the binding ids of the two variables; any other id returns false so the
        // caller knows this layout does not use it, and a value of the wrong class throws at the
        // cast.
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        } else if (133 == variableId) {
            setParameter((CustomMapViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(ColorScheme ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x800 marks the color scheme as changed; it feeds the button colors (mask
            // 0x3820) and the toolbar (mask 0x2800) but causes no LiveData read.
            this.mDirtyFlags |= 2048;
        }
        // Tells observers of this binding that variable 124 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setParameter(CustomMapViewModel Parameter) {
        this.mParameter = Parameter;
        synchronized (this) {
            // Bit 0x1000 is in every LiveData mask, so a new CustomMapViewModel makes the next
            // pass reread each LiveData from it and move the observers onto the new objects.
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner to both includes so their LiveData observers follow the same lifecycle
        // as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.sideMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called with the local id under which an observable was registered: ids 0, 2, 3 and 5 to
        // 10 are LiveData registered in executeBindings, while ids 1 and 4 are cast to the
        // included binding types. Each handler sets bit 1 << localFieldId and returns true only
        // for fieldId 0.
        switch (localFieldId) {
            case 0:
                return onSelectedChanged((LiveData) object, fieldId);
            case 1:
                return onSpacesListChanged((CustomMapErrorBinding) object, fieldId);
            case 2:
                return onSpacesChanged((LiveData) object, fieldId);
            case 3:
                return onHasSpacesChanged((LiveData) object, fieldId);
            case 4:
                return onMapErrorChanged((ToolbarParameterCustomMapBinding) object, fieldId);
            case 5:
                return onMapEnabledChanged((LiveData) object, fieldId);
            case 6:
                return onSelectedTextChanged((LiveData) object, fieldId);
            case 7:
                return onLoadingChanged((LiveData) object, fieldId);
            case 8:
                return onFloorTextChanged((LiveData) object, fieldId);
            case 9:
                return onFloorEnabledChanged((LiveData) object, fieldId);
            case 10:
                return onLoadStateChanged((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Bit 0x1 makes the next pass reread isSelectedItemsVisible for itemList's enabled state.
     */
    private boolean onSelectedChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 0x2 appears in no mask that executeBindings tests, so it only makes the binding pending;
     * the rebind still runs executeBindingsOn for the includes.
     */
    private boolean onSpacesListChanged(CustomMapErrorBinding customMapErrorBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 0x4 triggers the carousel-items read under mask 0x3004, which slides the footer in or
     * out.
     */
    private boolean onSpacesChanged(LiveData<List<CustomMapListItem>> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 0x8 reaches both the load-state read (0x3428) and the icon mask (0x3408), since the icon
     * needs notLoading as well as hasSpaces.
     */
    private boolean onHasSpacesChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Like bit 0x2, bit 0x10 appears in no tested mask and only marks the binding pending.
     */
    private boolean onMapErrorChanged(ToolbarParameterCustomMapBinding toolbarBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 0x20 drives the button styles, the footer background, summaryList and, while loading,
     * the progress view.
     */
    private boolean onMapEnabledChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Bit 0x40 rereads getSelectedButtonText for the next button's text and content description.
     */
    private boolean onSelectedTextChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Local id 7 is where executeBindings registers isFloorSelectorListVisible for optionList; bit
     * 0x80 rereads it.
     */
    private boolean onLoadingChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Bit 0x100 rereads getFloorName for titleView's text and content description.
     */
    private boolean onFloorTextChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Local id 9 registers isFloorSelectorListVisible a second time, for the divider; bit 0x200
     * rereads it.
     */
    private boolean onFloorEnabledChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Bit 0x400 rereads getMapStatus, which decides visibility of the root layout, title, error
     * include, map, overlay, icon and progress views.
     */
    private boolean onLoadStateChanged(LiveData<LoadState> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits under the lock, so a change arriving while this method runs
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ColorScheme colorScheme = this.mViewModel;
        CustomMapViewModel viewModel = this.mParameter;
        String selectButtonText = null;
        boolean hasSelectedText;
        boolean notLoading;
        boolean noSpacesAvailable;
        int footerBackgroundColor;
        String selectButtonContentDescription;
        Boolean mapEnabledValue;
        int loadingFlag;
        String selectedTextValue;
        boolean isError;
        LiveData<Boolean> mapEnabledData;
        boolean isSuccess;
        boolean isItemSelected;
        boolean hasSpaceItems;
        boolean floorEnabledForDivider;
        boolean mapDisabled;
        String floorContentDescription;
        boolean floorEnabled;
        boolean mapEnabled;
        String floorText;
        // 0x3fed covers the full-refresh bit, both variables and every LiveData bit (ids 0, 2, 3
        // and 5 to 10); when none is set, all derived values keep their defaults. Each inner mask
        // pairs 0x3000 (full refresh or new parameter) with one field bit, for example 0x3001 =
        // 0x2000 | 0x1000 | 0x1.
        if ((dirtyFlags & 0x3fedL) != 0) {
            if ((dirtyFlags & 0x3001L) != 0) {
                LiveData<Boolean> selectedData;
                if (viewModel != null) {
                    selectedData = viewModel.isSelectedItemsVisible();
                } else {
                    selectedData = null;
                }
                // Re-registers local id 0 against whichever LiveData is current; a null viewModel
                // passes null, which drops the old observer, and safeUnbox turns a null value into
                // false.
                updateLiveDataRegistration(0, selectedData);
                isItemSelected = ViewDataBinding.safeUnbox(selectedData != null ? selectedData.getValue() : null);
            } else {
                isItemSelected = false;
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                LiveData<List<CustomMapListItem>> spacesData;
                if (viewModel != null) {
                    spacesData = viewModel.getSelectedCustomMapCarouselItems();
                } else {
                    spacesData = null;
                }
                updateLiveDataRegistration(2, spacesData);
                List<CustomMapListItem> spaces;
                if (spacesData != null) {
                    spaces = spacesData.getValue();
                } else {
                    spaces = null;
                }
                // A null list and an empty list both give false; one item or more gives true.
                hasSpaceItems = (spaces != null ? spaces.size() : 0) > 0;
            } else {
                hasSpaceItems = false;
            }
            // 0x3820 adds the color-scheme bit 0x800 to the map-enabled inputs, because the button
            // colors depend on both.
            long mapEnabledFlags = dirtyFlags & 0x3820L;
            if (mapEnabledFlags != 0) {
                if (viewModel != null) {
                    mapEnabledData = viewModel.isCarouselVisible();
                } else {
                    mapEnabledData = null;
                }
                updateLiveDataRegistration(5, mapEnabledData);
                if (mapEnabledData != null) {
                    mapEnabledValue = mapEnabledData.getValue();
                } else {
                    mapEnabledValue = null;
                }
                mapEnabled = ViewDataBinding.safeUnbox(mapEnabledValue);
                if (mapEnabledFlags != 0) {
                    if (mapEnabled) {
                        // Branch bits record which way mapEnabled went: 0x80000, 0x200000 and
                        // 0x20000000 for true, 0x40000, 0x100000 and 0x10000000 for false; the
                        // color fetch below tests them to decide whether the accent or the primary
                        // color is needed.
                        dirtyFlags = dirtyFlags | 0x80000L | 0x200000L | 0x20000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40000L | 0x100000L | 0x10000000L;
                    }
                }
                mapDisabled = !mapEnabled;
                if ((dirtyFlags & 0x3820L) != 0) {
                    if (mapDisabled) {
                        // Same scheme for mapDisabled: 0x8000 and 0x800000 (disabled) lead to the
                        // accent color, 0x4000 and 0x400000000 (enabled) to the primary color.
                        dirtyFlags = dirtyFlags | 0x8000L | 0x800000L | 0x800000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x4000L | 0x400000L | 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0x3020L) != 0) {
                    dirtyFlags |= mapDisabled ? 0x8000000L : 0x4000000L;
                }
                if ((dirtyFlags & 0x3020L) != 0 && !mapDisabled) {
                    // -1 is the color int 0xFFFFFFFF, opaque white, used as the footer background
                    // while mapEnabled is true; 0 is fully transparent.
                    footerBackgroundColor = -1;
                } else {
                    footerBackgroundColor = 0;
                }
            } else {
                mapEnabledData = null;
                mapEnabledValue = null;
                mapDisabled = false;
                mapEnabled = false;
                footerBackgroundColor = 0;
            }
            long selectedTextFlags = dirtyFlags & 0x3040L;
            if (selectedTextFlags != 0) {
                LiveData<String> selectedTextData;
                if (viewModel != null) {
                    selectedTextData = viewModel.getSelectedButtonText();
                } else {
                    selectedTextData = null;
                }
                updateLiveDataRegistration(6, selectedTextData);
                if (selectedTextData != null) {
                    selectedTextValue = selectedTextData.getValue();
                } else {
                    selectedTextValue = null;
                }
                // TextUtils.isEmpty treats null and the empty string alike, so a missing value
                // counts as no selection.
                boolean selectedTextEmpty = TextUtils.isEmpty(selectedTextValue);
                // The description is formatted from a string resource with the raw value as its
                // argument, whether or not that value is empty.
                selectButtonContentDescription = this.nextButton.getResources()
                        .getString(R.string.parameter_custom_map_selected_button_content_description, selectedTextValue);
                hasSelectedText = !selectedTextEmpty;
                if (selectedTextFlags != 0) {
                    dirtyFlags |= hasSelectedText ? 0x200000000L : 0x100000000L;
                }
            } else {
                selectButtonContentDescription = null;
                selectedTextValue = null;
                hasSelectedText = false;
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                LiveData<Boolean> floorEnabledData;
                if (viewModel != null) {
                    floorEnabledData = viewModel.isFloorSelectorListVisible();
                } else {
                    floorEnabledData = null;
                }
                updateLiveDataRegistration(7, floorEnabledData);
                // Reads isFloorSelectorListVisible under local id 7 for optionList; the same
                // LiveData is read again under id 9 below for the divider.
                floorEnabled = ViewDataBinding.safeUnbox(floorEnabledData != null ? floorEnabledData.getValue() : null);
            } else {
                floorEnabled = false;
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                LiveData<String> floorTextData;
                if (viewModel != null) {
                    floorTextData = viewModel.getFloorName();
                } else {
                    floorTextData = null;
                }
                updateLiveDataRegistration(8, floorTextData);
                if (floorTextData != null) {
                    floorText = floorTextData.getValue();
                } else {
                    floorText = null;
                }
                floorContentDescription = this.titleView.getResources()
                        .getString(R.string.parameter_custom_map_floor_text_content_description, floorText);
            } else {
                floorContentDescription = null;
                floorText = null;
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                LiveData<Boolean> floorEnabledData;
                if (viewModel != null) {
                    floorEnabledData = viewModel.isFloorSelectorListVisible();
                } else {
                    floorEnabledData = null;
                }
                updateLiveDataRegistration(9, floorEnabledData);
                floorEnabledForDivider = ViewDataBinding.safeUnbox(
                        floorEnabledData != null ? floorEnabledData.getValue() : null);
            } else {
                floorEnabledForDivider = false;
            }
            // 0x3428 = 0x2000 | 0x1000 | 0x400 | 0x20 | 0x8: the load state is reread not only
            // when it changes but also when mapEnabled (id 5) or hasSpaces (id 3) changes, since
            // the progress view and the icon combine it with those values.
            if ((dirtyFlags & 0x3428L) != 0) {
                LiveData<LoadState> loadStateData;
                if (viewModel != null) {
                    loadStateData = viewModel.getMapStatus();
                } else {
                    loadStateData = null;
                }
                updateLiveDataRegistration(10, loadStateData);
                LoadState loadState;
                if (loadStateData != null) {
                    loadState = loadStateData.getValue();
                } else {
                    loadState = null;
                }
                long notLoadingFlags = dirtyFlags & 0x3408L;
                if (notLoadingFlags != 0) {
                    // A null load state counts as not loading, so notLoading is true for every
                    // value except LOADING.
                    notLoading = loadState != LoadState.LOADING;
                    if (notLoadingFlags != 0) {
                        if (notLoading) {
                            // 0x20000 tells the step after this block to read getHasFloorItems;
                            // 0x10000 records that the read can be skipped because the icon stays
                            // hidden while loading.
                            dirtyFlags |= 0x20000L;
                        } else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                } else {
                    notLoading = false;
                }
                long stateFlags = dirtyFlags & 0x3400L;
                if (stateFlags != 0) {
                    // Each of these is false for a null load state, so null hides the root layout,
                    // error include, map and overlay.
                    noSpacesAvailable = loadState == LoadState.NO_SPACES_AVAILABLE;
                    isSuccess = loadState == LoadState.SUCCESS;
                    isError = loadState == LoadState.ERROR;
                    if (stateFlags != 0) {
                        dirtyFlags |= isSuccess ? 0x2000000L : 0x1000000L;
                    }
                } else {
                    isSuccess = false;
                    isError = false;
                    noSpacesAvailable = false;
                }
                long loadingFlags = dirtyFlags & 0x3420L;
                if (loadingFlags != 0) {
                    // loadingFlag is 1 only for LOADING; 0x80000000 then asks for the map-enabled
                    // value further down, which the progress view needs.
                    if (loadState == LoadState.LOADING) {
                        loadingFlag = 1;
                    } else {
                        loadingFlag = 0;
                    }
                    if (loadingFlags != 0) {
                        if (loadingFlag != 0) {
                            dirtyFlags |= 0x80000000L;
                        } else {
                            dirtyFlags |= 0x40000000L;
                        }
                    }
                } else {
                    loadingFlag = 0;
                }
            } else {
                noSpacesAvailable = false;
                isSuccess = false;
                notLoading = false;
                loadingFlag = 0;
                isError = false;
            }
        } else {
            floorContentDescription = null;
            floorText = null;
            selectedTextValue = null;
            selectButtonContentDescription = null;
            mapEnabledData = null;
            mapEnabledValue = null;
            noSpacesAvailable = false;
            isSuccess = false;
            notLoading = false;
            loadingFlag = 0;
            isError = false;
            floorEnabled = false;
            isItemSelected = false;
            floorEnabledForDivider = false;
            hasSpaceItems = false;
            mapDisabled = false;
            hasSelectedText = false;
            mapEnabled = false;
            footerBackgroundColor = 0;
        }
        boolean hasSpaces;
        // hasSpaces is read, and its id 3 registration updated, only when not loading; while
        // loading the icon is hidden regardless.
        if ((dirtyFlags & 0x20000L) != 0) {
            LiveData<Boolean> hasSpacesData;
            if (viewModel != null) {
                hasSpacesData = viewModel.getHasFloorItems();
            } else {
                hasSpacesData = null;
            }
            updateLiveDataRegistration(3, hasSpacesData);
            hasSpaces = ViewDataBinding.safeUnbox(hasSpacesData != null ? hasSpacesData.getValue() : null);
        } else {
            hasSpaces = false;
        }
        // The overlay shows for SUCCESS or NO_SPACES_AVAILABLE and stays hidden for LOADING, ERROR
        // or null; outside mask 0x3400 it is false and not applied.
        boolean showOverlay = (dirtyFlags & 0x3400L) != 0 ? isSuccess ? true : noSpacesAvailable : false;
        if ((dirtyFlags & 0x3040L) != 0) {
            // An empty selection falls back to a formatted resource string with the count 0.
            if (hasSelectedText) {
                selectButtonText = selectedTextValue;
            } else {
                selectButtonText = String.format(this.nextButton.getResources()
                        .getString(R.string.parameter_custom_map_selected_button_text), Integer.valueOf(0));
            }
        }
        // The map-enabled state is needed again when the progress view is shown while loading
        if ((dirtyFlags & 0x80000000L) != 0) {
            // With a viewModel it fetches isCarouselVisible again; without one it falls back to
            // the earlier values, which are then null, so mapEnabled becomes false.
            LiveData<Boolean> mapEnabledLiveData = viewModel != null ? viewModel.isCarouselVisible() : mapEnabledData;
            updateLiveDataRegistration(5, mapEnabledLiveData);
            mapEnabled = ViewDataBinding.safeUnbox(
                    mapEnabledLiveData != null ? mapEnabledLiveData.getValue() : mapEnabledValue);
            if ((dirtyFlags & 0x3820L) != 0) {
                if (mapEnabled) {
                    dirtyFlags = dirtyFlags | 0x80000L | 0x200000L | 0x20000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x100000L | 0x10000000L;
                }
            }
            mapDisabled = !mapEnabled;
            if ((dirtyFlags & 0x3820L) != 0) {
                if (mapDisabled) {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x800000L | 0x800000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x400000L | 0x400000000L;
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                dirtyFlags |= mapDisabled ? 0x8000000L : 0x4000000L;
            }
        }
        long iconFlags = dirtyFlags & 0x3408L;
        boolean showIcon;
        if (iconFlags != 0) {
            // Example: SUCCESS with getHasFloorItems true gives showIcon true; LOADING gives false
            // whatever hasSpaces holds.
            showIcon = !notLoading ? false : hasSpaces;
        } else {
            showIcon = false;
        }
        long progressFlags = dirtyFlags & 0x3420L;
        boolean showProgress;
        if (progressFlags != 0 && loadingFlag != 0) {
            // The progress view shows only while LOADING and mapEnabled is false; LOADING with the
            // carousel visible leaves it hidden.
            showProgress = mapDisabled;
        } else {
            showProgress = false;
        }
        int primaryColor;
        int accentColor;
        // Colors are fetched only when a branch bit asks for them; both stay 0 when there is no
        // ColorScheme.
        if ((dirtyFlags & 0x420b4c000L) != 0) {
            if ((dirtyFlags & 0x400144000L) != 0 && colorScheme != null) {
                primaryColor = colorScheme.getPrimaryColor();
            } else {
                primaryColor = 0;
            }
            if ((dirtyFlags & 0x20a08000L) != 0 && colorScheme != null) {
                accentColor = colorScheme.getAccentColor();
            } else {
                accentColor = 0;
            }
        } else {
            primaryColor = 0;
            accentColor = 0;
        }
        long buttonFlags = dirtyFlags & 0x3820L;
        int nextButtonTextColor;
        int cancelButtonFillColor;
        int nextButtonBorderColor;
        int nextButtonFillColor;
        int cancelButtonTextColor;
        int cancelButtonBorderColor;
        if (buttonFlags != 0) {
            // Worked case, mapEnabled true: cancel gets fill -1 (white), border and text primary;
            // next gets fill accent, border -1, text accent. With false the two buttons swap these
            // styles.
            nextButtonTextColor = mapEnabled ? accentColor : primaryColor;
            cancelButtonFillColor = mapDisabled ? accentColor : -1;
            nextButtonBorderColor = mapEnabled ? -1 : primaryColor;
            nextButtonFillColor = !mapEnabled ? -1 : accentColor;
            cancelButtonTextColor = mapDisabled ? accentColor : primaryColor;
            cancelButtonBorderColor = mapDisabled ? -1 : primaryColor;
        } else {
            nextButtonTextColor = 0;
            cancelButtonFillColor = 0;
            cancelButtonTextColor = 0;
            nextButtonBorderColor = 0;
            nextButtonFillColor = 0;
            cancelButtonBorderColor = 0;
        }
        if (buttonFlags != 0) {
            ViewBindingAdapters.applyButtonStyle(this.cancelButton, cancelButtonFillColor, cancelButtonBorderColor,
                    cancelButtonTextColor);
            ViewBindingAdapters.applyButtonStyle(this.nextButton, nextButtonFillColor, nextButtonBorderColor,
                    nextButtonTextColor);
        }
        // The included toolbar gets the ColorScheme on a full refresh or when the scheme changes.
        if ((dirtyFlags & 0x2800L) != 0) {
            this.toolbar.setViewModel(colorScheme);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // Visibility by load state: rootLayout for NO_SPACES_AVAILABLE, titleView whenever not
            // LOADING, the error include's root for ERROR, mapView for SUCCESS.
            ViewBindingAdapters.setVisibleState(this.rootLayout, noSpacesAvailable);
            ViewBindingAdapters.setVisibleState(this.titleView, notLoading);
            ViewBindingAdapters.setVisibleState(this.sideMenu.getRoot(), isError);
            ViewBindingAdapters.setVisibleState(this.mapView, isSuccess);
            ViewBindingAdapters.setVisibleState(this.overlayView, showOverlay);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, floorText);
            // Content descriptions are set only when getBuildSdkInt reports 4 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.titleView.setContentDescription(floorContentDescription);
            }
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            ViewBindingAdapters.setEnabledState(this.optionList, floorEnabled);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            ViewBindingAdapters.setSlideVisible(this.divider, floorEnabledForDivider);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            ViewBindingAdapters.setEnabledState(this.itemList, isItemSelected);
        }
        if (iconFlags != 0) {
            ViewBindingAdapters.setVisibleState(this.iconView, showIcon);
        }
        if (progressFlags != 0) {
            ViewBindingAdapters.setVisibleState(this.progressView, showProgress);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            // footerLayout takes its background from mapEnabled here and its slide visibility from
            // the carousel item count under mask 0x3004, so two separate inputs control it.
            ViewBindingAdapter.setBackground(this.footerLayout, Converters.convertColorToDrawable(footerBackgroundColor));
            ViewBindingAdapters.setVisibleState(this.summaryList, mapEnabled);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            ViewBindingAdapters.setSlideVisible(this.footerLayout, hasSpaceItems);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.nextButton, selectButtonText);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.nextButton.setContentDescription(selectButtonContentDescription);
            }
        }
        // The includes run after this binding's own views, so the ColorScheme just set on the
        // toolbar is applied in this same pass.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.sideMenu);
    }
}
