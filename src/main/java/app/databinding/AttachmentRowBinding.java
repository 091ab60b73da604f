/*
 * Binds an attachment row: executeBindings puts the attachment's file name into a text view and
 * sets the visibility of two views from the attachment's edit and remove permissions, its
 * encrypted flag and whether the cell carries an edit or remove action. The two setters store
 * their value, set a dirty bit and request a rebind. executeBindings then takes and clears the
 * bits under the lock and recomputes only what those bits touch. Bit 0x1 means the attachment
 * changed, 0x2 the cell changed and 0x4 a full invalidation; higher bits record which branch each
 * condition took during one pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding2.ViewBindingAdapters;
import com.zennetec.sdk.rest.models.general.Attachment;
import com.zennetec.sdk.rest.models.general.Edit;
import com.zennetec.sdk.rest.models.general.Remove;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;

public class AttachmentRowBinding extends BaseAttachmentRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the constructor's
     * invalidateAll narrows it to 0x4; every read and write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public AttachmentRowBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array (indices 0 to 3) from root, and the private
        // constructor casts those slots into the base class's view fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AttachmentRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views, so no binding tag is left on
        // them.
        this.roundIcon.setTag(null);
        this.rowLayout.setTag(null);
        this.leftIcon.setTag(null);
        this.fileName.setTag(null);

        setRootTag(root);
        // A full invalidation up front makes the first pass fill every view even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: pending bits collapse to 0x4, which matches
                // both the 0x7 and the 0x5 checks in executeBindings, so every view is recomputed.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 8 and 7 are the ids the two setters pass to notifyPropertyChanged; any other id
            // changes nothing and returns false, so the caller knows this layout has no such
            // variable.
            if (8 == variableId) {
                setAttachment((Attachment) variable);
            }
            else if (7 == variableId) {
                setAttachmentCell((AttachmentCell) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
        synchronized(this) {
            // 0x1 is in both the 0x7 and 0x5 masks, so an attachment change refreshes the file
            // name and both visibilities.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAttachmentCell(AttachmentCell attachmentCell) {
        this.attachmentCell = attachmentCell;
        synchronized(this) {
            // 0x2 is only in the 0x7 mask, so a cell change refreshes the two visibilities but
            // leaves the file name untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the bits in one locked step means a setter call that arrives
            // during this pass sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zennetec.sdk.rest.models.general.Attachment attachment = this.attachment;
        com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell attachmentCell = this.attachmentCell;
        java.lang.String attachmentFileName = null;
        boolean attachmentAllowEdit = false;
        boolean attachmentAllowRemove = false;
        boolean removeActionFound = false;
        boolean editActionFound = false;
        boolean attachmentNotEncrypted = false;
        boolean attachmentRemove = false;
        boolean attachmentEdit = false;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {
                if (attachment != null) {
                    // read attachment.fileName
                    attachmentFileName = attachment.getFileName();
                }
            }

                // The permissions are read when any of the three bits is set, not only 0x1,
                // because a cell-only change (0x2) still needs them to gate the cell's actions.
                if (attachment != null) {
                    // read attachment.allowEdit
                    attachmentAllowEdit = attachment.isAllowEdit();
                    // read attachment.allowRemove
                    attachmentAllowRemove = attachment.isAllowRemove();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(attachmentAllowEdit) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(attachmentAllowRemove) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // 0x50 is 0x40 | 0x10, and those bits are set only when allowEdit or allowRemove is true,
        // so a cell action is read only for a permitted operation; with allowRemove false, 0x8 is
        // set instead and the remove action is never looked at.
        if ((dirtyFlags & 0x50L) != 0) {

            if ((dirtyFlags & 0x10L) != 0) {
                Remove attachmentCellRemove = null;
                if (attachmentCell != null) {
                    // read attachmentCell.remove
                    attachmentCellRemove = attachmentCell.getRemove();
                }
                // read attachmentCell.remove.action != null
                removeActionFound = (attachmentCellRemove != null ? attachmentCellRemove.getAction() : null) != null;
            }
            if ((dirtyFlags & 0x40L) != 0) {
                Edit attachmentCellEdit = null;
                if (attachmentCell != null) {
                    // read attachmentCell.edit
                    attachmentCellEdit = attachmentCell.getEdit();
                }
                // read attachmentCell.edit.action != null
                editActionFound = (attachmentCellEdit != null ? attachmentCellEdit.getAction() : null) != null;
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
                // An action counts only when the matching permission is true, whatever the block
                // above produced.
                if (!attachmentAllowRemove) {
                    removeActionFound = false;
                }
                if (!attachmentAllowEdit) {
                    editActionFound = false;
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(removeActionFound) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(editActionFound) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        else {
            removeActionFound = false;
            editActionFound = false;
        }

        // 0x500 is 0x400 | 0x100, set only when a remove or edit action was found, so the
        // encrypted flag is read only when it can change the outcome; otherwise
        // attachmentNotEncrypted stays false and the ternaries below yield false anyway.
        if ((dirtyFlags & 0x500L) != 0) {
                // read !attachment.encrypted
                attachmentNotEncrypted = !(attachment != null ? attachment.isEncrypted() : false);
        }

        // the edit and remove icons show only for unencrypted attachments whose cell offers the action
        if ((dirtyFlags & 0x7L) != 0) {

                // Example: allowEdit true, a non-null cell edit action and encrypted false give
                // editActionFound true and attachmentEdit true; the same attachment with encrypted
                // true gives attachmentEdit false.
                attachmentEdit = editActionFound
                        ? attachmentNotEncrypted
                        : false;
                attachmentRemove = removeActionFound
                        ? attachmentNotEncrypted
                        : false;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // roundIcon's visibility follows the remove result and rowLayout's follows the edit
            // result; ViewBindingAdapters.setVisibleState maps each boolean onto the view.
            ViewBindingAdapters.setVisibleState(this.roundIcon, attachmentRemove);
            ViewBindingAdapters.setVisibleState(this.rowLayout, attachmentEdit);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // This runs only under 0x5, so a cell change alone never rewrites the text; a null
            // attachment sets null text.
            TextViewBindingAdapter.setText(this.fileName, attachmentFileName);
        }
    }
}
