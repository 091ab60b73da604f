/*
 * Binds the favorites fragment layout, which includes a favorites toolbar, to a ColorScheme item;
 * the item's only effect is being passed to the included binding's setSection. The constructor
 * maps the view tree into 9 slots and passes them to the ActivityStreamListBinding constructor. It
 * then registers the included binding as a child and marks everything dirty. Setters and the
 * child's change callback set bits in mDirtyFlags under the lock. executeBindings clears them,
 * pushes the item when bit 0x2 or 0x8 is set, and then runs the child's pending bindings.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;
import favorites.FavoritesViewModel;

public class FragmentFavoritesBinding extends ActivityStreamListBinding {
  private static final IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  static {
    // Nine slots. Slot 1, the LinearLayout, hosts the include, which is placed in slot 2 and cast
    // to CardTitleBinding below.
    includedLayouts = new IncludedLayouts(9);
    includedLayouts.setIncludes(1, 
        new String[] {"toolbar_favorites_screen"},
        new int[] {2},
        new int[] {R.layout.toolbar_favorites_screen});
    // Ids map to slots 3 to 8. Slots 0, 1 and 2 are the root, the include's parent and the include
    // itself.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.bannerMessageView, 3);
    viewIdMap.put(R.id.tv_sortType, 4);
    viewIdMap.put(R.id.swipeRefreshLayout, 5);
    viewIdMap.put(R.id.rv_favorites, 6);
    viewIdMap.put(R.id.param_input_search_progress_view, 7);
    viewIdMap.put(R.id.empty_state, 8);
  }

  public FragmentFavoritesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
  }
  private FragmentFavoritesBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 covers the included binding, observed as field 0. The two TextView
    // slots, 8 and 4, share a type, so swapping them compiles but misplaces the views.
    super(bindingComponent, root, 1
        , (BannerMessageView) bindings[3]
        , (TextView) bindings[8]
        , (ConstraintLayout) bindings[0]
        , (ProgressView) bindings[7]
        , (RecyclerView) bindings[6]
        , (SwipeRefreshLayout) bindings[5]
        , (CardTitleBinding) bindings[2]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[4]
        );
    // errorState is slot 0, the root, and footer is slot 1; these are the views whose tags are
    // cleared.
    this.errorState.setTag(null);
    setContainedBinding(this.shadowView);
    this.footer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 falls inside the 0xa mask in executeBindings, so a full invalidation always
        // reapplies setSection.
        mDirtyFlags = 0x8L;
    }
    shadowView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (shadowView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 124 routes to setItem and id 133 to setSwipeState; a value of the wrong type throws
    // ClassCastException. Any other id returns false with no effect.
    if (124 == variableId) {
      setItem((ColorScheme) variable);
    }
    else if (133 == variableId) {
      setSwipeState((FavoritesViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItem(@Nullable ColorScheme Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }
  /**
   * Stores nothing, sets no dirty bit and requests no rebind, yet setVariable still reports id 133
   * as handled.
   */
  @Override
  public void setSwipeState(@Nullable FavoritesViewModel SwipeState) {
    // The swipe state is not bound in this layout.
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return updateDirtyFlag((CardTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean updateDirtyFlag(CardTitleBinding object, int fieldId) {
    // Only fieldId 0 sets bit 0x1, which lies outside the 0xa mask. A child change therefore never
    // calls setSection again; it only triggers executeBindingsOn.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Example: after setItem the snapshot is 0x2, and 0x2 & 0xa is 0x2, so setSection receives the
    // item, possibly null. After only a child change the snapshot is 0x1, and 0x1 & 0xa is 0, so
    // setSection is skipped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ColorScheme Item = mItem;
    if ((dirtyFlags & 0xaL) != 0) {
      this.shadowView.setSection(Item);
    }
    executeBindingsOn(shadowView);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so that the included binding observes the same lifecycle.
    shadowView.setLifecycleOwner(lifecycleOwner);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): shadowView
      flag 1 (0x2L): item
      flag 3 (0x8L): null
    flag mapping end*/
}
