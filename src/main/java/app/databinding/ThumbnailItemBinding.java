/*
 * Binds a thumbnail item layout, a ConstraintLayout container holding a thumbnail image and a
 * delete image, and has no bound variables. The constructor maps three view slots, passes them to
 * the superclass, clears the container tag and invalidates. executeBindings then only resets the
 * dirty flag, so hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

public class ThumbnailItemBinding extends ImageParamThumbnailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * All bits are set until invalidateAll narrows the value to 1; either value keeps the binding
   * pending.
   */
  private long mDirtyFlags = -1L;

  public ThumbnailItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 is the container; slots 1 and 2 come from the id table in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ThumbnailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // The delete image in slot 2 is passed before the thumbnail image in slot 1.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[2]
        , (ImageView) bindings[1]
        );
    // Clears the tag that the view mapping relied on, now that the container is captured.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
    long dirtyFlags = 0;
    // Reading and resetting the flag in one locked step means a concurrent invalidateAll cannot be
    // lost between the read and the reset.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps each image view id to its array slot for mapBindings.
    sViewsWithIds.put(R.id.iv_thumbnail, 1);
    sViewsWithIds.put(R.id.iv_delete, 2);
  }
}
