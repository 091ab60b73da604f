/*
 * Binds a ChartsSectionModel and a collapsed flag to a section header with a title, an empty-state
 * subtitle and a chart list. Each setter stores its value, sets its own dirty bit and asks for a
 * rebind, and executeBindings later takes and clears those bits under the lock, so several setter
 * calls made before a rebind are applied together in one pass. Bit 0x1 marks the section, 0x2 the
 * collapsed flag and 0x4 a full refresh; higher bits are added only inside executeBindings to
 * record which branch of a condition was taken.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding2.ViewBindingAdapters;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.clp.sections.ChartsSectionModel;

public class ChartsSectionBinding extends BaseChartSectionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the chart list is located by id, at slot 3 of the four binding slots; the other views are
   * found through their tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.chartSectionRecyclerView, 3);
  }

  // bit set of properties awaiting a rebind
  private long mDirtyFlags = -1L;

  public ChartsSectionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ChartsSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
        );

    // Clears the lookup tags on the bound views so only the root keeps a binding tag.
    this.container.setTag(null);
    this.subtitle.setTag(null);
    this.title.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-refresh bit 0x4 is included in every mask tested in executeBindings, so one
        // pass rewrites all views.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // 107 and 82 are the same ids this class reports through notifyPropertyChanged for the
      // section and the collapsed flag; any other id is rejected with false.
      if (107 == variableId) {
          setSection((ChartsSectionModel) variable);
      }
      else if (82 == variableId) {
          setCollapsed((Boolean) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setSection(ChartsSectionModel Section) {
    this.section = Section;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(107);
    super.requestRebind();
  }
  public void setCollapsed(Boolean isCollapsed) {
    // The collapsed value is kept in the expanded field, and executeBindings reads it from there
    // as isCollapsed.
    this.expanded = isCollapsed;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(82);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under the lock lets a setter that runs during this pass mark a
    // new change for the next rebind instead of losing it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ChartsSectionModel section = this.section;
    Boolean isCollapsed = this.expanded;
    String sectionTitle = null;
    boolean sectionIsEmpty = false;
    boolean sectionIsNotEmpty = false;
    String emptyMessage = null;
    String titleContentDescription = null;
    float titleAlpha = 0.0f;
    boolean showHeader = false;
    boolean showEmptyMessage = false;

    if ((dirtyFlags & 0x7L) != 0) {
        // read section.isEmpty()
        sectionIsEmpty = (section != null) ? section.isEmpty() : false;
        if(sectionIsEmpty) {
                dirtyFlags |= 0x40L;
        }
        else {
                dirtyFlags |= 0x20L;
        }
        // The section-derived texts and the not-empty branch are computed only when the section
        // changed or on a full refresh, not when only the collapsed flag changed.
        if((dirtyFlags & 0x5L) != 0) {
            sectionIsNotEmpty = !sectionIsEmpty;
            if(sectionIsNotEmpty) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
                // read section.title
                if (section != null) {
                    sectionTitle = section.getTitle();
                }
                // With a null section the title stays null, and it is still passed into both
                // formatted strings.
                emptyMessage = String.format(this.subtitle.getResources().getString(R.string.alp_section_empty), sectionTitle);
                titleContentDescription = String.format(this.title.getResources().getString(com.zennetec.velvirex.R.string.heading), sectionTitle);
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // A null collapsed flag unboxes to false, so the title stays fully opaque: true gives
        // alpha 0.4, false or null gives 1.0.
        boolean safeUnboxIsCollapsed = ViewDataBinding.safeUnbox(isCollapsed);
        if(safeUnboxIsCollapsed) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
        // read isCollapsed ? 0.4f : 1.0f
        titleAlpha = safeUnboxIsCollapsed ? 0.4f : 1.0f;
    }
    if((dirtyFlags & 0x100L) != 0) {
            // read !section.hideHeader
            showHeader = !((section != null) ? section.getHideHeader() : false);
    }
    // This branch runs only when the section was found empty, so a collapsed-only change still
    // refreshes the empty message. For example, an empty section with collapsed set to true gives
    // showEmptyMessage false and hides the subtitle.
    if((dirtyFlags & 0x40L) != 0) {
            boolean safeUnboxIsCollapsed = ViewDataBinding.safeUnbox(isCollapsed);
            if((dirtyFlags & 0x6L) != 0) {
                if(safeUnboxIsCollapsed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read !isCollapsed
            showEmptyMessage = !safeUnboxIsCollapsed;
    }
    // the empty message shows only for an empty, expanded section
    if ((dirtyFlags & 0x7L) == 0 || !sectionIsEmpty) {
        // Also clears any value carried from the empty branch when nothing relevant changed.
        showEmptyMessage = false;
    }
    // The title is shown only for a non-empty section whose header is not hidden, and this is
    // evaluated only when the section or a full refresh is pending.
    boolean titleVisible = ((dirtyFlags & 0x5L) != 0 && sectionIsNotEmpty) ? showHeader : false;
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.subtitle, emptyMessage);
        TextViewBindingAdapter.setText(this.title, sectionTitle);
        ViewBindingAdapters.setVisibleState(this.title, titleVisible);
        // The content description is set only when the build SDK level is 4 or higher, and the
        // alpha further down only at 11 or higher.
        if (ViewDataBinding.getBuildSdkInt() >= 4) {
            this.title.setContentDescription(titleContentDescription);
        }
    }
    // The subtitle's visibility is rewritten on any change, because it depends on both the section
    // and the collapsed flag.
    if ((dirtyFlags & 0x7L) != 0) {
        ViewBindingAdapters.setVisibleState(this.subtitle, showEmptyMessage);
    }
    if ((dirtyFlags & 0x6L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
        this.title.setAlpha(titleAlpha);
    }
  }
}
