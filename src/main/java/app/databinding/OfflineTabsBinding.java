/*
 * Binds an offline list screen with tabs to its layout by mapping the layout's views into the base
 * binding's fields, holding the bound variables, and pushing their values into view visibility,
 * text, refresh state and colours. Each setter and each observed LiveData change sets its own bit
 * in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * object lock and updates only the views whose masks overlap them. Four LiveData values read from
 * the DocumentViewModel are observed in slots 0 to 3, and onFieldChange routes their callbacks
 * back to the matching bits. Bit 0x400 means a full rebind and is part of every view-updating
 * mask, so invalidateAll refreshes every view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.document.DocumentViewModel;
import app.floorlist.BooleanLiveData;
import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.ui.core.views.SwipelessViewPager;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class OfflineTabsBinding extends TabbedListBinding  {

    /**
     * Null because no included sub-layouts are passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerMessageView, 11);
        sViewsWithIds.put(R.id.coordinator_layout, 12);
        sViewsWithIds.put(R.id.app_bar_layout, 13);
        sViewsWithIds.put(R.id.sgvContainer, 14);
        sViewsWithIds.put(R.id.content_layout, 15);
        sViewsWithIds.put(R.id.view_pager, 16);
    }

    // bit flags of the values that changed since the last binding pass
    private long mDirtyFlags = -1L;

    public OfflineTabsBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is the number of views mapped from the layout, indexed 0 to 17. Indexes 11 to 16 come
        // from sViewsWithIds, and the rest are tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * Hands the mapped views to the base binding, whose fields (offlineCloud, list, tabs and the
     * rest) this class updates. The 4 is the number of observable slots, matching the LiveData
     * registrations 0 to 3 in executeBindings.
     */
    private OfflineTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (AppBarLayout) bindings[13]
                , (BannerMessageView) bindings[11]
                , (FrameLayout) bindings[15]
                , (CoordinatorLayout) bindings[12]
                , (CornerOfflineCloudView) bindings[3]
                , (View) bindings[4]
                , (FrameLayout) bindings[2]
                , (LinearLayout) bindings[17]
                , (RecyclerView) bindings[8]
                , (LinearLayout) bindings[6]
                , (FrameLayout) bindings[14]
                , (FrameLayout) bindings[7]
                , (SwipeRefreshLayout) bindings[9]
                , (TabLayout) bindings[5]
                , (TextView) bindings[10]
                , (Toolbar) bindings[1]
                , (SwipelessViewPager) bindings[16]
        );
        // Clears the tags the layout put on these views, since those markers were only needed to
        // find the views while mapping.
        this.offlineCloud.setTag(null);
        this.list.setTag(null);
        this.loadingFrame.setTag(null);
        this.tabsFrame.setTag(null);
        this.bottomBar.setTag(null);
        this.overlay.setTag(null);
        this.bannerContainer.setTag(null);
        this.swipeRefresh.setTag(null);
        this.tabs.setTag(null);
        this.titleText.setTag(null);
        this.toolbar.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // Schedules the first full pass, so every bound view gets its initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1024 is 0x400, the full-rebind bit. Assigning it instead of OR-ing is enough
                // because that bit is in every mask that updates a view.
                this.mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter by casting the value, so a value of the wrong
        // type throws ClassCastException. Unknown ids return false. segmented and
        // hasLeadingSegment have no case here and can only be set through their own setters.
        boolean variableSet = true;
        if (73 == variableId) {
            setListState((DocumentViewModel) variable);
        }
        else if (124 == variableId) {
            setPageViewModel((ColorScheme) variable);
        }
        else if (119 == variableId) {
            setTabsVisible((Boolean) variable);
        }
        else if (43 == variableId) {
            setEmptyVisible((Boolean) variable);
        }
        else if (42 == variableId) {
            setLoadingVisible((Boolean) variable);
        }
        else if (48 == variableId) { setBannerVisible((Boolean) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setListState(DocumentViewModel listState) {
        // Each of these setters stores the value, sets its own bit under the lock, reports the
        // change under its variable id and schedules a rebind. Bit 0x10 makes executeBindings
        // fetch and re-register all four LiveData from the new view model.
        this.listState = listState;
        synchronized(this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setPageViewModel(ColorScheme pageViewModel) {
        this.pageViewModel = pageViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setTabsVisible(Boolean tabsVisible) {
        this.tabsVisible = tabsVisible;
        synchronized(this) {
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    public void setSegmented(Boolean segmented) {
        // Unlike the setters above, this one and setHasLeadingSegment send no property-change
        // notification. Bit 0x8000 drives only the list-visibility step near the end of
        // executeBindings.
        this.segmented = segmented;
        synchronized(this) {
            this.mDirtyFlags |= 0x8000L;
        }
        super.requestRebind();
    }

    @Override
    public void setHasLeadingSegment(Boolean hasLeadingSegment) {
        this.hasLeadingSegment = hasLeadingSegment;
        synchronized(this) {
            this.mDirtyFlags |= 0x10000L;
        }
        super.requestRebind();
    }

    @Override
    public void setEmptyVisible(Boolean emptyVisible) {
        this.emptyVisible = emptyVisible;
        synchronized(this) {
            this.mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setLoadingVisible(Boolean loadingVisible) {
        this.loadingVisible = loadingVisible;
        synchronized(this) {
            this.mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setBannerVisible(Boolean bannerVisible) {
        this.bannerVisible = bannerVisible;
        synchronized(this) {
            this.mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and slots 0 to 3 map to
        // bits 0x1 to 0x8. A true result tells the base class a rebind is needed, and unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingFlag((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeItemList((BooleanLiveData) object, fieldId);
            case 2 :
                return onChangeTitleData((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeItemState((BooleanLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingFlag(LiveData<Boolean> object, int fieldId) {
        // Only fieldId 0 marks the slot dirty. Any other id returns false and leaves the flags
        // untouched; the three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemList(BooleanLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleData(LiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemState(BooleanLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setter or LiveData change
            // arriving during this pass sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Reading the fields into locals once keeps these values fixed for the rest of the pass,
        // even if a setter runs meanwhile.
        DocumentViewModel listState = this.listState;
        ColorScheme pageViewModel = this.pageViewModel;
        Boolean tabsVisible = this.tabsVisible;
        Boolean emptyVisible = this.emptyVisible;
        Boolean loadingVisible = this.loadingVisible;
        Boolean bannerVisible = this.bannerVisible;
        Drawable noDrawable = null;
        boolean swipeEnabled;
        boolean titleVisible;
        String title;
        boolean refreshing;
        // 0x41f covers the four LiveData bits, the listState bit 0x10 and the full-rebind bit.
        // When none are set, the derived values fall back to null or false and no registration
        // changes.
        if ((0x41fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x411L) != 0L) {
                LiveData<Boolean> loading;
                if (listState != null) {
                    loading = listState.getOnlineStatus();
                } else {
                    loading = null;
                }
                // Observes the current online-status LiveData in slot 0. With a null listState,
                // null is registered, which drops any earlier observer in that slot.
                updateLiveDataRegistration(0, loading);
                // Refresh stays enabled unless the online-status value is true. A null LiveData or
                // null value unboxes to false, so swipeEnabled becomes true.
                swipeEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(loading != null
                        ? loading.getValue() : null)));
            } else {
                swipeEnabled = false;
            }
            if ((dirtyFlags & 0x412L) != 0L) {
                LiveData itemList;
                if (listState != null) {
                    itemList = listState.getHasEmptyState();
                } else {
                    itemList = null;
                }
                updateLiveDataRegistration(1, itemList);
                // The title is visible only when the hasEmptyState value is true; null counts as
                // false.
                titleVisible = ViewDataBinding.safeUnbox(itemList != null ? (Boolean) itemList.getValue() : null);
            } else {
                titleVisible = false;
            }
            if ((dirtyFlags & 0x414L) != 0L) {
                LiveData<String> itemId;
                if (listState != null) {
                    itemId = listState.getTitleLiveData();
                } else {
                    itemId = null;
                }
                updateLiveDataRegistration(2, itemId);
                if (itemId != null) {
                    title = itemId.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x418L) != 0L) {
                LiveData itemState;
                if (listState != null) {
                    // The refresh spinner state comes from the loading field of the view model,
                    // observed in slot 3.
                    itemState = listState.loading;
                } else {
                    itemState = null;
                }
                updateLiveDataRegistration(3, itemState);
                refreshing = ViewDataBinding.safeUnbox(itemState != null ? (Boolean) itemState.getValue() : null);
            } else {
                refreshing = false;
            }
        } else {
            title = null;
            refreshing = false;
            swipeEnabled = false;
            titleVisible = false;
        }
        // Colour is 0 when bit 0x420 is clear or there is no colour scheme. It is applied only
        // when 0x420 is set, so a null scheme then gives the toolbar a colour-0 background.
        int backgroundColor = (dirtyFlags & 0x420L) != 0L && pageViewModel != null ? pageViewModel.getBackgroundColor() : 0;
        // 0x4c0 joins tabsVisible, emptyVisible and the full-rebind bit because tab visibility
        // depends on both. Example: setTabsVisible(true) with emptyVisible false sets only 0x40.
        // notEmpty is then true and 0x1000 is added, so tabsShown becomes true, while the 0x480
        // steps for the list, bottom bar and overlay are skipped.
        long emptyFlags = dirtyFlags & 0x4c0L;
        boolean emptyShown;
        boolean listShown;
        boolean notEmpty;
        if (emptyFlags != 0L) {
            emptyShown = ViewDataBinding.safeUnbox(emptyVisible);
            notEmpty = !emptyShown;
            // Bit 0x1000 records that the list is not empty in this pass and gates reading
            // tabsVisible below. 0x800 records the empty case.
            if (emptyFlags != 0L) {
                if (notEmpty) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x480L) != 0L) {
                // The list shows when emptyVisible is false or null.
                listShown = ViewDataBinding.safeUnbox(Boolean.valueOf(notEmpty));
            } else {
                listShown = false;
            }
        } else {
            emptyShown = false;
            listShown = false;
            notEmpty = false;
        }
        // 0x500 is the loadingVisible bit plus the full-rebind bit.
        long loadingFlags = dirtyFlags & 0x500L;
        boolean loadingShown;
        Drawable containerForeground;
        if (loadingFlags != 0L) {
            loadingShown = ViewDataBinding.safeUnbox(loadingVisible);
            if (loadingFlags != 0L) {
                dirtyFlags |= loadingShown ? 16384L : 8192L;
            }
            // While loading is shown, the loading frame gets a drawable from resources as its
            // foreground; otherwise the foreground is set to null.
            containerForeground = loadingShown
                    ? AppCompatResources.getDrawable(this.loadingFrame.getContext(), R.drawable.shape_offline_cell_background)
                    : noDrawable;
        } else {
            containerForeground = null;
            loadingShown = false;
        }
        long bannerFlags = dirtyFlags & 0x600L;
        // Banner visibility is read only when its bit 0x200 or the full-rebind bit is set; null
        // means hidden.
        boolean bannerShown = bannerFlags != 0L ? ViewDataBinding.safeUnbox(bannerVisible) : false;
        // tabsVisible is read only when the non-empty bit 0x1000 was set in this pass, so an empty
        // list leaves tabsRequested false.
        boolean tabsRequested = (dirtyFlags & 0x1000L) != 0L ? ViewDataBinding.safeUnbox(tabsVisible) : false;
        long tabsFlags = dirtyFlags & 0x4c0L;
        // tabs are only shown while the list is not empty
        boolean tabsShown = tabsFlags != 0L ? notEmpty ? tabsRequested : false : false;
        if ((dirtyFlags & 0x500L) != 0L) {
            // The offline cloud view follows loadingVisible in step with the frame's foreground.
            ViewBindingAdapters.setVisibleState(this.offlineCloud, loadingShown);
            this.loadingFrame.setForeground(containerForeground);
        }
        if ((dirtyFlags & 0x480L) != 0L) {
            // The list gets the opposite visibility to the bottom bar and overlay, all three
            // driven by emptyVisible.
            ViewBindingAdapters.setVisibleState(this.list, listShown);
            ViewBindingAdapters.setVisibleState(this.bottomBar, emptyShown);
            ViewBindingAdapters.setVisibleState(this.overlay, emptyShown);
        }
        if (bannerFlags != 0L) {
            ViewBindingAdapters.setVisibleState(this.bannerContainer, bannerShown);
        }
        if ((dirtyFlags & 0x411L) != 0L) {
            // Refresh enabling follows the online-status value, while the spinner below follows
            // the loading value.
            ViewBindingAdapters.setRefreshEnabled(this.swipeRefresh, swipeEnabled);
        }
        if ((0x418L & dirtyFlags) != 0L) {
            this.swipeRefresh.setRefreshing(refreshing);
        }
        if (tabsFlags != 0L) {
            ViewBindingAdapters.setVisibleState(this.tabs, tabsShown);
        }
        if ((0x420L & dirtyFlags) != 0L) {
            // The tab theme and the toolbar colour change together whenever the colour scheme or a
            // full rebind is dirty.
            ViewBindingAdapters.applyTabTheme(this.tabs, pageViewModel);
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(backgroundColor));
        }
        if ((0x414L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x412L) != 0L) {
            ViewBindingAdapters.setVisibleState(this.titleText, titleVisible);
        }
        // The segment list shows only on segmented forms, the leading segment frame only when the
        // form has one; 0x8000 and 0x10000 are their setter bits, plus the full-rebind bit.
        if ((dirtyFlags & 0x8400L) != 0L) {
            // This runs after the 0x480 step, so when both run in one pass, as on a full rebind,
            // the list's visibility follows segmented rather than emptyVisible. A null segmented
            // or hasLeadingSegment unboxes to false and hides its view.
            ViewBindingAdapters.setVisibleState(this.list, ViewDataBinding.safeUnbox(this.segmented));
        }
        if ((dirtyFlags & 0x10400L) != 0L) {
            ViewBindingAdapters.setVisibleState(this.tabsFrame, ViewDataBinding.safeUnbox(this.hasLeadingSegment));
        }
    }
}
