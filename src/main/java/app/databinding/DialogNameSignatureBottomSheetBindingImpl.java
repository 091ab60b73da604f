/*
 * Maps a credentials layout's views to typed fields without binding any data. The public
 * constructor has mapBindings fill a six-slot array from the id table. The private constructor
 * passes slots 1 to 5 to the base class and keeps slot 0 itself, and invalidateAll then schedules
 * a pass. Each pass only clears the dirty flag, since there are no variables or observed fields.
 */
package app.databinding;

import android.view.View;

import com.solmetro.gd.R;

/**
 * Credentials layout whose views are only mapped here; it binds no data.
 */
public class DialogNameSignatureBottomSheetBindingImpl
        extends DialogNameSignatureBottomSheetBinding {

  /**
   * This layout has no included layouts.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();

  static {
    // The title id is read from com.solmetro.gd.R and the others from the app R, so both resource
    // classes must hold matching ids.
    viewIndexes.put(R.id.title, 1);
    viewIndexes.put(com.zennetec.requestor.mam.blackberry.R.id.titleTextView, 2);
    viewIndexes.put(com.zennetec.requestor.mam.blackberry.R.id.signature, 3);
    viewIndexes.put(com.zennetec.requestor.mam.blackberry.R.id.divider, 4);
    viewIndexes.put(com.zennetec.requestor.mam.blackberry.R.id.credentialsEditText, 5);
  }

  /**
   * Slot 0, the root. It is held only so that its tag can be cleared.
   */
  private final android.widget.LinearLayout rootLayout;


  public DialogNameSignatureBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The size 6 is one more than 5, the highest slot index in viewIndexes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexes));
  }
  private DialogNameSignatureBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast order must match the slot numbers above; slot 0, the root layout, is kept in this
    // class instead.
    super(bindingComponent, root, 0
            , (com.zennetec.sdk.mam.ui.views.EditText) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            );
    // The root layout is stored here because the base class receives no field for it.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit. It just makes hasPendingBindings report true until the next pass.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Every variable id is reported as set even though nothing is stored.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are registered, so the switch has no cases and every change is ignored.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all a pass does, since no expressions are bound.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    null
  flag mapping end*/
}
