/*
 * Binds one auto-complete suggestion row from a TermAutoCompleteItem, setting the term text and
 * the visibility of an icon. setModel stores the item, raises bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2 instead. executeBindings takes and clears the bits under the lock. When
 * either bit is set, it reads the item's type and term and pushes both to the views in the same
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.search.suggest.TermAutoCompleteItem;
import com.zennetec.mobilesky.ui.search.autocomplete.AutoCompleteType;
import com.zennetec.requestor.mam.blackberry.R;

import binding2.ViewBindingAdapters;

public class RowGlobalSearchAutoCompleteTermBinding extends AutoCompleteTermBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  private long dirtyFlags = -1L;

  static {
    // The icon and divider are found by id, slots 3 and 4; slots 0 to 2 come from tags.
    VIEW_IDS.put(R.id.searchIcon, 3);
    VIEW_IDS.put(R.id.divider, 4);
  }

  public RowGlobalSearchAutoCompleteTermBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
            mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
  }

  private RowGlobalSearchAutoCompleteTermBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4, the divider, is passed before slot 3, the search icon, because that is the base
    // constructor's parameter order. Swapping them would give each field the other view and break
    // the casts.
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0] ,
              (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
              , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
              , (android.view.View) bindings[4]
              , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
    );
    // Only the three views passed first are untagged here; the id-mapped divider and search icon
    // are left as they are.
    this.rootLayout.setTag(null);
    this.termText.setTag(null);
    this.icon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 lies outside setModel's 0x1 but inside the 0x3 mask, so a full invalidate rebinds
        // even when no model was ever set.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
    // Any other id returns false. A value that is not a TermAutoCompleteItem fails the cast.
    if (63 == variableId) {
        setModel((TermAutoCompleteItem) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable TermAutoCompleteItem Model) {
    this.mModel = Model;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    TermAutoCompleteItem Model = mModel;
    // A null model leaves the term null, so the text is cleared, and leaves the icon hidden.
    String modelTerm = null;
    AutoCompleteType modelType = null;
    boolean modelTypeUserHistory = false;

    // Example: after setModel the snapshot is 0x1, and 0x1 & 0x3 is 1, so the term and type are
    // read again. A pass with no bits set skips both blocks and leaves the views untouched.
    if ((dirtyFlags & 0x3L) != 0) {
            if (Model != null) {
                modelType = Model.getType();
                modelTerm = Model.getTerm();
            }
            // the icon is only shown for terms from the user's own history
            if (modelType == AutoCompleteType.USER_HISTORY) {
                // The comparison uses ==, so a null type also leaves the icon hidden.
                modelTypeUserHistory = true;
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.termText, modelTerm);
        // setVisibleState receives a plain boolean; how false maps to a visibility is decided
        // inside ViewBindingAdapters.
        ViewBindingAdapters.setVisibleState(this.icon, modelTypeUserHistory);
    }
  }
}
