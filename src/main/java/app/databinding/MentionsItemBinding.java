/*
 * Binds a mentions list row that has no data variables. The constructor finds the avatar, name,
 * secondary field, divider and text container by id, finds the root ConstraintLayout by tag, and
 * passes all of them to ImageTextBinding. A single dirty bit only marks that a pass is pending,
 * and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

public class MentionsItemBinding extends ImageTextBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 5 come from these ids; slot 0 is the root ConstraintLayout, found by its tag.
    sViewsWithIds.put(R.id.mentions_avatar, 1);
    sViewsWithIds.put(R.id.mentions_text_container, 2);
    sViewsWithIds.put(R.id.mentions_name, 3);
    sViewsWithIds.put(R.id.mentions_secondary_field, 4);
    sViewsWithIds.put(R.id.mentions_divider, 5);
  }

  private long mDirtyFlags = -1;

  public MentionsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the bindings array size, covering slots 0 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private MentionsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]
      , (NowImageView) bindings[1]
      , (View) bindings[5]
      , (TextView) bindings[3]
      , (TextView) bindings[4]
      , (LinearLayout) bindings[2]
      );
    // Drops the tag mapBindings used to find slot 0; setRootTag then links the passed root to this
    // binding.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The only bit; it makes hasPendingBindings report true until the next executeBindings
        // resets it to 0.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
