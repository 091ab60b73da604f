/*
 * Concrete binding for a list section row that includes a section header layout as toolbar. It
 * binds three variables: a ColorScheme view model, an AlpItemSectionModel section and an expanded
 * Boolean. Each setter stores its value, sets its dirty bit, notifies its property id and requests
 * a rebind. executeBindings then takes and clears the dirty mask and recomputes only the views
 * whose inputs changed. The header receives the section, its title, the expanded flag and the view
 * model before its own pending bindings run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

import binding2.ViewBindingAdapters;
import app.theme.ColorScheme;

public class RowAlpListSectionBinding extends AlpItemSectionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five binding slots. The root (index 0) includes layout_alp_title_see_all, whose binding
    // lands in slot 4 and becomes the toolbar field.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"layout_alp_title_see_all"},
        new int[] {4},
        new int[] {R.layout.layout_alp_title_see_all});
    // No view is mapped by id alone, so all five slots come from binding tags or the include.
    sViewsWithIds = null;
  }

  public RowAlpListSectionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a five-element array: 0 root, 1 list, 2 icon, 3 title, 4 included header
    // binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RowAlpListSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 1 reserves one observable slot. It is used by the included header, which
    // appears as local field 0 in onFieldChange.
    super(bindingComponent, root, 1
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (BaseSectionHeaderBinding) bindings[4]
      );
    this.root.setTag(null);
    this.title.setTag(null);
    this.list.setTag(null);
    this.icon.setTag(null);
    // Registers the header as a contained binding so it is driven by this one, including
    // executeBindingsOn at the end of each pass.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    // Sets the full-rebind bit so the first executeBindings pass populates every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x10 is the full-rebind bit. The masks 0x1c, 0x14, 0x18 and 0x12 all include it, so
            // every branch keyed on them runs after this call.
            mDirtyFlags = 0x10L;
    }
    // The header is invalidated too, because its pending state feeds into hasPendingBindings and
    // it is rebound through executeBindingsOn.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work when the header has some, even if this binding's own mask is zero.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 124, 64 and 82 match the ids the matching setters pass to notifyPropertyChanged. Any
    // other id returns false so the caller can try elsewhere. A value of the wrong type fails in
    // the cast.
    if (124 == variableId) {
      setViewModel((ColorScheme) variable);
    }
    else if (64 == variableId) {
      setSection((com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel) variable);
    }
    else if (82 == variableId) {
      setExpanded((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ColorScheme ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 is tested only by the 0x12 branch, which passes the model to the header.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }
  @Override
  public void setSection(@Nullable com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel Section) {
    this.mSection = Section;
    synchronized(this) {
      // Bit 0x4 feeds the 0x1c branch (emptiness and visibility) and the 0x14 branch (title
      // texts).
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }
  @Override
  public void setExpanded(@Nullable java.lang.Boolean Expanded) {
    this.mExpanded = Expanded;
    synchronized(this) {
      // Bit 0x8 feeds the 0x1c branch (visibility) and the 0x18 branch (icon and header enabled
      // state).
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(82);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitleBinding((BaseSectionHeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleBinding(BaseSectionHeaderBinding TitleBinding, int fieldId) {
    // fieldId 0 means the whole header changed. It sets bit 0x1, which none of the masks tested in
    // executeBindings contain, so it only keeps hasPendingBindings true until the next pass clears
    // the mask.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the included header the same lifecycle owner as this binding.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is copied and reset under the lock, so a setter that runs during binding marks a
      // new pass instead of being cleared with this one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String titleDescription = null;
    java.lang.String SectionTitle = null;
    boolean sectionTitleIsEmpty = false;
    ColorScheme viewModel = this.mViewModel;
    com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel section = this.mSection;
    boolean sectionTitleIsNonEmpty = false;
    java.lang.Boolean expanded = this.mExpanded;
    java.lang.String emptyText = null;
    boolean titleVisible = false;
    boolean sectionIsEmpty = false;
    boolean listVisible = false;
    boolean expandedIsTrue = false;
    boolean expandedIsFalse = false;

    // A null section counts as not empty. The derived bits are 0x400 when empty and 0x200
    // otherwise, plus 0x100 when not empty and 0x80 otherwise. For example, a non-empty section
    // adds 0x200 and 0x100.
    if ((dirtyFlags & 0x1cL) != 0) {
      // read section.isEmpty()
      sectionIsEmpty = section != null ? section.isEmpty() : false;
      if ((dirtyFlags & 0x1cL) != 0) {
        if (sectionIsEmpty) {
                    dirtyFlags |= 0x400L;
        }
        else {
                    dirtyFlags |= 0x200L;
        }
      }
      // read !section.isEmpty()
      sectionTitleIsNonEmpty = !sectionIsEmpty;
      if ((dirtyFlags & 0x1cL) != 0) {
        if (sectionTitleIsNonEmpty) {
                    dirtyFlags |= 0x100L;
        }
        else {
                    dirtyFlags |= 0x80L;
        }
      }
    }
    // titleDescription is formatted even when the section or its title is null, so null is passed
    // as the format argument.
    if ((dirtyFlags & 0x14L) != 0) {
      // read section.getTitle()
      SectionTitle = section != null ? section.getTitle() : null;
      titleDescription = this.list.getResources().getString(R.string.alp_section_items_content_description, SectionTitle);
      // read !section.getTitle().isEmpty()
      sectionTitleIsEmpty = !(SectionTitle != null ? SectionTitle.isEmpty() : false);
      if ((dirtyFlags & 0x14L) != 0) {
        if (sectionTitleIsEmpty) {
                    dirtyFlags |= 0x40L;
        }
        else {
                    dirtyFlags |= 0x20L;
        }
      }
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // safeUnbox turns a null expanded into false.
      expandedIsTrue = androidx.databinding.ViewDataBinding.safeUnbox(expanded);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // falls back to the default section type when the title is empty
      emptyText = sectionTitleIsEmpty ? SectionTitle : this.title.getResources().getString(R.string.section_type_default);
      // Example: with title "Tasks" the alp_section_empty template gets "Tasks". With "" it gets
      // the section_type_default string. With a null title it gets null.
      emptyText = java.lang.String.format(this.title.getResources().getString(R.string.alp_section_empty), emptyText);
    }
    // The 0x1c branch always sets exactly one of 0x400 or 0x100, so this runs whenever the section
    // or expanded changed. It re-reads expanded because a section-only change (0x4) skips the 0x18
    // branch above.
    if ((dirtyFlags & 0x500L) != 0) {
      expandedIsTrue = androidx.databinding.ViewDataBinding.safeUnbox(expanded);
      expandedIsFalse = !expandedIsTrue;
    }
    // The list is visible for a non-empty section and the empty-state title for an empty one, but
    // only while expanded is false. Example: expanded true hides both. A null expanded unboxes to
    // false, so one of them shows.
    if ((dirtyFlags & 0x1cL) != 0) {
      // read !section.isEmpty() ? !expanded : false
      listVisible = sectionTitleIsNonEmpty ? expandedIsFalse : false;
      // read section.isEmpty() ? !expanded : false
      titleVisible = sectionIsEmpty ? expandedIsFalse : false;
    }
    if ((dirtyFlags & 0x14L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, emptyText);
      this.toolbar.setItem(section);
      this.toolbar.setText(SectionTitle);
      // setContentDescription is called only when the build SDK reports 4 or higher.
      if(getBuildSdkInt() >= 4) {
        this.list.setContentDescription(titleDescription);
      }
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      ViewBindingAdapters.setVisibleState(this.title, titleVisible);
      ViewBindingAdapters.setVisibleState(this.list, listVisible);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // The icon shows only when expanded is true. The header's setEnabled receives the boxed
      // value, which may be null.
      ViewBindingAdapters.setVisibleState(this.icon, expandedIsTrue);
      this.toolbar.setEnabled(expanded);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      this.toolbar.setModel(viewModel);
    }
    // Runs the header's pending bindings after its variables were set above, in the same pass.
    executeBindingsOn(toolbar);
  }
  // dirty flag: 0x1 header binding, 0x2 viewModel, 0x4 section, 0x8 expanded, 0x10 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
