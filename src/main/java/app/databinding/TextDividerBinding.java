/*
 * Binds a layout whose ConstraintLayout root holds a text view and a divider; it accepts a page
 * ColorScheme but maps nothing from it onto views. The public constructor collects the three views
 * into an array. The private constructor hands them to the superclass in its parameter order and
 * schedules a first rebind, and executeBindings then only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class TextDividerBinding extends ContentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // These ids take slots 1 and 2, after root slot 0, in the three-slot array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView, 1);
    sViewsWithIds.put(R.id.divider, 2);
  }

  /**
   * Every bit is set at first, so a pending binding is reported until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public TextDividerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TextDividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass order is divider, root, text, which is slot order 2, 0, 1.
    super(bindingComponent, root, 0, (View) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[1]
    );
    this.rootContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 124 is handled; a non-null value of another type makes the ColorScheme cast throw
    // ClassCastException.
    if (124 == variableId) {
      setPageViewModel((ColorScheme) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPageViewModel(@Nullable ColorScheme pageViewModel) {
    // Only stores the value: no dirty bit is set and no rebind is requested.
    this.mViewModel = pageViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
