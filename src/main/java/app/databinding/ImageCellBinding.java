/*
 * Binds an image cell layout that has no variables. The public constructor maps the view tree into
 * a five-slot array by binding tags and ids, and the private one casts each slot into the parent's
 * view fields. The dirty flag records only whether the initial pass is still pending.
 */
package app.databinding;

import android.view.View;

import com.zennetec.requestor.mam.blackberry.R;

public class ImageCellBinding
        extends CellImageBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps view ids to slots in the bindings array; slot 0 is the root, found without an id and cast
   * to FrameLayout below.
   */
  private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();

  static {
    viewIndexes.put(R.id.cornerOfflineCloud, 1);
    viewIndexes.put(R.id.image_cell_constraint_layout, 2);
    // The title id is taken from com.solmetro.gd.R while the others use the app R, so both must define
    // their ids.
    viewIndexes.put(com.solmetro.gd.R.id.title, 3);
    viewIndexes.put(R.id.now_image_view, 4);
  }

  public ImageCellBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The array has 5 slots: the root at 0 plus the four ids above at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexes));
  }
  private ImageCellBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.zennetec.sdk.ui.views.NowImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            );
    // Clears the binding tag on the root container now that it has been mapped.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag this layout uses, so the binding is either fully invalidated or up to
      // date.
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate; clearing the flag makes hasPendingBindings return
      // false until the next invalidateAll.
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
