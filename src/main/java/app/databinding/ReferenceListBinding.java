/*
 * Binds a reference-list screen: LinearLayout and ConstraintLayout containers, two RecyclerViews,
 * title, subtitle, an empty view, views found by id, and three included bindings (header, footer
 * and banner). Each tracked setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings later takes and clears all bits at once. It then derives visibilities and colors
 * from the stored Booleans, the max count and the color scheme, writes only the views whose input
 * bits changed, and runs the included bindings. Lifecycle owner, invalidation and pending checks
 * are forwarded to the three included bindings so they refresh together.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorScheme;
import colors.ThemePalette;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public class ReferenceListBinding extends ParameterReferenceListModalBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots match the size of the array mapBindings builds; each setIncludes call is
        // keyed by the slot of the parent view that holds the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The banner include lives under slot 0 and is stored in slot 6.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_reference_list"},
            new int[] {6},
            new int[] {com.zennetec.requestor.mam.blackberry.R.layout.toolbar_reference_list});
        // Both footer buttons reuse one layout, so slots 7 and 8 tell them apart, and the order
        // here decides which becomes footer and which footer.
        sIncludes.setIncludes(1, 
            new String[] {"footer_button", "footer_button"},
            new int[] {7, 8},
            new int[] {com.zennetec.requestor.mam.blackberry.R.layout.footer_button, com.zennetec.requestor.mam.blackberry.R.layout.footer_button});
        // These three views are located by resource id rather than by a binding tag, and land in
        // slots 9, 10 and 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.searchView, 9);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.divider, 10);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.offline_indicator, 11);
    }

    public ReferenceListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 12 sizes the bindings array, so every slot index read in the next constructor
        // must stay below 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ReferenceListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots and matches the three cases in onFieldChange;
        // each cast assumes the view in that slot has that type.
        super(bindingComponent, root, 3
            , (ButtonBarBinding) bindings[7]
            , (RecyclerView) bindings[4]
            , (View) bindings[10]
            , (TextView) bindings[2]
            , (BannerMessageView) bindings[11]
            , (ToolbarItemBinding) bindings[6]
            , (ParamsSearchView) bindings[9]
            , (ConstraintLayout) bindings[1]
            , (ButtonBarBinding) bindings[8]
            , (RecyclerView) bindings[5]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            );
        // Registering the included bindings as contained makes them children of this binding; the
        // setTag(null) calls clear the tags mapBindings used to locate each bound view.
        this.setContainedBinding(this.header);
        this.list.setTag(null);
        this.subtitle.setTag(null);
        this.setContainedBinding(this.banner);
        this.title.setTag(null);
        this.setContainedBinding(this.footer);
        this.secondaryList.setTag(null);
        this.container.setTag(null);
        this.emptyView.setTag(null);
        // Tagging the root lets this binding be found again from its root view.
        setRootTag(root);
        // Invalidation comes last, after every field above is assigned, so the first pass reaches
        // all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is part of every input mask tested in executeBindings, so this one bit
                // forces each view update; plain assignment rather than OR drops any bits already
                // set.
                mDirtyFlags = 0x2000L;
        }
        // Each included binding is invalidated as well, since its own views are written by its own
        // pass.
        banner.invalidateAll();
        header.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only inside an included binding still counts as pending for this one.
        if (banner.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id here matches the one its setter passes to notifyPropertyChanged; an unknown id
        // returns false so the caller knows the variable was not taken, and a value of the wrong
        // type fails its cast.
        if (124 == variableId) {
            setModel((ThemePalette) variable);
        }
        else if (36 == variableId) {
            setInput((Input) variable);
        }
        else if (111 == variableId) {
            setDividerVisible((java.lang.Boolean) variable);
        }
        else if (34 == variableId) {
            setBusy((java.lang.Boolean) variable);
        }
        else if (25 == variableId) {
            setOfflineVisible((java.lang.Boolean) variable);
        }
        else if (81 == variableId) {
            setMaxCount((java.lang.Integer) variable);
        }
        else if (57 == variableId) {
            setActive((java.lang.Boolean) variable);
        }
        else if (38 == variableId) {
            setShowFooter((java.lang.Boolean) variable);
        }
        else if (112 == variableId) {
            setMultiSelect((java.lang.Boolean) variable);
        }
        else if (35 == variableId) {
            setShowSearch((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // All four bindings share one lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        banner.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to one included binding; the handlers below set a bit and return true
        // only for fieldId 0, and any slot outside 0 to 2 returns false.
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((ToolbarItemBinding) object, fieldId);
            case 1 :
                return onFooterButtonOneChanged((ButtonBarBinding) object, fieldId);
            case 2 :
                return onFooterButtonTwoChanged((ButtonBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFooterButtonOneChanged(ButtonBarBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onToolbarChanged(ToolbarItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFooterButtonTwoChanged(ButtonBarBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock in one step means a setter running during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ColorScheme viewModel = (ColorScheme) model;
        Boolean dividerVisible = showDivider;
        Boolean offlineVisible = readOnly;
        Integer maxCount = this.maxCount;
        Boolean showFooter = this.showFooter;
        Boolean multiSelect = this.multiSelect;
        Boolean showSearch = this.showSearch;
        // Bits above 0x2000 are derived locally and never set by a setter: each Boolean sets one
        // bit of a pair (for example 0x8000 when dividerVisible is true, 0x4000 when false), and
        // later steps test those pairs.
        long dividerFlags = dirtyFlags & 0x2020L;
        int hiddenVisibility = 8;
        int headerVisibility;
        if (dividerFlags != 0L) {
            // safeUnbox turns null into false, so an unset divider flag hides the subtitle:
            // dividerVisible null gives headerVisibility 8 (GONE).
            boolean dividerVisibleValue = ViewDataBinding.safeUnbox(dividerVisible);
            if (dividerFlags != 0L) {
                if (dividerVisibleValue) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if (!dividerVisibleValue) {
                headerVisibility = 8;
            } else {
                headerVisibility = 0;
            }
        } else {
            headerVisibility = 0;
        }
        boolean showFooterValue;
        boolean hideFooter;
        // 0x2508 covers the model, maxCount, showFooter and invalidate bits; the footer Boolean is
        // read when any of them changed, because the color and empty-view steps both need it.
        if ((dirtyFlags & 0x2508L) != 0L) {
            showFooterValue = ViewDataBinding.safeUnbox(showFooter);
            // The 0x2408 pair picks the color source: true sets 0x80000, 0x8000000 and
            // 0x2000000000, while false sets 0x40000, 0x4000000 and 0x1000000000.
            if ((dirtyFlags & 0x2408L) != 0L) {
                if (showFooterValue) {
                    dirtyFlags = dirtyFlags | 0x80000L | 0x8000000L | 0x2000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x4000000L | 0x1000000000L;
                }
            }
            // hideFooter feeds the empty view, and 0x8000000000 records it for the maxCount check
            // further down.
            long footerFlags = dirtyFlags & 0x2500L;
            if (footerFlags != 0L) {
                hideFooter = !showFooterValue;
                if (footerFlags != 0L) {
                    if (hideFooter) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
            } else {
                hideFooter = false;
            }
        } else {
            showFooterValue = false;
            hideFooter = false;
        }
        // 0x2880 means offlineVisible, multiSelect or invalidate changed; the 0x20000000000 bit
        // set for a true value is what lets the offline value be read below.
        long multiSelectFlags = dirtyFlags & 0x2880L;
        boolean multiSelectValue;
        if (multiSelectFlags != 0L) {
            multiSelectValue = ViewDataBinding.safeUnbox(multiSelect);
            if (multiSelectFlags != 0L) {
                if (multiSelectValue) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
        } else {
            multiSelectValue = false;
        }
        // The mask also holds the dividerVisible and showFooter bits because the list visibilities
        // below combine all three values.
        long searchFlags = dirtyFlags & 0x3420L;
        boolean showSearchValue;
        if (searchFlags != 0L) {
            showSearchValue = ViewDataBinding.safeUnbox(showSearch);
            if (searchFlags != 0L) {
                if (showSearchValue) {
                    dirtyFlags = dirtyFlags | 0x80000000L | 0x800000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000000L | 0x400000000L;
                }
            }
        } else {
            showSearchValue = false;
        }
        int showEmpty = 1;
        boolean online;
        // offlineVisible is read only when multiSelect is true; otherwise online stays false and
        // the title ends up hidden.
        if ((dirtyFlags & 0x20000000000L) != 0L) {
            online = !ViewDataBinding.safeUnbox(offlineVisible);
        } else {
            online = false;
        }
        // 0x880000000 is set only when showSearch is true, so this re-reads showFooter and
        // hideFooter even when their own bits did not change, giving the search combinations below
        // current values.
        if ((dirtyFlags & 0x880000000L) != 0L) {
            showFooterValue = ViewDataBinding.safeUnbox(showFooter);
            if ((dirtyFlags & 0x2408L) != 0L) {
                if (showFooterValue) {
                    dirtyFlags = dirtyFlags | 0x80000L | 0x8000000L | 0x2000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x4000000L | 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0x800000000L) != 0L) {
                hideFooter = !showFooterValue;
                if ((dirtyFlags & 0x2500L) != 0L) {
                    if (hideFooter) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
            }
        }
        long searchFooterFlags = dirtyFlags & 0x3420L;
        boolean searchWithFooter;
        boolean searchWithoutFooter;
        // Example: showSearch true with showFooter true gives searchWithFooter true (bit
        // 0x2000000) and searchWithoutFooter false (bit 0x400000); with showSearch false both are
        // false.
        if (searchFooterFlags != 0L) {
            if (showSearchValue) {
                searchWithFooter = showFooterValue;
            } else {
                searchWithFooter = false;
            }
            if (showSearchValue) {
                searchWithoutFooter = hideFooter;
            } else {
                searchWithoutFooter = false;
            }
            if (searchFooterFlags != 0L) {
                dirtyFlags |= searchWithFooter ? 33554432L : 16777216L;
            }
            if ((dirtyFlags & 0x3420L) != 0L) {
                dirtyFlags |= searchWithoutFooter ? 8388608L : 4194304L;
            }
        } else {
            searchWithoutFooter = false;
            searchWithFooter = false;
        }
        long titleFlags = dirtyFlags & 0x2880L;
        int titleVisibility;
        // The title shows only when multiSelect is true and offlineVisible unboxes to false:
        // multiSelect true with offlineVisible null gives online true and visibility 0 (VISIBLE).
        if (titleFlags != 0L) {
            if (!multiSelectValue) {
                online = false;
            }
            if (titleFlags != 0L) {
                dirtyFlags |= online ? 131072L : 65536L;
            }
            if (!online) {
                titleVisibility = 8;
            } else {
                titleVisibility = 0;
            }
        } else {
            titleVisibility = 0;
        }
        int borderColor;
        int fillColor;
        // Colors are fetched only when a showFooter choice bit is set and the model is non-null,
        // and a null model leaves both at 0. The secondary color is read for the false-branch bits
        // and the primary color for the true-branch bits.
        if ((0x200c040000L & dirtyFlags) != 0L) {
            if ((0x4040000L & dirtyFlags) != 0L && viewModel != null) {
                borderColor = viewModel.getSecondaryColor();
            } else {
                borderColor = 0;
            }
            if ((dirtyFlags & 0x2008000000L) != 0L && viewModel != null) {
                fillColor = viewModel.getPrimaryColor();
            } else {
                fillColor = 0;
            }
        } else {
            borderColor = 0;
            fillColor = 0;
        }
        boolean headerHidden;
        // 0x2800000 is set only when searchWithFooter or searchWithoutFooter is true, so the
        // divider value is read here only when one of the lists can appear.
        if ((dirtyFlags & 0x2800000L) != 0L) {
            boolean dividerVisibleValue = ViewDataBinding.safeUnbox(dividerVisible);
            if ((dirtyFlags & 0x2020L) != 0L) {
                if (dividerVisibleValue) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            headerHidden = !dividerVisibleValue;
        } else {
            headerHidden = false;
        }
        // showEmpty stays 1 only when hideFooter is true and maxCount unboxes to 0, which a null
        // maxCount also does.
        if ((dirtyFlags & 0x8000000000L) == 0L || ViewDataBinding.safeUnbox(maxCount) != 0) {
            showEmpty = 0;
        }
        int textColor;
        // Example: showFooter true gives a title and subtitle color of the primary color and an
        // icon value of -1, while showFooter false gives a title value of -1 and a subtitle and
        // icon color of the secondary color.
        if ((dirtyFlags & 0x2408L) != 0L) {
            textColor = showFooterValue ? -1 : borderColor;
            if (showFooterValue) {
                borderColor = fillColor;
            }
            if (!showFooterValue) {
                fillColor = -1;
            }
        } else {
            borderColor = 0;
            fillColor = 0;
            textColor = 0;
        }
        long listFlags = dirtyFlags & 0x3420L;
        int secondaryListVisibility;
        int listVisibility;
        // list shows only when showSearch and showFooter are true and dividerVisible is false;
        // secondaryList shows only when showSearch is true, showFooter is false or null and
        // dividerVisible is false; in every other case each gets 8 (GONE).
        if (listFlags != 0L) {
            boolean showSecondaryList;
            if (searchWithoutFooter) {
                showSecondaryList = headerHidden;
            } else {
                showSecondaryList = false;
            }
            if (!searchWithFooter) {
                headerHidden = false;
            }
            if (listFlags != 0L) {
                dirtyFlags |= showSecondaryList ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0x3420L) != 0L) {
                dirtyFlags |= headerHidden ? 8589934592L : 4294967296L;
            }
            secondaryListVisibility = showSecondaryList ? 0 : 8;
            listVisibility = headerHidden ? 0 : 8;
        } else {
            listVisibility = 0;
            secondaryListVisibility = 0;
        }
        long emptyFlags = dirtyFlags & 0x2500L;
        int emptyVisibility;
        // Example: showFooter null and maxCount null give hideFooter true and a max count of 0, so
        // showEmpty stays 1 and the empty view gets 0 (VISIBLE); showFooter true always gives 8.
        if (emptyFlags != 0L) {
            if (!hideFooter) {
                showEmpty = 0;
            }
            if (emptyFlags != 0L) {
                dirtyFlags |= showEmpty != 0 ? 536870912L : 268435456L;
            }
            emptyVisibility = showEmpty != 0 ? 0 : hiddenVisibility;
        } else {
            emptyVisibility = 0;
        }
        // Each view is written only when one of its input bits is in the mask, so an unrelated
        // setter leaves it untouched.
        if ((dirtyFlags & 0x2408L) != 0L) {
            header.setTitleRes(fillColor);
            header.setSubtitleRes(borderColor);
            header.setIconRes(textColor);
        }
        if ((dirtyFlags & 0x3420L) != 0L) {
            list.setVisibility(listVisibility);
            secondaryList.setVisibility(secondaryListVisibility);
        }
        if ((0x2020L & dirtyFlags) != 0L) {
            subtitle.setVisibility(headerVisibility);
        }
        if ((0x2008L & dirtyFlags) != 0L) {
            banner.setItem(viewModel);
        }
        if ((dirtyFlags & 0x2880L) != 0L) {
            title.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x2500L) != 0L) {
            emptyView.setVisibility(emptyVisibility);
        }
        // Each included binding runs its own pending work after this binding's views are set.
        executeBindingsOn(banner);
        executeBindingsOn(header);
        executeBindingsOn(footer);
    }

    @Override
    public void setModel(ThemePalette Model) {
        // Each tracked setter keeps the same order: store the value, set its bit under the lock,
        // announce the change by id, then request a rebind so executeBindings picks the bit up.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setInput(Input Input) {
        // No dirty bit is set, so storing the input alone never triggers a rebind.
        this.input = Input;
    }
    public void setBusy(java.lang.Boolean Busy) {
    }
    public void setDividerVisible(java.lang.Boolean DividerVisible) {
        // The value goes into showDivider, which executeBindings reads back as dividerVisible.
        this.showDivider = DividerVisible;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    public void setOfflineVisible(java.lang.Boolean OfflineVisible) {
        // The value goes into readOnly, which executeBindings reads back as offlineVisible.
        this.readOnly = OfflineVisible;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setMaxCount(java.lang.Integer MaxCount) {
        // maxCount only affects the empty view, through the 0x2500 mask.
        this.maxCount = MaxCount;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    public void setActive(java.lang.Boolean Active) {
    }
    @Override
    public void setShowFooter(java.lang.Boolean ShowFooter) {
        // showFooter touches the colors, the empty view and both lists, since its bit appears in
        // the 0x2408, 0x2500 and 0x3420 masks.
        this.showFooter = ShowFooter;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setMultiSelect(java.lang.Boolean MultiSelect) {
        this.multiSelect = MultiSelect;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    @Override
    public void setShowSearch(java.lang.Boolean ShowSearch) {
        this.showSearch = ShowSearch;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): footer binding
        flag 2 (0x4L): footer binding
        flag 3 (0x8L): viewModel
        flag 5 (0x20L): dividerVisible
        flag 7 (0x80L): offlineVisible
        flag 8 (0x100L): maxCount
        flag 10 (0x400L): showFooter
        flag 11 (0x800L): multiSelect
        flag 12 (0x1000L): showSearch
        flag 13 (0x2000L): invalidate all
    flag mapping end*/
}
