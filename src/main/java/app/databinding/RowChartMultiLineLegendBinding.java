/*
 * Concrete binding for a chart legend row that maps four views: the LinearLayout container, two
 * ImageView shapes and a label. It binds no variables. Its dirty mask only tracks a full rebind,
 * and executeBindings just clears it, so the views keep whatever the layout and callers set on
 * them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

public class RowChartMultiLineLegendBinding extends ItemCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The shapes and label carry no binding expressions, so they are found by id and placed in
    // slots 1 to 3. The container, in slot 0, comes from its tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.legend_shape, 1);
    sViewsWithIds.put(R.id.accessible_legend_shape, 2);
    sViewsWithIds.put(R.id.legend_label, 3);
  }

  public RowChartMultiLineLegendBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RowChartMultiLineLegendBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 0 means nothing observable is attached. The slot order passed up is 2, 0, 3,
    // 1, matching the superclass constructor's parameters.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[2]
      , (android.widget.LinearLayout) bindings[0]
      , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
      , (android.widget.ImageView) bindings[1]
      );
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without storing anything, so every variable appears accepted.
    boolean variableSet = true;
      return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, clearing the mask is all the pass does, and it lets
        // hasPendingBindings report false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
