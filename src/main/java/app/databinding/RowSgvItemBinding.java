/*
 * Binds one swipeable row of an item list. The item decides whether the offline cloud marker is
 * shown and whether the frame gets an offline foreground drawable, and the position decides the
 * state of the background view. Setters store values and set dirty bits, and executeBindings reads
 * only the parts whose bits are set, then hands the two booleans to setVisibleState. No observable
 * fields are tracked, so a change inside an item is shown only after setItem or invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RowSgvItemBinding extends SgvItemBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final android.util.SparseIntArray idIndexMap;

  static {
    includes = null;
    idIndexMap = new android.util.SparseIntArray();
    // Slots 4 to 19 are looked up by id. Slots 0 to 3 are the swipe layout root, background, frame
    // and cloud view, found through their binding tags.
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.master_details_template_frame_layout, 4);
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.master_details_template_linear_layout, 5);
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.tv_first_leading_action, 6);
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.tv_second_leading_action, 7);
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.tv_third_leading_action, 8);
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.leading_actions_shadow, 9);
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.master_details_template_trailing_buttons_frame_layout, 10);
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.master_details_template_trailing_buttons_linear_layout, 11);
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.tv_third_trailing_action, 12);
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.tv_second_trailing_action, 13);
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.tv_first_trailing_action, 14);
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.trailing_actions_shadow, 15);
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.contentContainer, 16);
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.restrictedAccessControlView, 17);
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.restrictedAccessControlMessage, 18);
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.isDefault, 19);
  }
  /**
   * Every bit is set at first; the constructor's invalidateAll narrows the flags to 0x8.
   */
  private long dirtyFlags = -1L;
  public RowSgvItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 20 slots, one for each mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, idIndexMap));
  }
  private RowSgvItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. The content container from
    // slot 16 comes first and the swipe layout root from slot 0 is thirteenth, so casts and slot
    // indices must be changed together.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView) bindings[3]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[19]
        , (android.view.View) bindings[9]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[18]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.FrameLayout) bindings[2]
        , (com.daimajia.swipe.SwipeLayout) bindings[0]
        , (android.view.View) bindings[15]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[14]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[7]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[13]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[8]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[12]
        );
    // Only the four tag-mapped views carry binding tags to clear.
    this.cloudView.setTag(null);
    this.background.setTag(null);
    this.frame.setTag(null);
    this.swipeLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit map: 0x1 is the item, 0x4 the position and 0x8 a full rebind; 0x10 and 0x20 record
        // the false or true branch of modifiedOffline.
        dirtyFlags = 0x8L;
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
    // Id 63 goes to setItem, 124 to setViewModel and 95 to setPosition. A value of the wrong type
    // fails the cast, and any other id returns false.
    if (63 == variableId) {
      setItem((com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem) variable);
    }
    else if (124 == variableId) {
      setViewModel((app.theme.ColorScheme) variable);
    }
    else if (95 == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItem(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem Item) {
    this.item = Item;
    synchronized(this) {
        // Bit 0x1 makes the next pass re-read modifiedOffline and redo the cloud view and frame
        // foreground, leaving the background alone.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }
  @Override
  public void setPosition(@Nullable java.lang.Integer Position) {
    this.position = Position;
    synchronized(this) {
        // Bit 0x4 reaches only the background check.
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(95);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable app.theme.ColorScheme ViewModel) {
    this.viewModel = ViewModel;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // The flags are taken and reset under the lock, so a setter called during binding schedules
      // a new pass instead of being lost.
      this.dirtyFlags = 0;
    }
    com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem item = this.item;
    boolean itemModifiedOffline = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxPositionInt0 = false;
    android.graphics.drawable.Drawable frameAndroidBindableDrawableFromAndroidFrameBackground = null;
    java.lang.Integer position = this.position;

    // 0x9 means the item changed or a full rebind is due.
    if ((dirtyFlags & 0x9L) != 0) {


        // A null item leaves itemModifiedOffline false, which turns the offline marks off.
        if (item != null) {
            // read item.modifiedOffline
            itemModifiedOffline = item.isModifiedOffline();
        }
      // Records in the local copy of the flags which branch was taken.
      if((dirtyFlags & 0x9L) != 0) {
        if(itemModifiedOffline) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
      }
        // When the flag is false the drawable stays null, so the setForeground call below clears
        // any foreground set by an earlier item.
        if (itemModifiedOffline) {
                // read frame.getContext()
                frameAndroidBindableDrawableFromAndroidFrameBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(frame.getContext(), com.zennetec.requestor.mam.blackberry.R.drawable.shape_offline_cell_background);
        }
    }
    // 0xc means the position changed or a full rebind is due.
    if ((dirtyFlags & 0xcL) != 0) {


        // read position > 0
        androidxDatabindingViewDataBindingSafeUnboxPositionInt0 = (androidx.databinding.ViewDataBinding.safeUnbox(position)) > (0);
    }
    if ((dirtyFlags & 0x9L) != 0) {

        // The cloud view gets the offline flag, and the frame gets the drawable, or null, computed
        // above.
        binding2.ViewBindingAdapters.setVisibleState(this.cloudView, itemModifiedOffline);
        this.frame.setForeground(frameAndroidBindableDrawableFromAndroidFrameBackground);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // The background state follows position > 0, so position 0 passes false.
        binding2.ViewBindingAdapters.setVisibleState(this.background, androidxDatabindingViewDataBindingSafeUnboxPositionInt0);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
