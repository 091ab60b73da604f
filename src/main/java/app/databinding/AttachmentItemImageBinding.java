/*
 * Binds an image attachment row that includes an edit-title layout and forwards two variables, an
 * AttachmentCell and an Attachment, into that included binding, named thumbnail. Setters mark
 * dirty bits under the lock on this and request a rebind. executeBindings copies and clears the
 * bits, sends only the changed variables to thumbnail and then runs thumbnail's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zennetec.requestor.mam.blackberry.R;

public class AttachmentItemImageBinding extends ImageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // There are nine slots. The layout_edit_title include sits inside slot 1 and its binding
        // fills slot 3. Slot 0 is the root frame, and id-mapped views fill the remaining slots.
        includes = new ViewDataBinding.IncludedLayouts(9);
                includes.setIncludes(1, new String[] {"layout_edit_title"},
                        new int[] {3}, new int[] {R.layout.layout_edit_title});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.layoutSheet, 2);
        viewIds.put(R.id.separator, 4);
        viewIds.put(R.id.now_image_view, 5);
        viewIds.put(R.id.image_error, 6);
        viewIds.put(R.id.image_error_encrypted, 7);
        viewIds.put(R.id.cornerOfflineCloud, 8);
    }

    /**
     * Bits are 0x1 for a thumbnail field change, 0x2 for the cell, 0x4 for the attachment and 0x8
     * for a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public AttachmentItemImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    private AttachmentItemImageBinding(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // The local field count of 1 is for the included binding. Each cast must match the slot
        // numbers set up in the static block.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (BaseAttachmentRowBinding) bindings[3]
                , (com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView) bindings[8]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[7]
                , (android.view.View) bindings[2]
                , (com.zennetec.sdk.ui.views.NowImageView) bindings[5]
                , (android.widget.FrameLayout) bindings[0]
                , (android.view.View) bindings[4]
        );
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.root.setTag(null);
        setContainedBinding(this.thumbnail);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so that a full refresh reaches its expressions.
        thumbnail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // Id 7 sets the cell and id 8 sets the attachment; any other id returns false.
        if (7 == variableId) {
            setCell((com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell) variable);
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
    public void setCell(@Nullable com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell Cell) {
        this.mCell = Cell;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setAttachment(@Nullable com.zennetec.sdk.rest.models.general.Attachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included thumbnail binding.
                return onEditChanged((BaseAttachmentRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onEditChanged(BaseAttachmentRowBinding Edit, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and asks for a rebind by returning true.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the included binding follows the same lifecycle.
        thumbnail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell cell = this.mCell;
        com.zennetec.sdk.rest.models.general.Attachment attachment = this.mAttachment;

        // Mask 0xc means attachment or full invalidation. After setAttachment alone (0x4), only
        // this push runs, since 0x4 & 0xa = 0.
        if ((dirtyFlags & 0xcL) != 0) {
            this.thumbnail.setAttachment(attachment);
        }
        // Mask 0xa means cell or full invalidation, so after invalidateAll (0x8) both pushes run.
        if ((dirtyFlags & 0xaL) != 0) {
            this.thumbnail.setAttachmentCell(cell);
        }
        // Runs the included binding's pass after it has received its new values.
        executeBindingsOn(thumbnail);
    }
}
