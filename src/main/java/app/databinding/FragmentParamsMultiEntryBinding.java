/*
 * Concrete binding for a multi-entry parameter screen with a scanner area, a toolbar include and
 * two footer-button includes. Three variables (a color scheme, a selection mode and a
 * MultiEntryParamViewModel) are set through setters that mark dirty bits; two LiveData from the
 * filter state are observed at local field slots 2 and 4 and mark their own bits when they change.
 * executeBindings snapshots and clears the bits, derives summary text, scanner visibility and
 * action icon visibility, themes the includes, then binds the includes last. Lifecycle owner and
 * invalidation are forwarded to the three includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.mobilesky.ui.params.MultiEntryParamViewModel;
import com.zennetec.mobilesky.ui.params.SelectionMode;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.theme.ColorScheme;

/**
 * Binds the QR scanner layout. Dirty bits: 0x1-0x10 are observed fields 0-4, 0x20 viewModel, 0x40
 * templateModel, 0x80 filterState, 0x100 full rebind.
 */
public class FragmentParamsMultiEntryBinding extends TemplateListBinding {
  /**
   * Filled in the static block at the end, which runs when the class is initialized, before any
   * constructor.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Slots 0 and 1 are containers whose tags are cleared; no expression writes to them.
   */
  private final ConstraintLayout mboundView0;

  private final ConstraintLayout mboundView1;

  /**
   * Starts with all bits set; the constructor's invalidateAll replaces it with 0x100.
   */
  private long mDirtyFlags = -1L;

  public FragmentParamsMultiEntryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is the number of view slots; slots 6-8 are included layouts and 9-17 are views with ids,
    // as listed in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private FragmentParamsMultiEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 is the count of observed local fields, matching the cases in onFieldChange.
    super(bindingComponent, root, 5
        , (BannerMessageView) bindings[9]
        , (AppCompatImageView) bindings[11]
        , (TextView) bindings[16]
        , (LinearLayout) bindings[5]
        , (Barrier) bindings[13]
        , (ConstraintLayout) bindings[14]
        , (TextView) bindings[15]
        , (AppCompatImageView) bindings[4]
        , (TextView) bindings[3]
        , (FragmentContainerView) bindings[10]
        , (ConstraintLayout) bindings[2]
        , (RecyclerView) bindings[17]
        , (ButtonBarBinding) bindings[8]
        , (ButtonBarBinding) bindings[7]
        , (TextView) bindings[12]
        , (ToolbarSimpleBinding) bindings[6]
        );
    // Clears the binding tags on views bound by tag, so later lookups do not treat them as
    // unbound.
    this.emptyContainer.setTag(null);
    this.actionIcon.setTag(null);
    this.statusText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.contentLayout.setTag(null);
    // Makes each include defer its rebind requests to this binding, which then binds them in
    // executeBindings.
    setContainedBinding(this.footerButton);
    setContainedBinding(this.headerButton);
    setContainedBinding(this.toolbarInclude);
    setRootTag(root);
    // Starts with every binding marked dirty so the first executeBindings fills all views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 256 is 0x100, the full-rebind bit, which every mask tested in executeBindings includes.
        mDirtyFlags = 256L;
    }
    // Included layouts keep their own dirty state, so they must be invalidated as well.
    toolbarInclude.invalidateAll();
    headerButton.invalidateAll();
    footerButton.invalidateAll();
    // Requested after the includes are invalidated, so one pass covers them all.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in any included layout counts as pending work here.
    if (toolbarInclude.hasPendingBindings()) {
        return true;
    }
    if (headerButton.hasPendingBindings()) {
        return true;
    }
    if (footerButton.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable ids 124, 105 and 133 must match the ids passed to notifyPropertyChanged in the
    // setters; any other id returns false.
    if (124 == variableId) {
        // A value of another type throws ClassCastException; null is stored as is.
        setViewModel((ColorScheme) variable);
    }
    else if (105 == variableId) {
        setTemplateModel((SelectionMode) variable);
    }
    else if (133 == variableId) {
        setFilterState((MultiEntryParamViewModel) variable);
    }
    else {
        // Unknown ids leave all fields untouched.
        variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setTemplateModel(@Nullable SelectionMode templateModel) {
    this.templateModel = templateModel;
    synchronized(this) {
        // 0x40 is in the 0x1d0 mask, so a new mode rereads the summary and recomputes the action
        // icon.
        mDirtyFlags |= 0x40L;
    }
    // The id matches setVariable's 105, so both entry points notify the same property.
    notifyPropertyChanged(105);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable ColorScheme viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // 0x20 feeds only the 0x120 theming block.
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }

  @Override
  public void setFilterState(@Nullable MultiEntryParamViewModel filterState) {
    this.filterState = filterState;
    synchronized(this) {
        // 0x80 is in every filter mask (0x1d4, 0x184, 0x1d0, 0x190), so a new filterState
        // re-registers both LiveData and refreshes every view they drive.
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(133);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The owner goes to the base first, then to each include.
    super.setLifecycleOwner(lifecycleOwner);
    toolbarInclude.setLifecycleOwner(lifecycleOwner);
    // Included layouts get the same owner so their LiveData observers stop with this binding.
    headerButton.setLifecycleOwner(lifecycleOwner);
    footerButton.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 0, 1 and 3 are the include bindings and slots 2 and 4 the LiveData; any other slot
    // reports no change.
    switch (localFieldId) {
      case 0 :
        return onToolbarChanged((ToolbarSimpleBinding) object, fieldId);
      case 1 :
        return onSecondaryChanged((ButtonBarBinding) object, fieldId);
      case 2 :
        // Index 2 must match the index passed to updateLiveDataRegistration for the
        // scanner-visible data.
        return onQrScannerVisibleChanged((LiveData<Boolean>) object, fieldId);
      case 3 :
        return onInputChanged((ButtonBarBinding) object, fieldId);
      case 4 :
        // Index 4 must match the index passed to updateLiveDataRegistration for the summary data.
        return onSummaryChanged((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onToolbarChanged(ToolbarSimpleBinding Object, int fieldId) {
    // Only fieldId 0 sets the bit; returning true tells the base class the change needs a rebind,
    // false ignores it.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onSecondaryChanged(ButtonBarBinding Object, int fieldId) {
    // Same rule as the toolbar handler, with bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onQrScannerVisibleChanged(LiveData<Boolean> Object, int fieldId) {
    // 0x4 is in 0x184 and 0x1d4, so both visibility toggles are redone.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onInputChanged(ButtonBarBinding Object, int fieldId) {
    // Same rule, with bit 0x8.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onSummaryChanged(MutableLiveData<String> Object, int fieldId) {
    // 0x10 is in 0x1d0 and 0x190: the status text and the action icon are redone.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock so changes made during this pass set fresh bits for the next
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Inputs are read once, so the pass works from one snapshot.
    ColorScheme viewModel = this.viewModel;
    SelectionMode templateModel = this.templateModel;
    MultiEntryParamViewModel filterState = this.filterState;
    int viewModelPrimaryColor = 0;
    int viewModelSecondaryColor = 0;
    // 0x120 means viewModel or full rebind; with no viewModel both colors stay 0.
    if ((dirtyFlags & 0x120L) != 0 && viewModel != null) {
        viewModelPrimaryColor = viewModel.getPrimaryColor();
        viewModelSecondaryColor = viewModel.getSecondaryColor();
    }

    String filterStateSummary = null;
    boolean qrScannerVisible = false;
    boolean qrScannerHidden = false;
    boolean filterStateSummaryNotNull = false;
    // 0x1d4 combines the filterState, full rebind, scanner-visible and summary bits.
    if ((dirtyFlags & 0x1d4L) != 0) {
        // 0x184 is full rebind, filterState or scanner change; a summary-only or mode-only change
        // skips this lookup.
        if ((dirtyFlags & 0x184L) != 0) {
            LiveData<Boolean> filterStateQrScannerVisible = null;
            if (filterState != null) {
                filterStateQrScannerVisible = filterState.getQrScannerVisible();
            }
            // Re-registers on every pass so a new filterState swaps the observed LiveData; null
            // stops observing.
            updateLiveDataRegistration(2, filterStateQrScannerVisible);
            // Missing LiveData or a null value counts as not visible, so the toolbar is shown.
            qrScannerVisible = safeUnbox(filterStateQrScannerVisible != null ? filterStateQrScannerVisible.getValue() : null);
            // Always the negation of qrScannerVisible, boxed and unboxed again.
            qrScannerHidden = safeUnbox(Boolean.valueOf(!qrScannerVisible));
        }
        // 0x1d0 is full rebind, filterState, templateModel or summary change.
        if ((dirtyFlags & 0x1d0L) != 0) {
            LiveData<String> filterStateSummaryData = null;
            if (filterState != null) {
                filterStateSummaryData = filterState.getSummary();
            }
            // Passing null drops the previous observer, so a removed filterState stops summary
            // updates.
            updateLiveDataRegistration(4, filterStateSummaryData);
            if (filterStateSummaryData != null) {
                filterStateSummary = filterStateSummaryData.getValue();
            }
            filterStateSummaryNotNull = filterStateSummary != null;
            // 0x400/0x200 record within this pass whether the summary is set
            if ((dirtyFlags & 0x1d0L) != 0) {
                if(filterStateSummaryNotNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
    }

    boolean summaryNotEmpty = false;
    // 0x400 is set only when the summary is non-null, so a null summary is never queried for
    // emptiness.
    if ((dirtyFlags & 0x400L) != 0) {
        // Example: summary "" gives false and "3 items" gives true.
        summaryNotEmpty = !(filterStateSummary != null ? filterStateSummary.isEmpty() : false);
    }
    if ((dirtyFlags & 0x1d0L) != 0) {
        if (!filterStateSummaryNotNull) {
            summaryNotEmpty = false;
        }
        // 0x1000/0x800 record within this pass whether the summary has text
        if ((dirtyFlags & 0x1d0L) != 0) {
            if(summaryNotEmpty) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
    }
    else {
        // Outside the 0x1d0 cases the icon is not rebound, so false here has no effect on it.
        summaryNotEmpty = false;
    }

    // The icon needs a non-empty summary and any mode but GROUPED; a null templateModel counts as
    // not grouped.
    boolean notGrouped = (dirtyFlags & 0x1000L) != 0 && templateModel != SelectionMode.GROUPED;
    // Example: summary "3 items" with mode not GROUPED sets 0x1000 and the icon shows; an empty
    // summary sets 0x800, making notGrouped false and hiding the icon.
    boolean actionIconVisible = (dirtyFlags & 0x1d0L) != 0 && summaryNotEmpty && notGrouped;

    if ((dirtyFlags & 0x1d0L) != 0) {
        // Visibility is rewritten whenever summary, mode or filterState changes, or on a full
        // rebind.
        ViewBindingAdapters.setVisibleState(this.actionIcon, actionIconVisible);
    }
    if ((dirtyFlags & 0x120L) != 0) {
        // The tint, the include colors and the toolbar scheme all follow the same viewModel
        // snapshot.
        ViewBindingAdapters.applyImageViewTheme(this.actionIcon, viewModel);
        // footerButton gets the primary color and headerButton the secondary, each through two of
        // its setters.
        this.footerButton.setTitleRes(viewModelPrimaryColor);
        this.footerButton.setSubtitleRes(viewModelPrimaryColor);
        this.headerButton.setIconRes(viewModelSecondaryColor);
        this.headerButton.setSubtitleRes(viewModelSecondaryColor);
        this.toolbarInclude.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x190L) != 0) {
        // Runs on summary, filterState or full-rebind changes; a null summary clears the text.
        this.statusText.setText(filterStateSummary);
    }
    // 0x184 is full rebind, filterState or scanner-visible change.
    if ((dirtyFlags & 0x184L) != 0) {
        ViewBindingAdapters.setVisibleState(this.contentLayout, qrScannerVisible);
        // Scanner and toolbar are shown in turn: exactly one is visible.
        ViewBindingAdapters.setVisibleState(this.toolbarInclude.getRoot(), qrScannerHidden);
    }
    if ((dirtyFlags & 0x100L) != 0) {
        // -1 is bound only on a full rebind and never changes afterwards.
        this.footerButton.setIconRes(-1);
        // footerButton gets -1 for its icon and headerButton for its title; the other setter of
        // each gets a color in the theming block.
        this.headerButton.setTitleRes(-1);
    }
    // Included layouts are bound last, after their inputs were set above.
    executeBindingsOn(toolbarInclude);
    executeBindingsOn(headerButton);
    executeBindingsOn(footerButton);
  }

  static {
    // 18 slots, the same size the constructor passes to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    // Slot 1 includes toolbar_simple at slot 6; slot 5 includes two footer_button layouts at slots
    // 7 and 8.
    sIncludes.setIncludes(1, 
        new String[] {"toolbar_simple"},
        new int[] {6},
        new int[] {R.layout.toolbar_simple});
    sIncludes.setIncludes(5, 
        new String[] {"footer_button", "footer_button"},
        new int[] {7, 8},
        new int[] {R.layout.footer_button, R.layout.footer_button});
    // Slots 9 to 17 are found by id lookup and cast to their view types in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bannerMessageView, 9);
    sViewsWithIds.put(R.id.qrScannerFragment, 10);
    sViewsWithIds.put(R.id.cancelIcon, 11);
    sViewsWithIds.put(com.solmetro.gd.R.id.title, 12);
    sViewsWithIds.put(R.id.lastScanBarrier, 13);
    sViewsWithIds.put(R.id.lastScanContainer, 14);
    sViewsWithIds.put(R.id.lastScanTextView, 15);
    sViewsWithIds.put(R.id.divider, 16);
    sViewsWithIds.put(R.id.recyclerView, 17);
  }
}
