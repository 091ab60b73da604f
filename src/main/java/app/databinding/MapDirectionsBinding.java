/*
 * Binds a map directions bottom sheet to four variables (a ColorScheme item, a CustomMapViewModel
 * handler, a CustomMapTemplateItem template and a CustomMapTemplateViewModel pin data) and to four
 * LiveData values read from them. Each setter or LiveData change sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the bits, recomputes only the values
 * whose input bits are set, and writes them to the views. Bits 0x1 to 0x8 mark the LiveData slots,
 * 0x10 to 0x80 the variables and 0x100 a full refresh. Higher bits are scratch bits that record,
 * within one pass, which branch a condition took.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.indoor.CustomMapViewState;
import app.indoor.NavigationStage;
import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import com.google.android.material.button.MaterialButton;
import com.dalrorix.sdk.models.MPINavigatable;
import com.zennetec.mobilesky.ui.core.views.NestedRecyclerView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem;
import custommap.CustomMapViewModel;
import custommap.CustomMapTemplateViewModel;

public class MapDirectionsBinding extends CustomMapItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the six views that have ids but no bound values fixed indexes 14 to 19 in the array
     * that mapBindings fills; the lower indexes go to the bound views whose tags the constructor
     * clears.
     */
    private static final SparseIntArray sViewIds;
    /**
     * Pending work, read and written only under synchronized(this). It starts with every bit set,
     * until the constructor's invalidateAll replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.bottomSheetContainer, 14);
        sViewIds.put(R.id.bottomSheetConstraintLayout, 15);
        sViewIds.put(R.id.buttonBarrier, 16);
        sViewIds.put(R.id.bottomSheetButtonContainer, 17);
        sViewIds.put(R.id.divider, 18);
        sViewIds.put(R.id.directionsRecyclerView, 19);
    }


    public MapDirectionsBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty slots, indexes 0 to 19, matching the highest index the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewIds));
    }

    private MapDirectionsBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The 4 is the number of LiveData observation slots used with updateLiveDataRegistration:
        // 0 location available, 1 map view state, 2 selected node, 3 refreshing.
        super(bindingComponent, root, 4, (ConstraintLayout) objects[17], (CardView) objects[0], (ConstraintLayout) objects[15], (ConstraintLayout) objects[14], (ImageView) objects[1], (Barrier) objects[16], (ImageView) objects[2], (MaterialButton) objects[13], (NestedRecyclerView) objects[19], (View) objects[18], (ConstraintLayout) objects[8], (AppCompatImageView) objects[9], (TextView) objects[10], (AppCompatImageView) objects[5], (TextView) objects[6], (MaterialButton) objects[11], (TextView) objects[7], null, (TextView) objects[4], (ImageView) objects[3], (MaterialButton) objects[12]);
        // Clears the binding tags that the layout left on the bound views; setRootTag then ties
        // the root to this binding.
        this.cardContainer.setTag(null);
        this.iconView.setTag(null);
        this.arrowView.setTag(null);
        this.primaryButton.setTag(null);
        this.headerLayout.setTag(null);
        this.closeIcon.setTag(null);
        this.titleText.setTag(null);
        this.backIcon.setTag(null);
        this.subtitleText.setTag(null);
        this.secondaryButton.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        this.imageView.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so every view gets a value even before any variable is
        // supplied.
        invalidateAll();
    }

    /**
     * Slot 1 holds the map view state LiveData. Only a change with field id 0 (the whole value)
     * marks bit 0x2, which is part of the 0x182 navigation-stage group. Any other id is reported
     * as unhandled, so no rebind follows.
     */
    private boolean onNavigationStateChanged(LiveData<CustomMapViewState> data, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
        }
    }

    /**
     * Slot 0 is registered with the handler's getLocationAvailableLiveData in executeBindings, so
     * a change there marks bit 0x1, which is in the 0x1af primary-button group.
     */
    private boolean onPinColorChanged(LiveData<Boolean> data, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
        }
    }

    /**
     * Slot 2 holds the selected node, so bit 0x4 feeds the location label (0x124), the back-icon
     * tint (0x134) and the primary-button group (0x1af).
     */
    private boolean onPinNodeChanged(LiveData<MPINavigatable.MPINode> data, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
        }
    }

    /**
     * Slot 3 holds the handler's refreshing LiveData; bit 0x8 is in the 0x1af group only.
     */
    private boolean onLoadingChanged(LiveData<Boolean> data, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
            return true;
        }
    }

    /**
     * Bit 0x20 makes the next pass read all three handler LiveData values again and re-register
     * their observers. The 92 passed to notifyPropertyChanged is the same id that setVariable
     * routes here.
     */
    @Override
    public void setHandler(CustomMapViewModel handler) {
        this.mHandler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(92);
        super.requestRebind();
    }

    /**
     * Bit 0x10 drives the highlight color (0x110 group) and the back-icon tint (0x134 group).
     */
    @Override
    public void setItem(ColorScheme item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(124);
        super.requestRebind();
    }

    /**
     * Bit 0x80 makes the next pass read the pin data's map view state and re-register slot 1.
     */
    @Override
    public void setPinData(CustomMapTemplateViewModel pinData) {
        this.mPinData = pinData;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(133);
        super.requestRebind();
    }

    /**
     * Bit 0x40 affects only the pin color and pin label (0x140 group); it is the one input bit
     * left out of 0x1bf, so a template-only change skips every LiveData read.
     */
    @Override
    public void setTemplate(CustomMapTemplateItem templateItem) {
        this.mTemplate = templateItem;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    // Each dirty-flag bit selects which values are re-read and which views are updated.
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another rebind instead of being lost.
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ColorScheme item = this.mItem;
        CustomMapViewModel pinState = this.mHandler;
        CustomMapTemplateItem templateItem = this.mTemplate;
        CustomMapTemplateViewModel itemData = this.mPinData;
        int highlightColor;
        // With no item the color stays 0, and 0 is what the button tints and text colors then
        // receive.
        if ((mDirtyFlags & 0x110L) != 0L && item != null) {
            highlightColor = item.getPrimaryColor();
        } else {
            highlightColor = 0;
        }
        Boolean noValue = null;
        boolean locationAvailable;
        MPINavigatable.MPINode selectedNode;
        boolean nodeLocation;
        LiveData<MPINavigatable.MPINode> selectedNodeLiveData;
        String locationText;
        if ((0x1bfL & mDirtyFlags) != 0L) {
            // 0x1af leaves out the item and template bits: location availability depends only on
            // the handler and on the inputs that decide the primary button.
            long availableFlags = mDirtyFlags & 0x1afL;
            if (availableFlags != 0L) {
                LiveData<Boolean> locationAvailableLiveData;
                if (pinState != null) {
                    locationAvailableLiveData = pinState.getLocationAvailableLiveData();
                } else {
                    locationAvailableLiveData = null;
                }
                // Points slot 0 at the current LiveData, or at none when it is null. safeUnbox
                // turns a missing or null value into false.
                this.updateLiveDataRegistration(0, locationAvailableLiveData);
                locationAvailable = ViewDataBinding.safeUnbox(locationAvailableLiveData != null ? locationAvailableLiveData.getValue() : null);
                if (availableFlags != 0L) {
                    if (locationAvailable) {
                        // 0x1000000 records that location is available this pass and gates the
                        // refreshing read further down; 0x800000 marks the other branch.
                        mDirtyFlags |= 0x1000000L;
                    } else {
                        mDirtyFlags |= 0x800000L;
                    }
                }
            } else {
                locationAvailable = false;
            }
            long nodeFlags = mDirtyFlags & 0x134L;
            if (nodeFlags != 0L) {
                if (pinState != null) {
                    selectedNodeLiveData = pinState.getSelectedNodeLiveData();
                } else {
                    selectedNodeLiveData = null;
                }
                this.updateLiveDataRegistration(2, selectedNodeLiveData);
                if (selectedNodeLiveData != null) {
                    selectedNode = selectedNodeLiveData.getValue();
                } else {
                    selectedNode = null;
                }

                // True when no node is selected. That picks the my_current_location label and the
                // highlight tint; a selected node picks my_pinned_location and a neutral tint.
                if (selectedNode == null) {
                    nodeLocation = true;
                } else {
                    nodeLocation = false;
                }

                if (nodeFlags != 0L) {
                    if (nodeLocation) {
                        mDirtyFlags |= 0x400L;
                    } else {
                        mDirtyFlags |= 0x200L;
                    }
                }

                if ((mDirtyFlags & 0x124L) != 0L) {
                    if (nodeLocation) {
                        mDirtyFlags |= 0x4000L;
                    } else {
                        mDirtyFlags |= 0x2000L;
                    }
                }

                if ((mDirtyFlags & 0x124L) != 0L) {
                    // 0x124 is 0x134 without the item bit, because the label text does not depend
                    // on colors.
                    locationText = this.valueText.getResources().getString(nodeLocation ? R.string.my_current_location : R.string.my_pinned_location);
                } else {
                    locationText = null;
                }

            } else {
                selectedNodeLiveData = null;
                locationText = null;
                selectedNode = null;
                nodeLocation = false;
            }
        } else {
            selectedNodeLiveData = null;
            locationText = null;
            selectedNode = null;
            locationAvailable = false;
            nodeLocation = false;
        }
        long templateFlags = mDirtyFlags & 0x140L;
        int goneVisibility = 8;
        String pinText;
        int pinTextVisibility;
        String pinColor;
        if (templateFlags != 0L) {
            if (templateItem != null) {
                pinColor = templateItem.getPinColor();
                pinText = templateItem.getPinText();
            } else {
                pinText = null;
                pinColor = null;
            }
            // Null or empty pin text gives labelText GONE (8); any text gives VISIBLE (0).
            boolean pinIsVisible = !TextUtils.isEmpty(pinText);
            if (templateFlags != 0L) {
                if (pinIsVisible) {
                    mDirtyFlags |= 0x10000L;
                } else {
                    mDirtyFlags |= 0x8000L;
                }
            }
            pinTextVisibility = pinIsVisible ? 0 : 8;
        } else {
            pinText = null;
            pinColor = null;
            // These defaults never reach a view, because the writes below use the same 0x140 test.
            pinTextVisibility = 0;
        }

        // 0x182 is the pin data bit, its map view state LiveData bit, or a full refresh.
        long stateFlags = mDirtyFlags & 0x182L;
        String directionsText;
        CustomMapViewState mapViewState;
        LiveData<CustomMapViewState> mapViewStateLiveData;
        int actionBarVisibility;
        int startDirectionsVisibility;
        boolean overviewSelected;
        NavigationStage navigationStage;
        boolean outsideOverview;
        if (stateFlags != 0L) {
            if (itemData != null) {
                mapViewStateLiveData = itemData.getMapViewState();
            } else {
                mapViewStateLiveData = null;
            }
            this.updateLiveDataRegistration(1, mapViewStateLiveData);
            if (mapViewStateLiveData != null) {
                mapViewState = mapViewStateLiveData.getValue();
            } else {
                mapViewState = null;
            }
            if (mapViewState != null) {
                navigationStage = mapViewState.getCustomMapMode();
            } else {
                navigationStage = null;
            }
            int navigationStarted;
            // A null state or null mode counts as neither started nor overview. The button then
            // reads start_directions and outsideOverview is true.
            if (navigationStage == NavigationStage.NAVIGATION_STARTED) {
                navigationStarted = 1;
            } else {
                navigationStarted = 0;
            }
            NavigationStage overviewStage = NavigationStage.DESTINATION_OVERVIEW;
            if (navigationStage == overviewStage) {
                overviewSelected = true;
            } else {
                overviewSelected = false;
            }
            if (navigationStage != overviewStage) {
                outsideOverview = true;
            } else {
                outsideOverview = false;
            }
            if (stateFlags != 0L) {
                if (navigationStarted != 0) {
                    mDirtyFlags |= 0x100000L;
                } else {
                    mDirtyFlags |= 0x80000L;
                }
            }
            if ((mDirtyFlags & 0x182L) != 0L) {
                if (overviewSelected) {
                    mDirtyFlags |= 0x1000L;
                } else {
                    mDirtyFlags |= 0x800L;
                }
            }
            if ((mDirtyFlags & 0x182L) != 0L) {
                if (outsideOverview) {
                    mDirtyFlags |= 0x400000L;
                } else {
                    mDirtyFlags |= 0x200000L;
                }
            }
            if (navigationStarted != 0) {
                directionsText = this.primaryButton.getResources().getString(R.string.end_directions);
            } else {
                directionsText = this.primaryButton.getResources().getString(R.string.start_directions);
            }
            // Example: mode DESTINATION_OVERVIEW gives actionButton GONE and secondaryButton
            // VISIBLE. NAVIGATION_STARTED or null gives the reverse, and only NAVIGATION_STARTED
            // switches the primaryButton text to end_directions.
            actionBarVisibility = outsideOverview ? 0 : goneVisibility;
            startDirectionsVisibility = overviewSelected ? 0 : 8;
        } else {
            directionsText = null;
            navigationStage = null;
            mapViewStateLiveData = null;
            mapViewState = null;
            startDirectionsVisibility = 0;
            actionBarVisibility = 0;
            overviewSelected = false;
            outsideOverview = false;
        }
        boolean refreshing;
        // The refreshing LiveData is read, and slot 3 registered, only on passes that found
        // location available.
        if ((mDirtyFlags & 0x1000000L) != 0L) {
            LiveData<Boolean> refreshingLiveData;
            if (pinState != null) {
                refreshingLiveData = pinState.getRefreshingLiveData();
            } else {
                refreshingLiveData = null;
            }
            this.updateLiveDataRegistration(3, refreshingLiveData);
            refreshing = ViewDataBinding.safeUnbox(refreshingLiveData != null ? refreshingLiveData.getValue() : noValue);
        } else {
            refreshing = false;
        }

        long combinedFlags = mDirtyFlags & 0x1afL;
        if (combinedFlags != 0L) {
            // From here on, refreshing means that location is available and the refreshing value
            // is true.
            if (!locationAvailable) {
                refreshing = false;
            }
            if (combinedFlags != 0L) {
                if (refreshing) {
                    mDirtyFlags |= 0x4000000L;
                } else {
                    mDirtyFlags |= 0x2000000L;
                }
            }
        } else {
            refreshing = false;
        }
        boolean noSelectedNode;
        // When that combined value is true, the map view state is read again so that
        // outsideOverview is current even when the 0x182 group did not run, for example after a
        // refreshing-only change (bit 0x8). If the state is still null, the stage computed earlier
        // is used instead.
        if ((mDirtyFlags & 0x4000000L) != 0L) {
            if (itemData != null) {
                mapViewStateLiveData = itemData.getMapViewState();
            }
            // Stays true unless a selected node is found below.
            noSelectedNode = true;
            this.updateLiveDataRegistration(1, mapViewStateLiveData);
            if (mapViewStateLiveData != null) {
                mapViewState = mapViewStateLiveData.getValue();
            }
            if ((mapViewState != null ? mapViewState.getCustomMapMode() : navigationStage) != NavigationStage.DESTINATION_OVERVIEW) {
                outsideOverview = true;
            } else {
                outsideOverview = false;
            }
            if ((mDirtyFlags & 0x182L) != 0L) {
                if (outsideOverview) {
                    mDirtyFlags |= 0x400000L;
                } else {
                    mDirtyFlags |= 0x200000L;
                }
            }
        } else {
            noSelectedNode = true;
        }
        long selectionFlags = mDirtyFlags & 0x1afL;
        boolean nodePinLocationSelected;
        if (selectionFlags != 0L) {
            // True only when location is available, refreshing is true and the mode is not
            // DESTINATION_OVERVIEW.
            if (refreshing) {
                nodePinLocationSelected = outsideOverview;
            } else {
                nodePinLocationSelected = false;
            }
            if (selectionFlags != 0L) {
                if (nodePinLocationSelected) {
                    mDirtyFlags |= 0x40000L;
                } else {
                    mDirtyFlags |= 0x20000L;
                }
            }
        } else {
            nodePinLocationSelected = false;
        }
        // The selected node is read again for the same reason, because a 0x1af-only change did not
        // run the 0x134 group. The result then overrides nodeLocation.
        if ((mDirtyFlags & 0x40000L) != 0L) {
            if (pinState != null) {
                selectedNodeLiveData = pinState.getSelectedNodeLiveData();
            }
            this.updateLiveDataRegistration(2, selectedNodeLiveData);
            if ((selectedNodeLiveData != null ? selectedNodeLiveData.getValue() : selectedNode) != null) {
                noSelectedNode = false;
            }
            if ((mDirtyFlags & 0x134L) != 0L) {
                if (noSelectedNode) {
                    mDirtyFlags |= 0x400L;
                } else {
                    mDirtyFlags |= 0x200L;
                }
            }

            if ((mDirtyFlags & 0x124L) != 0L) {
                if (noSelectedNode) {
                    mDirtyFlags |= 0x4000L;
                } else {
                    mDirtyFlags |= 0x2000L;
                }
            }
            nodeLocation = noSelectedNode;
        }
        long primaryVisibleFlags = mDirtyFlags & 0x1afL;
        // Precedence makes this (flags && nodePinLocationSelected) ? nodeLocation : false.
        // Example: available true, refreshing true, mode NAVIGATION_STARTED and no selected node
        // give true; changing any one of these gives false.
        boolean primaryButtonVisible = primaryVisibleFlags != 0L && nodePinLocationSelected ? nodeLocation : false;
        // Reloads the highlight color when the no-node branch ran, since the back-icon tint needs
        // it even when the 0x110 test failed, as after a selected-node-only change (0x4).
        if ((mDirtyFlags & 0x400L) != 0L && item != null) {
            highlightColor = item.getPrimaryColor();
        }
        long tintFlags = mDirtyFlags & 0x134L;
        int localColor;
        if (tintFlags != 0L) {
            if (nodeLocation) {
                localColor = highlightColor;
            } else {
                // A selected node tints backIcon with the neutral_12 color resource instead.
                localColor = ViewDataBinding.getColorFromResource(this.backIcon, R.color.neutral_12);
            }
        } else {
            localColor = 0;
        }

        // Each block of view writes uses the same mask that guarded the computation of its values,
        // so the placeholder defaults from skipped branches never reach a view.
        if ((mDirtyFlags & 0x182L) != 0L) {
            ViewBindingAdapters.setHiddenState(this.iconView, overviewSelected);
            TextViewBindingAdapter.setText(this.primaryButton, directionsText);
            ViewBindingAdapters.setVisibleState(this.headerLayout, outsideOverview);
            ViewBindingAdapters.setVisibleState(this.backIcon, outsideOverview);
            ViewBindingAdapters.setVisibleState(this.subtitleText, outsideOverview);
            this.secondaryButton.setVisibility(startDirectionsVisibility);
            ViewBindingAdapters.setVisibleState(this.valueText, outsideOverview);
            ViewBindingAdapters.setVisibleState(this.imageView, outsideOverview);
            this.actionButton.setVisibility(actionBarVisibility);
        }
        if ((0x140L & mDirtyFlags) != 0L) {
            ViewBindingAdapters.setTintColorString(this.arrowView, pinColor);
            TextViewBindingAdapter.setText(this.labelText, pinText);
            this.labelText.setVisibility(pinTextVisibility);
        }

        if ((0x110L & mDirtyFlags) != 0L) {
            // Tint lists are set only on API 21 and later; on older builds the buttons and
            // backIcon keep whatever tint they already had.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.primaryButton.setBackgroundTintList(Converters.convertColorToColorStateList(highlightColor));
                this.secondaryButton.setBackgroundTintList(Converters.convertColorToColorStateList(highlightColor));
            }

            // The item is passed as it is, so applyImageViewTheme may receive null.
            ViewBindingAdapters.applyImageViewTheme(this.closeIcon, item);
            this.titleText.setTextColor(highlightColor);
            this.actionButton.setTextColor(highlightColor);
            this.actionButton.setStrokeColor(Converters.convertColorToColorStateList(highlightColor));
        }
        if (primaryVisibleFlags != 0L) {
            ViewBindingAdapters.setVisibleState(this.primaryButton, primaryButtonVisible);
        }
        if (tintFlags != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.backIcon.setImageTintList(Converters.convertColorToColorStateList(localColor));
        }
        if ((mDirtyFlags & 0x124L) != 0L) {
            TextViewBindingAdapter.setText(this.valueText, locationText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The scratch bits are set only on the local copy in executeBindings, so only input and
        // full-refresh bits ever reach this field.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every group mask used above, so setting this one bit, rather than
            // OR-ing, is enough for the next pass to recompute and write everything.
            this.mDirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n2) {
        // n is the slot number given to updateLiveDataRegistration and n2 the field id. Returning
        // true tells the base class to request a rebind.
        switch (n) {
            default:
                return false;
            case 3:
                return this.onLoadingChanged((LiveData<Boolean>) o, n2);
            case 2:
                return this.onPinNodeChanged((LiveData<MPINavigatable.MPINode>) o, n2);
            case 1:
                return this.onNavigationStateChanged((LiveData<CustomMapViewState>) o, n2);
            case 0:
                return this.onPinColorChanged((LiveData<Boolean>) o, n2);
        }
    }

    @Override
    public boolean setVariable(int n, Object o) {
        // Each accepted id matches the one its setter notifies. The casts throw ClassCastException
        // for a value of the wrong type, and an unknown id returns false.
        if (124 == n) {
            this.setItem((ColorScheme) o);
            return true;
        }
        if (92 == n) {
            this.setHandler((CustomMapViewModel) o);
            return true;
        }
        if (20 == n) {
            this.setTemplate((CustomMapTemplateItem) o);
            return true;
        }
        if (133 == n) {
            this.setPinData((CustomMapTemplateViewModel) o);
            return true;
        }
        return false;
    }

}
