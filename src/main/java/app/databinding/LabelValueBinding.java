/*
 * Data-binding class for a linear-layout row that holds a label text view and a value edit text.
 * It has no bound variables or expressions. The constructor maps the layout into a three-slot
 * array, hands the label to the base class as slot 1 and the edit text as slot 2, and keeps the
 * root in slot 0. It then marks itself dirty, and each later rebind only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

public class LabelValueBinding extends TextEditBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.labelTextView, 1);
    // Both child views are found by id rather than by binding tag, so their slots come from this
    // map.
    viewIdMap.put(R.id.valueEditText, 2);
  }
  // views
  private final LinearLayout rootLayout;

  /**
   * Starting from all bits set keeps hasPendingBindings true until the first executeBindings
   * clears the flag.
   */
  private long dirtyFlags = -1L;
  public LabelValueBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }
  private LabelValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (EditText) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the single "everything" flag; no other bits are defined.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        // Only the flag reset happens, because no expression in this layout needs applying.
        this.dirtyFlags = 0;
    }
  }
}
