/*
 * Binds a directions panel's views to four variables (a ColorScheme, a CustomMapViewModel, a
 * CustomMapTemplateItem and a CustomMapTemplateViewModel) and to four LiveData values reached
 * through them. The setters and LiveData callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes the flags under the lock, recomputes only the values whose
 * input bits are set, and writes them to views. Bits 1, 2, 4 and 8 stand for LiveData slots 0 to
 * 3; bits 16, 32, 64 and 128 stand for the item, handler, template and pinData setters; bit 256
 * stands for invalidateAll. Higher bits are set only inside executeBindings, to record which way a
 * condition went.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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

import com.google.android.material.button.MaterialButton;
import com.dalrorix.sdk.models.MPINavigatable;
import com.zennetec.mobilesky.ui.core.views.NestedRecyclerView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem;
import app.indoor.CustomMapViewState;
import app.indoor.NavigationStage;
import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import custommap.CustomMapTemplateViewModel;
import custommap.CustomMapViewModel;

/**
 * The view fields and the mItem, mHandler, mTemplate and mPinData variables used below are
 * inherited from CustomMapItemBinding.
 */
public class DirectionsPanelBinding extends CustomMapItemBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding reports pending work before any setter runs; the
     * constructor's invalidateAll then narrows it to bit 256.
     */
    private long mDirtyFlags = -1L;

    public DirectionsPanelBinding(DataBindingComponent bindingComponent, View root) {
        // Walks the inflated tree once into a 21-slot array: tagged views land at their tag index
        // (0 to 13), and the untagged views listed in viewIdMap land at 14 to 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includedLayouts, viewIdMap));
    }

    private DirectionsPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots that onFieldChange handles; each cast relies on
        // its array index holding the view type the parent constructor expects.
        super(bindingComponent, root, 4, (ConstraintLayout)bindings[18], (CardView)bindings[0], (ConstraintLayout)bindings[15], (ConstraintLayout)bindings[14], (ImageView)bindings[1], (Barrier)bindings[17], (ImageView)bindings[2], (MaterialButton)bindings[13], (NestedRecyclerView)bindings[20], (View)bindings[19], (ConstraintLayout)bindings[8], (AppCompatImageView)bindings[9], (TextView)bindings[10], (AppCompatImageView)bindings[5], (TextView)bindings[6], (MaterialButton)bindings[11], (TextView)bindings[7], (FrameLayout)bindings[16], (TextView)bindings[4], (ImageView)bindings[3], (MaterialButton)bindings[12]);
        // Clears the tags that mapBindings used to find these views; setRootTag then links the
        // root view to this binding.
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
        this.setRootTag(root);
        // Schedules the first full binding pass.
        this.invalidateAll();
    }

    static {
        // Views without bind expressions are found by id; each index here must match its cast in
        // the private constructor.
        viewIdMap.put(R.id.bottomSheetContainer, 14);
        viewIdMap.put(R.id.bottomSheetConstraintLayout, 15);
        viewIdMap.put(R.id.mobileViewContainer, 16);
        viewIdMap.put(R.id.buttonBarrier, 17);
        viewIdMap.put(R.id.bottomSheetButtonContainer, 18);
        viewIdMap.put(R.id.divider, 19);
        viewIdMap.put(R.id.directionsRecyclerView, 20);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 256 is in every input mask that executeBindings tests (0x110, 0x1bf, 0x1af,
            // 0x134, 0x124, 0x140, 0x182), so it forces every value to be recomputed.
            this.mDirtyFlags = 256L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the flags.
            return this.mDirtyFlags != 0L ? true : false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the handler's
        // location-available LiveData, 1 is pinData's map view state, 2 is the handler's selected
        // node and 3 is the handler's refreshing LiveData; returning true schedules a rebind.
        switch(localFieldId) {
            case 0:
                return this.onBusyChanged((LiveData)object, fieldId);
            case 1:
                return this.onStateChanged((LiveData)object, fieldId);
            case 2:
                return this.onNodeChanged((LiveData)object, fieldId);
            case 3:
                return this.onSourceChanged((LiveData)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onBusyChanged(LiveData<Boolean> liveData, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onStateChanged(LiveData<CustomMapViewState> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onNodeChanged(LiveData<MPINavigatable.MPINode> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onSourceChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void setTemplate(CustomMapTemplateItem template) {
        this.mTemplate = template;
        synchronized(this) {
            // Bit 64 appears only in mask 0x140, so a new template rebinds just the arrow tint and
            // the label text and visibility.
            this.mDirtyFlags |= 64L;
        }

        // Uses the same id that setVariable maps back to setTemplate.
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setHandler(CustomMapViewModel handler) {
        this.mHandler = handler;
        synchronized(this) {
            // Bit 32 is in masks 0x1bf, 0x1af, 0x134 and 0x124, so a new handler re-reads and
            // re-observes the location, selected-node and refreshing LiveData.
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    public void setItem(ColorScheme item) {
        this.mItem = item;
        synchronized(this) {
            // Bit 16 is in 0x110 and 0x134, so a new ColorScheme recolors the buttons, title,
            // close icon and back icon tint.
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setPinData(CustomMapTemplateViewModel pinData) {
        this.mPinData = pinData;
        synchronized(this) {
            // Bit 128 is in 0x1bf, 0x1af and 0x182, so new pinData re-reads the map view state and
            // every visibility that depends on it.
            this.mDirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags in one locked step; a change that arrives during the pass
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ColorScheme item = this.mItem;
        CustomMapViewModel handler = this.mHandler;
        CustomMapTemplateItem template = this.mTemplate;
        CustomMapTemplateViewModel pinData = this.mPinData;
        int primaryColor;
        // 0x110 is the item bit plus the full-invalidate bit; with a null item every color written
        // below is 0.
        if ((dirtyFlags & 0x110L) != 0L && item != null) {
            primaryColor = item.getPrimaryColor();
        } else {
            primaryColor = 0;
        }

        boolean locationAvailable;
        MPINavigatable.MPINode selectedNode;
        boolean noNodeSelected;
        LiveData<MPINavigatable.MPINode> selectedNodeLiveData;
        String locationText;
        // 0x1bf covers every input except the template; inside it, 0x1af (every input except item
        // and template) drives the location read.
        if ((dirtyFlags & 0x1bfL) != 0L) {
            long locationFlags = dirtyFlags & 0x1afL;
            if (locationFlags != 0L) {
                LiveData<Boolean> locationAvailableLiveData;
                if (handler != null) {
                    locationAvailableLiveData = handler.getLocationAvailableLiveData();
                } else {
                    locationAvailableLiveData = null;
                }

                // Registers slot 0 and replaces any earlier LiveData there; with a null handler
                // the observation is dropped.
                this.updateLiveDataRegistration(0, locationAvailableLiveData);
                // safeUnbox turns a missing value into false.
                locationAvailable = ViewDataBinding.safeUnbox(locationAvailableLiveData != null ? locationAvailableLiveData.getValue() : null);
                if (locationFlags != 0L) {
                    if (locationAvailable) {
                        // 0x1000000 records that location is available, and only that marker lets
                        // the refreshing LiveData be read further down.
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                locationAvailable = false;
            }

            // 0x134 is the selected-node slot, item, handler and full-invalidate bits.
            long nodeFlags = dirtyFlags & 0x134L;
            if (nodeFlags != 0L) {
                if (handler != null) {
                    selectedNodeLiveData = handler.getSelectedNodeLiveData();
                } else {
                    selectedNodeLiveData = null;
                }

                this.updateLiveDataRegistration(2, selectedNodeLiveData);
                if (selectedNodeLiveData != null) {
                    selectedNode = selectedNodeLiveData.getValue();
                } else {
                    selectedNode = null;
                }

                noNodeSelected = selectedNode == null;
                if (nodeFlags != 0L) {
                    if (noNodeSelected) {
                        // 0x400 marks that no node is selected; it later causes primaryColor to be
                        // read for the back icon tint.
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // 0x124 (selected node, handler, full) decides the location label; for example, a
                // handler whose selected node is null yields the my_current_location string.
                if ((dirtyFlags & 0x124L) != 0L) {
                    if (noNodeSelected) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }

                if ((dirtyFlags & 0x124L) != 0L) {
                    locationText = this.valueText.getResources().getString(noNodeSelected ? R.string.my_current_location : R.string.my_pinned_location);
                } else {
                    locationText = null;
                }
            } else {
                selectedNodeLiveData = null;
                locationText = null;
                selectedNode = null;
                noNodeSelected = false;
            }
        } else {
            selectedNodeLiveData = null;
            locationText = null;
            selectedNode = null;
            locationAvailable = false;
            noNodeSelected = false;
        }

        long templateFlags = dirtyFlags & 0x140L;
        String pinText;
        int pinTextVisibility;
        String pinColor;
        // 0x140 is the template bit plus full invalidate; a null template or empty pin text gives
        // 8 (GONE) and hides the label, otherwise 0 (VISIBLE).
        if (templateFlags != 0L) {
            if (template != null) {
                pinColor = template.getPinColor();
                pinText = template.getPinText();
            } else {
                pinText = null;
                pinColor = null;
            }

            boolean hasPinText = !TextUtils.isEmpty(pinText);
            if (templateFlags != 0L) {
                dirtyFlags |= hasPinText ? 0x10000L : 0x8000L;
            }

            pinTextVisibility = hasPinText ? 0 : 8;
        } else {
            pinText = null;
            pinColor = null;
            pinTextVisibility = 0;
        }

        // 0x182 is the map-view-state slot, pinData and full-invalidate bits.
        long stateFlags = dirtyFlags & 0x182L;
        String directionsText;
        CustomMapViewState mapViewState;
        LiveData<CustomMapViewState> mapViewStateLiveData;
        int actionButtonVisibility;
        int secondaryButtonVisibility;
        boolean destinationOverview;
        NavigationStage stage;
        boolean notDestinationOverview;
        if (stateFlags != 0L) {
            if (pinData != null) {
                mapViewStateLiveData = pinData.getMapViewState();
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
                stage = mapViewState.getCustomMapMode();
            } else {
                stage = null;
            }

            // A null stage counts as neither NAVIGATION_STARTED nor DESTINATION_OVERVIEW, so it
            // gives the start_directions text, shows the back icon and shows the action button.
            boolean navigationStarted = stage == NavigationStage.NAVIGATION_STARTED;
            NavigationStage overviewStage = NavigationStage.DESTINATION_OVERVIEW;
            destinationOverview = stage == overviewStage;
            notDestinationOverview = stage != overviewStage;
            if (stateFlags != 0L) {
                dirtyFlags |= navigationStarted ? 0x100000L : 0x80000L;
            }

            if ((dirtyFlags & 0x182L) != 0L) {
                dirtyFlags |= destinationOverview ? 0x1000L : 0x800L;
            }

            if ((dirtyFlags & 0x182L) != 0L) {
                if (notDestinationOverview) {
                    // 0x10000000 marks the not-overview case, and that marker is the first
                    // condition of showHeader below.
                    dirtyFlags = dirtyFlags | 0x400000L | 0x10000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200000L | 0x8000000L;
                }
            }

            if (navigationStarted) {
                directionsText = this.primaryButton.getResources().getString(R.string.end_directions);
            } else {
                directionsText = this.primaryButton.getResources().getString(R.string.start_directions);
            }

            // Within this branch exactly one of the two buttons gets 0 (VISIBLE) and the other
            // gets 8 (GONE).
            actionButtonVisibility = notDestinationOverview ? 0 : 8;
            secondaryButtonVisibility = destinationOverview ? 0 : 8;
        } else {
            directionsText = null;
            stage = null;
            mapViewStateLiveData = null;
            mapViewState = null;
            secondaryButtonVisibility = 0;
            actionButtonVisibility = 0;
            destinationOverview = false;
            notDestinationOverview = false;
        }

        boolean availableAndRefreshing;
        // The refreshing LiveData in slot 3 is read and registered only when location was found
        // available in this pass; otherwise its earlier registration is left in place.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            LiveData<Boolean> refreshingLiveData;
            if (handler != null) {
                refreshingLiveData = handler.getRefreshingLiveData();
            } else {
                refreshingLiveData = null;
            }

            this.updateLiveDataRegistration(3, refreshingLiveData);
            availableAndRefreshing = ViewDataBinding.safeUnbox(refreshingLiveData != null ? refreshingLiveData.getValue() : null);
        } else {
            availableAndRefreshing = false;
        }

        long combinedFlags = dirtyFlags & 0x1afL;
        if (combinedFlags != 0L) {
            // availableAndRefreshing ends up true only when both the location-available value and
            // the refreshing value are true.
            if (!locationAvailable) {
                availableAndRefreshing = false;
            }

            if (combinedFlags != 0L) {
                if (availableAndRefreshing) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            availableAndRefreshing = false;
        }

        boolean nodeMissing;
        // When both are true, the map view state is re-read so that notDestinationOverview
        // reflects the current stage even if the 0x182 block was skipped and left it false.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            if (pinData != null) {
                mapViewStateLiveData = pinData.getMapViewState();
            }

            nodeMissing = true;
            this.updateLiveDataRegistration(1, mapViewStateLiveData);
            if (mapViewStateLiveData != null) {
                mapViewState = mapViewStateLiveData.getValue();
            }

            if (mapViewState != null) {
                stage = mapViewState.getCustomMapMode();
            }

            notDestinationOverview = stage != NavigationStage.DESTINATION_OVERVIEW;
            if ((dirtyFlags & 0x182L) != 0L) {
                if (notDestinationOverview) {
                    dirtyFlags = dirtyFlags | 0x400000L | 0x10000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200000L | 0x8000000L;
                }
            }
        } else {
            nodeMissing = true;
        }

        // showLocation = available && refreshing && not DESTINATION_OVERVIEW; for example, both
        // values true with a null stage gives true, while a DESTINATION_OVERVIEW stage gives
        // false.
        long showLocationFlags = dirtyFlags & 0x1afL;
        boolean showLocation;
        if (showLocationFlags != 0L) {
            if (availableAndRefreshing) {
                showLocation = notDestinationOverview;
            } else {
                showLocation = false;
            }

            if (showLocationFlags != 0L) {
                if (showLocation) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            showLocation = false;
        }

        // showHeader needs the not-overview marker and a stage other than NAVIGATION_STARTED; the
        // check at 502 clears it again unless the map-state inputs changed and the stage is not
        // DESTINATION_OVERVIEW.
        boolean showHeader = (dirtyFlags & 0x10000000L) != 0L && stage != NavigationStage.NAVIGATION_STARTED;
        // When showLocation holds, the selected node is read again so noNodeSelected is current,
        // even if the node inputs were clean.
        if ((dirtyFlags & 0x40000L) != 0L) {
            if (handler != null) {
                selectedNodeLiveData = handler.getSelectedNodeLiveData();
            }

            this.updateLiveDataRegistration(2, selectedNodeLiveData);
            if ((selectedNodeLiveData != null ? selectedNodeLiveData.getValue() : selectedNode) != null) {
                nodeMissing = false;
            }

            if ((dirtyFlags & 0x134L) != 0L) {
                if (nodeMissing) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            if ((dirtyFlags & 0x124L) != 0L) {
                if (nodeMissing) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }

            noNodeSelected = nodeMissing;
        }

        long primaryVisibilityFlags = dirtyFlags & 0x1afL;
        boolean showPrimaryButton;
        // Example: location available, refreshing, a null stage and no node make the primary
        // button VISIBLE with the start_directions text.
        if (primaryVisibilityFlags != 0L && showLocation) {
            showPrimaryButton = noNodeSelected;
        } else {
            showPrimaryButton = false;
        }

        long stateBindingFlags = dirtyFlags & 0x182L;
        if (stateBindingFlags == 0L || !notDestinationOverview) {
            showHeader = false;
        }

        // primaryColor is still 0 here if the item bits were clean; the no-node marker 0x400 reads
        // it so the back icon can use it.
        if ((dirtyFlags & 0x400L) != 0L && item != null) {
            primaryColor = item.getPrimaryColor();
        }

        long backIconFlags = dirtyFlags & 0x134L;
        int backIconTint;
        // With no node selected the back icon takes the scheme's primary color; otherwise it takes
        // the neutral_12 resource color.
        if (backIconFlags != 0L) {
            if (noNodeSelected) {
                backIconTint = primaryColor;
            } else {
                backIconTint = ViewDataBinding.getColorFromResource(this.backIcon, R.color.neutral_12);
            }
        } else {
            backIconTint = 0;
        }

        // Each group of view writes is guarded by the mask of its inputs, so views whose inputs
        // did not change are not rewritten.
        if (stateBindingFlags != 0L) {
            ViewBindingAdapters.setHiddenState(this.iconView, destinationOverview);
            TextViewBindingAdapter.setText(this.primaryButton, directionsText);
            ViewBindingAdapters.setVisibleState(this.headerLayout, showHeader);
            ViewBindingAdapters.setVisibleState(this.backIcon, notDestinationOverview);
            ViewBindingAdapters.setVisibleState(this.subtitleText, notDestinationOverview);
            this.secondaryButton.setVisibility(secondaryButtonVisibility);
            ViewBindingAdapters.setVisibleState(this.valueText, notDestinationOverview);
            ViewBindingAdapters.setVisibleState(this.imageView, notDestinationOverview);
            this.actionButton.setVisibility(actionButtonVisibility);
        }

        if ((0x140L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setTintColorString(this.arrowView, pinColor);
            TextViewBindingAdapter.setText(this.labelText, pinText);
            this.labelText.setVisibility(pinTextVisibility);
        }

        if ((0x110L & dirtyFlags) != 0L) {
            // Background tint lists need API 21; on older builds only the text and stroke colors
            // change.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.primaryButton.setBackgroundTintList(Converters.convertColorToColorStateList(primaryColor));
                this.secondaryButton.setBackgroundTintList(Converters.convertColorToColorStateList(primaryColor));
            }

            // The whole ColorScheme is passed on, and it may be null.
            ViewBindingAdapters.applyImageViewTheme(this.closeIcon, item);
            this.titleText.setTextColor(primaryColor);
            this.actionButton.setTextColor(primaryColor);
            this.actionButton.setStrokeColor(Converters.convertColorToColorStateList(primaryColor));
        }

        if (primaryVisibilityFlags != 0L) {
            ViewBindingAdapters.setVisibleState(this.primaryButton, showPrimaryButton);
        }

        if (backIconFlags != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.backIcon.setImageTintList(Converters.convertColorToColorStateList(backIconTint));
        }

        if ((dirtyFlags & 0x124L) != 0L) {
            TextViewBindingAdapter.setText(this.valueText, locationText);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        if (124 == variableId) {
            this.setItem((ColorScheme)variable);
            handled = true;
        } else if (92 == variableId) {
            this.setHandler((CustomMapViewModel)variable);
            handled = true;
        } else if (20 == variableId) {
            this.setTemplate((CustomMapTemplateItem)variable);
            handled = true;
        } else if (133 == variableId) {
            this.setPinData((CustomMapTemplateViewModel)variable);
            handled = true;
        }

        return handled;
    }
}
