/*
 * Binds an attachment cell layout whose header row comes from an included layout, and forwards an
 * AttachmentCell and an Attachment down to that included binding. Each setter stores its value,
 * sets a bit in a dirty mask and asks for a rebind. executeBindings later reads and clears the
 * mask, pushes only the values whose bits are set, then runs the included binding's own pending
 * work. Invalidation, pending-binding checks and the lifecycle owner are all passed through to the
 * included binding, so the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.general.Attachment;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;

public class AttachmentCellBinding extends AttachmentItemBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven view slots; slot 1 holds an include whose binding goes to slot 3, which the
    // constructor casts to the header row binding.
    sIncludes = new IncludedLayouts(7);
    sIncludes.setIncludes(1, 
        new String[] {"layout_edit_title"},
        new int[] {3},
        new int[] {R.layout.layout_edit_title});
    // These views are found by id rather than by tag, each mapped to its slot in the bindings
    // array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutSheet, 2);
    sViewsWithIds.put(R.id.separator, 4);
    sViewsWithIds.put(R.id.downloadFileView, 5);
    sViewsWithIds.put(R.id.cornerOfflineCloud, 6);
  }

  /**
   * Bit 0x1 marks a change reported by the included header, 0x2 the cell, 0x4 the attachment and
   * 0x8 a full invalidation; starting at -1 keeps every bit set until the constructor's
   * invalidateAll narrows it.
   */
  private long mDirtyFlags = -1L;

  public AttachmentCellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private AttachmentCellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // The 1 is the count of locally observed fields, the included header binding being local field
    // 0.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[1]
        , (BaseAttachmentRowBinding) bindings[3]
        , (CornerOfflineCloudView) bindings[6]
        , (DownloadFileView) bindings[5]
        , (View) bindings[2]
        , (FrameLayout) bindings[0]
        , (View) bindings[4]
        );
    this.contentLayout.setTag(null);
    // The included binding is attached as a child, so its bindings run as part of this one's pass.
    setContainedBinding(this.headerInclude);
    this.downloadFrame.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so both variables reach the header even if neither setter is ever
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the full-invalidation bit is needed, because executeBindings treats it as covering
      // both variables.
      mDirtyFlags = 0x8L;
    }
    headerInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (headerInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 7 and 8 are the bindable ids of the two variables; any other id returns false so the
    // caller can tell it was not accepted.
    if (7 == variableId) {
      setAttachmentCell((AttachmentCell) variable);
    }
    else if (8 == variableId) {
      setAttachment((Attachment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAttachmentCell(@Nullable AttachmentCell attachmentCell) {
    this.attachmentCell = attachmentCell;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public void setAttachment(@Nullable Attachment attachment) {
    this.attachment = attachment;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    headerInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onEditTitleChanged((BaseAttachmentRowBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0, a change to the whole included binding, marks it dirty; other field ids are
   * ignored and return false.
   */
  private boolean onEditTitleChanged(BaseAttachmentRowBinding editTitle, int fieldId) {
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AttachmentCell attachmentCell = this.attachmentCell;
    Attachment attachment = this.attachment;

    // 0xc is the attachment bit or full invalidation. Example: after setAttachment alone the mask
    // is 0x4, so this branch runs and the 0xa branch below is skipped, leaving the header's cell
    // untouched.
    if ((dirtyFlags & 0xcL) != 0) {
      this.headerInclude.setAttachment(attachment);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.headerInclude.setAttachmentCell(attachmentCell);
    }
    // Runs on every pass, so the header's own pending changes, including those flagged by bit 0x1,
    // are applied.
    executeBindingsOn(headerInclude);
  }
}
