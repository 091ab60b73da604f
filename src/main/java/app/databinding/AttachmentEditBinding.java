/*
 * Binds an attachment edit layout whose content area includes a second layout, held as thumbnail,
 * and passes two variables, an AttachmentCell and an Attachment, into that included binding. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later copies and clears those bits, pushes only the changed values into thumbnail, then runs
 * thumbnail's own pending bindings at once. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also act on thumbnail, so the outer and included bindings stay in step.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.sdk.rest.models.general.Attachment;

public class AttachmentEditBinding extends AttachmentEditBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots: slot 1, the content layout, includes layout_edit_title, and that
        // layout's binding lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_edit_title"},
            new int[] {3},
            new int[] {com.zennetec.requestor.mam.blackberry.R.layout.layout_edit_title});
        // Views found by id and the slot each fills; slots 0, 1 and 3 are filled without an id
        // entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.layoutSheet, 2);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.separator, 4);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.videoPreviewView, 5);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.cornerOfflineCloud, 6);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8, which alone
     * passes both masks tested in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public AttachmentEditBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and fills a 7-element array laid out as in
        // sIncludes and sViewsWithIds; the private constructor casts each entry by that index.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AttachmentEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local field slots, and onFieldChange handles slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (BaseAttachmentRowBinding) bindings[3]
            , (com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView) bindings[5]
            );
        // Clears the tags mapBindings used to find these views; setRootTag then ties root to this
        // binding.
        this.frame.setTag(null);
        setContainedBinding(this.thumbnail);
        this.root.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes both variables, even while
        // they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x8 lies inside both masks in executeBindings, so the bits it
        // overwrites are still covered.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // thumbnail keeps its own dirty bits, so it has to be invalidated separately.
        thumbnail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock the setters use; thumbnail is checked too because its
            // pending work runs inside this binding's executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (thumbnail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 7 and 8 are the only ones handled; returning false for any other id tells the caller
        // the variable was not applied.
        if (7 == variableId) {
            setAttachmentCell((com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell) variable);
        }
        else if (8 == variableId) {
            setAttachment((com.zennetec.sdk.rest.models.general.Attachment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAttachmentCell(@Nullable com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell AttachmentCell) {
        // The field is written before the bit is set, so a pass that sees 0x2 reads the new value;
        // notifyPropertyChanged(7) informs observers of this binding.
        this.mattachmentCell = AttachmentCell;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setAttachment(@Nullable Attachment Attachment) {
        this.mattachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        thumbnail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is handled; any other slot returns false, so no rebind is requested.
                return onEditTitleChanged((BaseAttachmentRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onEditTitleChanged(BaseAttachmentRowBinding EditTitle, int fieldId) {
        // Only fieldId 0 sets bit 0x1; returning true lets the base class request a rebind, which
        // still runs thumbnail's pending bindings even though neither mask in executeBindings
        // includes 0x1.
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
        // Copy and clear under the lock, so a setter on another thread either lands in this
        // snapshot or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell attachmentCell = this.mattachmentCell;
        com.zennetec.sdk.rest.models.general.Attachment attachment = this.mattachment;

        // 0xc is attachment (0x4) or invalidateAll (0x8); for example, after only
        // setAttachmentCell dirtyFlags is 0x2, this test fails and only the cell is pushed below.
        if ((dirtyFlags & 0xcL) != 0) {
            this.thumbnail.setAttachment(attachment);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.thumbnail.setAttachmentCell(attachmentCell);
        }
        // Runs thumbnail's bindings now, after its variables were set, instead of waiting for its
        // own scheduled pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(thumbnail);
    }
    /* flag mapping
        flag 0 (0x1L): editTitle
        flag 1 (0x2L): attachmentCell
        flag 2 (0x4L): attachment
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
