/*
 * Binds a drawer-based list screen to two view models. A color scheme themes the text, tabs and
 * toolbar. A list view model supplies LiveData values that drive loading, empty, footer, refresh,
 * title, update-message and filter-bar state. Each observed LiveData or included binding owns one
 * dirty bit from 0x1 to 0x800, the two setters own 0x1000 and 0x2000, and invalidateAll owns
 * 0x4000. Setters and change callbacks only OR in bits under the lock and request a rebind, and
 * executeBindings later copies and clears the bits, derives view state, and pushes it into the
 * views and both included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import binding2.ViewBindingAdapters;
import app.drawer.ListTemplateViewModel;
import app.floorlist.BooleanLiveData;
import app.theme.ColorScheme;

public class FragmentListTemplateBinding extends DrawerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has 21 slots. The view at index 1 includes the simple toolbar, whose binding
        // lands in slot 14, and the view at index 6 includes the update-message layout, which
        // lands in slot 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_simple"},
            new int[] {14},
            new int[] {R.layout.toolbar_simple});
        sIncludes.setIncludes(6, 
            new String[] {"layout_new_update_message"},
            new int[] {15},
            new int[] {R.layout.layout_new_update_message});
        // Views that only need an id and carry no expressions take slots 16 through 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zennetec.nowchat.R.id.coordinator, 16);
        sViewsWithIds.put(R.id.bannerMessageView, 17);
        sViewsWithIds.put(R.id.bar_status, 18);
        sViewsWithIds.put(R.id.rv_header_group, 19);
        sViewsWithIds.put(R.id.filters_layout, 20);
    }
    @NonNull
    private final TextView titleView;

    public FragmentListTemplateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentListTemplateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 12 observed local fields matches cases 0 to 11 in onFieldChange.
        super(bindingComponent, root, 12
            , (TextView) bindings[12]
            , (BannerMessageView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[6]
            , (CoordinatorLayout) bindings[16]
            , (LinearLayout) bindings[10]
            , (DrawerLayout) bindings[0]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[9]
            , (FrameLayout) bindings[20]
            , (LinearLayout) bindings[13]
            , (TabLayout) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (LayoutNewUpdateMessageBinding) bindings[15]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[19]
            , (LinearLayout) bindings[2]
            , (SwipeRefreshLayout) bindings[5]
            , (ToolbarSimpleBinding) bindings[14]
            );
        // Bound views have their tags cleared once mapBindings has located them.
        this.primaryText.setTag(null);
        this.counterText.setTag(null);
        this.emptyLayout.setTag(null);
        this.bottomBar.setTag(null);
        this.drawer.setTag(null);
        this.listFrame.setTag(null);
        this.navFrame.setTag(null);
        this.footer.setTag(null);
        this.tabs.setTag(null);
        this.rootContent.setTag(null);
        this.titleView = (TextView) bindings[11];
        this.titleView.setTag(null);
        // setContainedBinding links the included binding to this one, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.emptyStateBinding);
        this.primaryList.setTag(null);
        this.headerBar.setTag(null);
        this.swipeRefresh.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        // Invalidating last makes the first executeBindings evaluate every expression, even while
        // both view models are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces pending bits with 0x4000. Every mask
                // tested in executeBindings includes that bit (0x5000, 0x6fafL, 0x6001, 0x6500,
                // 0x6908 and the rest), so every view is rebound.
                mDirtyFlags = 0x4000L;
        }
        // The included bindings keep their own dirty flags, so each is invalidated separately.
        toolbarBinding.invalidateAll();
        emptyStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in either included binding also counts, because executeBindings is what
        // runs them.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 124 and 133 are the only ones accepted: 124 sets the page color scheme and
        // 133 sets the list view model. Any other id returns false.
        if (124 == variableId) {
            setPageViewModel((ColorScheme) variable);
        }
        else if (133 == variableId) {
            setDrawerViewModel((ListTemplateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageViewModel(@Nullable ColorScheme PageViewModel) {
        this.pageViewModel = PageViewModel;
        synchronized(this) {
            // Bit 0x1000 pairs with 0x4000 in the 0x5000 mask. That mask reapplies the accent
            // colors, the tab theme and the toolbar's view model.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setDrawerViewModel(@Nullable ListTemplateViewModel DrawerViewModel) {
        this.drawerViewModel = DrawerViewModel;
        synchronized(this) {
            // Bit 0x2000 is part of every mask that reads from the list view model. A new model
            // therefore re-reads and re-registers all of its LiveData.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included bindings observe their own LiveData on the same
        // lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        emptyStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings.
        // Each case maps its slot to one dirty bit, from 0x1 for slot 0 up to 0x800 for slot 11.
        switch (localFieldId) {
            case 0 :
                return onChangeIsLoading((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeRefreshEnabled((MediatorLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeRefreshing((BooleanLiveData) object, fieldId);
            case 3 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeToolbarBinding((ToolbarSimpleBinding) object, fieldId);
            case 5 :
                return onChangeIsEmpty((BooleanLiveData) object, fieldId);
            case 6 :
                return onChangeUpdateMessageBinding((LayoutNewUpdateMessageBinding) object, fieldId);
            case 7 :
                return onChangeFooterVisible((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeFiltered((BooleanLiveData) object, fieldId);
            case 9 :
                return onChangeUpdateMessage((LiveData<String>) object, fieldId);
            case 10 :
                return onChangeFilterBarEnabled((BooleanLiveData) object, fieldId);
            case 11 :
                return onChangeFilteredTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsLoading(LiveData<Boolean> IsLoading, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which asks for a rebind; any other field
        // id is ignored. The same pattern holds for every handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshEnabled(MediatorLiveData<Boolean> RefreshEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(BooleanLiveData Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarBinding(ToolbarSimpleBinding ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsEmpty(BooleanLiveData IsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUpdateMessageBinding(LayoutNewUpdateMessageBinding UpdateMessageBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterVisible(MutableLiveData<Boolean> FooterVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFiltered(BooleanLiveData Filtered, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUpdateMessage(LiveData<String> UpdateMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFilterBarEnabled(BooleanLiveData FilterBarEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFilteredTitle(LiveData<String> FilteredTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked block. A bit set by another thread after
        // this point schedules a new rebind instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorScheme pageViewModel = this.pageViewModel;
        ListTemplateViewModel drawerViewModel = this.drawerViewModel;
        int accentColor;
        // Example: after setPageViewModel alone, dirtyFlags is 0x1000, and 0x1000 & 0x5000 is
        // nonzero, so the accent color is read. A null scheme leaves it at 0.
        if ((dirtyFlags & 0x5000L) != 0 && pageViewModel != null) {
            accentColor = pageViewModel.getAccentColor();
        } else {
            accentColor = 0;
        }
        boolean loading;
        boolean empty;
        boolean notEmpty;
        boolean footerVisible;
        boolean filtered;
        String updateMessage;
        Boolean filteredValue;
        BooleanLiveData filteredData;
        boolean filterBarEnabled;
        boolean notLoading;
        boolean refreshEnabled;
        boolean refreshing;
        // 0x6fafL joins the invalidation bit, the list-model bit and every LiveData bit except the
        // two included bindings (0x10 and 0x40). When none of these is set, the block is skipped
        // and every derived value falls back to false or null.
        if ((dirtyFlags & 0x6fafL) != 0) {
            if ((dirtyFlags & 0x6001L) != 0) {
                LiveData<Boolean> loadingData;
                if (drawerViewModel != null) {
                    loadingData = drawerViewModel.getLoading();
                } else {
                    loadingData = null;
                }
                // Registers this binding as observer of the current LiveData in slot 0, so later
                // value changes arrive in onFieldChange. A null source drops the observation.
                updateLiveDataRegistration(0, loadingData);
                // safeUnbox turns a null Boolean into false, so a missing model or an unset value
                // reads as not loading.
                loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
                notLoading = ViewDataBinding.safeUnbox(!loading);
            } else {
                loading = false;
                notLoading = false;
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                MediatorLiveData<Boolean> refreshEnabledData;
                if (drawerViewModel != null) {
                    refreshEnabledData = drawerViewModel.getBusyLiveData();
                } else {
                    refreshEnabledData = null;
                }
                updateLiveDataRegistration(1, refreshEnabledData);
                refreshEnabled = ViewDataBinding.safeUnbox(refreshEnabledData != null ? refreshEnabledData.getValue() : null);
            } else {
                refreshEnabled = false;
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                BooleanLiveData refreshingData;
                if (drawerViewModel != null) {
                    refreshingData = drawerViewModel.refreshing;
                } else {
                    refreshingData = null;
                }
                updateLiveDataRegistration(2, refreshingData);
                refreshing = ViewDataBinding.safeUnbox(refreshingData != null ? refreshingData.getValue() : null);
            } else {
                refreshing = false;
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                BooleanLiveData emptyData;
                if (drawerViewModel != null) {
                    emptyData = drawerViewModel.isEmpty();
                } else {
                    emptyData = null;
                }
                updateLiveDataRegistration(5, emptyData);
                empty = ViewDataBinding.safeUnbox(emptyData != null ? emptyData.getValue() : null);
                notEmpty = ViewDataBinding.safeUnbox(!empty);
            } else {
                empty = false;
                notEmpty = false;
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                MutableLiveData<Boolean> footerData;
                if (drawerViewModel != null) {
                    footerData = drawerViewModel.isFooterVisible();
                } else {
                    footerData = null;
                }
                updateLiveDataRegistration(7, footerData);
                footerVisible = ViewDataBinding.safeUnbox(footerData != null ? footerData.getValue() : null);
            } else {
                footerVisible = false;
            }
            // Filtered is re-read when the title bit (0x8), the filtered bit (0x100) or the
            // filtered-title bit (0x800) is set, because the title choice further down depends on
            // it.
            long filteredDirty = dirtyFlags & 0x6908L;
            if (filteredDirty != 0) {
                if (drawerViewModel != null) {
                    filteredData = drawerViewModel.getLoadingFlag();
                } else {
                    filteredData = null;
                }
                updateLiveDataRegistration(8, filteredData);
                if (filteredData != null) {
                    filteredValue = filteredData.getValue();
                } else {
                    filteredValue = null;
                }
                filtered = ViewDataBinding.safeUnbox(filteredValue);
                if (filteredDirty != 0) {
                    // Bits above 0x4000 exist only in this local copy and never reach mDirtyFlags.
                    // Here 0x40000 records that filtered is true and 0x20000 that it is false.
                    // Later steps test these bits to decide which extra values to read.
                    if (filtered) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                filteredData = null;
                filteredValue = null;
                filtered = false;
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                LiveData<String> updateMessageData;
                if (drawerViewModel != null) {
                    updateMessageData = drawerViewModel.getNameLiveData();
                } else {
                    updateMessageData = null;
                }
                updateLiveDataRegistration(9, updateMessageData);
                if (updateMessageData != null) {
                    updateMessage = updateMessageData.getValue();
                } else {
                    updateMessage = null;
                }
            } else {
                updateMessage = null;
            }
            // The filter-bar flag is re-read for the filtered bit (0x100) or the filter-bar bit
            // (0x400). Bit 0x10000000 records it as enabled and 0x8000000 as disabled.
            long filterBarDirty = dirtyFlags & 0x6500L;
            if (filterBarDirty != 0) {
                BooleanLiveData filterBarData;
                if (drawerViewModel != null) {
                    filterBarData = drawerViewModel.isFilterBarEnabled();
                } else {
                    filterBarData = null;
                }
                updateLiveDataRegistration(10, filterBarData);
                filterBarEnabled = ViewDataBinding.safeUnbox(filterBarData != null ? filterBarData.getValue() : null);
                if (filterBarDirty != 0) {
                    if (filterBarEnabled) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                filterBarEnabled = false;
            }
        } else {
            filteredData = null;
            updateMessage = null;
            filteredValue = null;
            filterBarEnabled = false;
            refreshing = false;
            refreshEnabled = false;
            loading = false;
            empty = false;
            notEmpty = false;
            footerVisible = false;
            notLoading = false;
            filtered = false;
        }
        // the filter bar depends on the filtered state even when only the filter bar flag changed
        if ((dirtyFlags & 0x10000000L) != 0) {
            if (drawerViewModel != null) {
                filteredData = drawerViewModel.getLoadingFlag();
            }
            updateLiveDataRegistration(8, filteredData);
            filtered = ViewDataBinding.safeUnbox(filteredData != null ? filteredData.getValue() : filteredValue);
            if ((dirtyFlags & 0x6908L) != 0) {
                if (filtered) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }
        // The filter counts as active only when the bar is enabled and the list is filtered. Bit
        // 0x400000 records active and 0x200000 inactive.
        long filterActiveDirty = dirtyFlags & 0x6500L;
        boolean filterActive;
        if (filterActiveDirty != 0) {
            if (filterBarEnabled) {
                filterActive = filtered;
            } else {
                filterActive = false;
            }
            if (filterActiveDirty != 0) {
                if (filterActive) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        } else {
            filterActive = false;
        }
        boolean hasFilters;
        // hasNoParamValues is consulted only for an active filter. hasFilters therefore ends up
        // true only with an active filter and at least one parameter value.
        if ((dirtyFlags & 0x400000L) != 0 && drawerViewModel != null) {
            hasFilters = !drawerViewModel.hasNoParamValues();
        } else {
            hasFilters = false;
        }
        boolean searching;
        boolean notSearching;
        // isFilterEnabled is read only when filtered is false (bit 0x20000). Otherwise both
        // searching and notSearching stay false.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (drawerViewModel != null) {
                searching = drawerViewModel.isFilterEnabled();
            } else {
                searching = false;
            }
            notSearching = !searching;
        } else {
            searching = false;
            notSearching = false;
        }
        long titleDirty = dirtyFlags & 0x6908L;
        boolean showFilteredTitle;
        // The filtered title is chosen when the list is filtered or filtering is off. Example:
        // filtered false and isFilterEnabled true give notSearching false. showFilteredTitle is
        // then false, bit 0x80000 is set, and the plain title is read instead.
        if (titleDirty != 0) {
            if (filtered) {
                showFilteredTitle = true;
            } else {
                showFilteredTitle = notSearching;
            }
            if (titleDirty != 0) {
                if (showFilteredTitle) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // A second pair of bits, 0x4000000 and 0x2000000, carries the same choice for the
            // badge. They are set only when the filtered bit 0x100 or an invalidation is pending.
            if ((dirtyFlags & 0x6100L) != 0) {
                if (showFilteredTitle) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            showFilteredTitle = false;
        }
        long filtersDirty = dirtyFlags & 0x6500L;
        if (filtersDirty != 0) {
            if (!filterActive) {
                hasFilters = false;
            }
            if (filtersDirty != 0) {
                if (hasFilters) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            hasFilters = false;
        }
        String title;
        // The plain title is observed through slot 3 only when it will be shown. Otherwise its
        // registration is left as it was.
        if ((dirtyFlags & 0x80000L) != 0) {
            LiveData<String> titleData;
            if (drawerViewModel != null) {
                titleData = drawerViewModel.getTitleLiveData();
            } else {
                titleData = null;
            }
            updateLiveDataRegistration(3, titleData);
            if (titleData != null) {
                title = titleData.getValue();
            } else {
                title = null;
            }
        } else {
            title = null;
        }
        if ((dirtyFlags & 0x10000L) != 0) {
            // With active filters, notSearching is recomputed from the view model, because the
            // earlier value was set only when filtered was false.
            notSearching = !(drawerViewModel != null ? drawerViewModel.isFilterEnabled() : searching);
        }
        // The badge needs the view model to report parameter values, and a null model gives false.
        // The check further down also clears it unless the filtered title was chosen.
        boolean showBadge = (dirtyFlags & 0x4000000L) != 0 && drawerViewModel != null ? !drawerViewModel.hasNoParamValues() : false;
        String filteredTitle;
        if ((dirtyFlags & 0x100000L) != 0) {
            LiveData<String> filteredTitleData;
            if (drawerViewModel != null) {
                filteredTitleData = drawerViewModel.getEmptyMessageLiveData();
            } else {
                filteredTitleData = null;
            }
            // The filtered title is observed through slot 11 only on the branch that displays it.
            updateLiveDataRegistration(11, filteredTitleData);
            if (filteredTitleData != null) {
                filteredTitle = filteredTitleData.getValue();
            } else {
                filteredTitle = null;
            }
        } else {
            filteredTitle = null;
        }
        long filterBarVisibilityDirty = dirtyFlags & 0x6500L;
        int filterBarVisibility;
        if (filterBarVisibilityDirty != 0) {
            // Example: the bar is enabled, filtered is true, one parameter value exists and
            // isFilterEnabled is false. Then filterActive and hasFilters are true, notSearching is
            // true, and the header bar gets 0 (View.VISIBLE). If isFilterEnabled were true, it
            // would get 8 (View.GONE). Without active filters, notSearching is forced false and
            // the bar is hidden.
            if (!hasFilters) {
                notSearching = false;
            }
            if (filterBarVisibilityDirty != 0) {
                // 16777216 is 0x1000000 and 8388608 is 0x800000; they record whether notSearching
                // held, and so whether the bar is shown.
                dirtyFlags |= notSearching ? 16777216L : 8388608L;
            }
            filterBarVisibility = notSearching ? 0 : 8;
        } else {
            filterBarVisibility = 0;
        }
        long shownTitleDirty = dirtyFlags & 0x6908L;
        // When no title bit is set, shownTitle is null. It is never applied in that case, because
        // setText below is guarded by the same mask.
        String shownTitle = shownTitleDirty != 0 ? showFilteredTitle ? filteredTitle : title : null;
        long badgeDirty = dirtyFlags & 0x6100L;
        if (badgeDirty == 0 || !showFilteredTitle) {
            showBadge = false;
        }
        if (badgeDirty != 0) {
            ViewBindingAdapters.setVisibleState(this.primaryText, showBadge);
        }
        // Theme values are pushed only on invalidation or a new scheme. The tint-list call needs
        // API 21, so older builds get the text colors but not the background tint.
        if ((dirtyFlags & 0x5000L) != 0) {
            this.primaryText.setTextColor(accentColor);
            this.counterText.setTextColor(accentColor);
            ViewBindingAdapters.applyTabTheme(this.tabs, pageViewModel);
            // The toolbar's model is set before executeBindingsOn(toolbarBinding) below, so the
            // included toolbar binds with the new scheme in this same pass.
            this.toolbarBinding.setViewModel(pageViewModel);
            if(getBuildSdkInt() >= 21) {
                this.primaryText.setBackgroundTintList(Converters.convertColorToColorStateList(accentColor));
            }
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            // The bottom bar and the nav frame get opposite flags derived from the same loading
            // value.
            ViewBindingAdapters.setVisibleState(this.bottomBar, notLoading);
            ViewBindingAdapters.setVisibleState(this.navFrame, loading);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            ViewBindingAdapters.setVisibleState(this.listFrame, empty);
            ViewBindingAdapters.setVisibleState(this.primaryList, notEmpty);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            ViewBindingAdapters.setVisibleState(this.footer, footerVisible);
        }
        if (shownTitleDirty != 0) {
            TextViewBindingAdapter.setText(this.titleView, shownTitle);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            // The message text is forwarded to the included binding, which updates its own views
            // when it executes.
            this.emptyStateBinding.setText(updateMessage);
        }
        if ((dirtyFlags & 0x6500L) != 0) {
            this.headerBar.setVisibility(filterBarVisibility);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            this.swipeRefresh.setRefreshing(refreshing);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            ViewBindingAdapters.setRefreshEnabled(this.swipeRefresh, refreshEnabled);
        }
        // The included bindings run their pending work last, after this binding has set their
        // inputs.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(emptyStateBinding);
    }
    /**
     * The field starts with all bits set. The constructor's invalidateAll replaces this with
     * 0x4000 before the first rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
