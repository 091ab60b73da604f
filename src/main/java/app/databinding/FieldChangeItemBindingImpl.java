/*
 * Binds one FieldChange to a row: its title goes into valueText, while the LinearLayout root and a
 * description view are held but not written. setFieldChange, also reached through setVariable with
 * id 73, stores the object, sets bit 0x1 and requests a rebind. executeBindings takes and clears
 * the bits, then reads and writes the title when 0x1 or the full-rebind bit 0x2 is set. A null
 * FieldChange yields a null title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel;

/**
 * Shows a field change's title in valueText.
 */
public class FieldChangeItemBindingImpl extends FieldChangeItemBinding {
  /**
   * No included layouts are declared.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Index 2 matches the bindings[2] slot passed as the description view.
    sViewsWithIds.put(R.id.tv_description, 2);
  }

  // bit set of properties awaiting a rebind
  private long mDirtyFlags = -1L;

  public FieldChangeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: root and the value text are tagged views, the description comes from the id
    // map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FieldChangeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Superclass order: the root container, then the description from slot 2, then the value text
    // from slot 1.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
        );

    // Both views found by tag have their tags cleared; the description, found by id, is not
    // touched.
    this.container.setTag(null);
    this.valueText.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the "all" bit; the single mask 0x3 covers it and the fieldChange bit 0x1.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The return inside synchronized still releases the lock; any nonzero bit, including the
        // initial -1, counts as pending.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // 73 is the generated id for fieldChange; other ids return false.
      if (73 == variableId) {
          setFieldChange((com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel.FieldChange) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setFieldChange(FieldChangesActivityModel.FieldChange FieldChange) {
    // The object is stored before the bit is set, so a pass that sees 0x1 also reads the new
    // object.
    this.mFieldChange = FieldChange;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 73 is the same id setVariable accepts for this variable.
    notifyPropertyChanged(73);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable field is ever registered to report here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits in one locked step means a setFieldChange during the pass
      // schedules a fresh pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String fieldChangeTitle = null;
    com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel.FieldChange fieldChange = this.mFieldChange;

    if ((dirtyFlags & 0x3L) != 0) {
        if((dirtyFlags & 0x3L) != 0) {
                // read fieldChange.title
                fieldChangeTitle = (fieldChange != null) ? fieldChange.getTitle() : null;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Runs on the first pass and whenever fieldChange is set, even to the same object.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, fieldChangeTitle);
    }
  }
}
