/*
 * Binds a review row whose views carry no binding expressions. The constructor maps seven slots
 * from the inflated root, passes them to the superclass in its own argument order, clears the
 * root's binding tag and schedules one pass. invalidateAll, hasPendingBindings and executeBindings
 * share the dirty-flag field and touch it only under the instance lock. A pass only resets that
 * field to zero. setVariable and onFieldChange react to nothing, so the views show whatever other
 * code puts into them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * Review row with a swipe layout and no bound variables. The views are only looked up, and no data
 * is bound into them.
 */
public class RowMultiEntryReviewBindingImpl extends RowMultiEntryReviewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 6 are found by id. The swipe layout root is slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipe_layout_delete, 1);
    sViewsWithIds.put(R.id.swipe_menu_text_view, 2);
    sViewsWithIds.put(R.id.trailing_actions_shadow, 3);
    sViewsWithIds.put(R.id.paramValueRecyclerView, 4);
    sViewsWithIds.put(R.id.trashIcon, 5);
    sViewsWithIds.put(R.id.divider, 6);
  }

  public RowMultiEntryReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 7-element array: tagged views go in by their tag index, and each id in
    // sViewsWithIds goes in at its mapped slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private RowMultiEntryReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor order, not slot order.
    super(bindingComponent, root, 0
      , (android.view.View) bindings[6]
      , (androidx.recyclerview.widget.RecyclerView) bindings[4]
      , (com.daimajia.swipe.SwipeLayout) bindings[0]
      , (android.widget.FrameLayout) bindings[1]
      , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
      , (android.view.View) bindings[3]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
      );
    // Only the root carried a binding tag.
    this.swipeLayout.setTag(null);
    // Registers this binding on the root view's tag.
    setRootTag(root);
    // Replaces the all-ones starting flags with the single full-rebind bit and schedules the first
    // pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x1 is the full-rebind bit. executeBindings only clears it.
            mDirtyFlags = 0x1L;
    }
    // The pass is scheduled after the lock is released.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending, including the all-ones value the field starts with.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Nothing is stored. The result is true for any id.
      return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so no observable field is ever
        // registered here.
        return false;
    }
    @Override
    protected void executeBindings() {
        // No view depends on data, so clearing the flags ends the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
