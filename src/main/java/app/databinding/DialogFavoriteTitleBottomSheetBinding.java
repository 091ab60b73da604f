/*
 * Binds one string to the edit field of a bottom-sheet layout. Setting the text marks a dirty bit
 * and schedules a rebind, and the next executeBindings pass pushes the stored string into the
 * input through TextViewBindingAdapter. A full invalidation forces the same push. No observable
 * fields are tracked, so onFieldChange always reports no change.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DialogFavoriteTitleBottomSheetBinding extends EditTextBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final android.util.SparseIntArray idIndexMap;

  static {
    includes = null;
    idIndexMap = new android.util.SparseIntArray();
    // The tv_title view is found by id and placed in slot 2. Slots 0 and 1, the container and the
    // input, are found through their binding tags instead.
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.tv_title, 2);
  }
  /**
   * Every bit is set at first. The constructor's invalidateAll then narrows the flags to 0x2, the
   * full-rebind bit, while 0x1 marks a changed editText.
   */
  private long dirtyFlags = -1L;
  public DialogFavoriteTitleBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, idIndexMap));
  }
  private DialogFavoriteTitleBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (com.zennetec.mobilesky.ui.utils.ActionEditText) bindings[1]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        );
    // Clears the binding tags on the container and input once they have been mapped into slots.
    this.container.setTag(null);
    this.input.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces the flags rather than ORing into them, so an earlier editText bit is
        // dropped; the 0x2 bit alone still makes executeBindings push the text.
        dirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
    // Id 23 routes to setEditText, and a value that is not a String fails the cast with
    // ClassCastException. Any other id returns false.
    if (23 == variableId) {
      setEditText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setEditText(@Nullable java.lang.String Text) {
    this.editText = Text;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and reset under the lock, so a setter running during binding sets a
      // fresh bit for the next pass instead of having it wiped.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String text = this.editText;

    // 0x3 covers both bits. After setEditText alone the flags are 0x1, and 0x1 & 0x3 is 1, so the
    // text is applied; after invalidateAll the flags are 0x2, and the text is applied as well.
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.input, text);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
