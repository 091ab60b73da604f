/*
 * Binds one boolean, checked, to a check-box row. setVariable and setChecked store the value, set
 * dirty bit 0x1 and request a rebind. invalidateAll sets bit 0x2 instead, and a later
 * executeBindings acts when either bit is set. Every read and write of the dirty flags happens
 * under the instance lock, so a value set during a pass is never lost.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

import binding2.ViewBindingAdapters;

/**
 * Binding for a check box row. Slots are 0 root, 1 check box and 2 title found by id.
 */
public class RowMultiselectBindingImpl extends RowMultiselectBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * Starts as all ones; the constructor's invalidateAll narrows it to 0x2.
   */
  private long dirtyFlags = -1L;

  static {
    // The map is filled once at class load, before any constructor reads it.
    VIEW_IDS.put(R.id.titleTextView, 2);
  }

  public RowMultiselectBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
            mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
  }

  private RowMultiselectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.CheckBox) bindings[1] ,
              (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
    );
    // The mapping tags on the two tagged views are cleared once their slots are filled. The
    // id-mapped title carried no such tag.
    this.checkBox.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first pass, and again after each setChecked until the
        // next pass.
        return dirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (51 == variableId) {
        // Unboxing throws NullPointerException if a null is passed for id 51.
        setChecked((boolean) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setChecked(boolean Checked) {
    this.mChecked = Checked;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    // mChecked is already written, so listeners notified here read the new value.
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed in one locked step, so a setChecked that arrives during this
    // pass sets a fresh bit and schedules another pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    boolean checked = this.mChecked;

    // Either bit triggers the update. Flags of 0x2 from invalidateAll give 0x2 & 0x3 = 0x2, so the
    // visibility is written on the first pass.
    if ((dirtyFlags & 0x3L) != 0) {
        // The checked state sets the check box's visibility and never its checked state: false
        // hides it.
        ViewBindingAdapters.setVisibleState(checkBox, checked);
    }
  }
}
