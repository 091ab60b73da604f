/*
 * Binds an attachment activity row whose only variable is an AttachmentActivityModel.
 * setAttachment sets bit 0x1, invalidateAll sets 0x2, and each requests a rebind. executeBindings
 * reads isModifiedOffline once and uses that single boolean twice: to choose the root layout's
 * foreground drawable and to set the offline cloud's visible state. The views at slots 3 to 5 are
 * only handed to the base class and get no bindings.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;
import binding2.ViewBindingAdapters;

/**
 * Binds an attachment activity row: shows the offline cloud and the offline cell background only
 * when the attachment reports it was modified offline.
 */
public class RowActivityStreamActivityAttachmentVideoBinding extends AttachmentPreviewBinding {

    /**
     * There are no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        // Maps ids of views that have no binding expression to their slots in the bindings array,
        // so slots 3 to 5 are found by id rather than by tag.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.participant, 3);
        viewIds.put(R.id.separator, 4);
        viewIds.put(R.id.videoPreviewView, 5);
    }
    /**
     * Starts with every bit set so a binding is pending from construction; invalidateAll then
     * narrows it to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public RowActivityStreamActivityAttachmentVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 must cover every slot index used below, 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }

    private RowActivityStreamActivityAttachmentVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not the slot order. A cast that does
        // not match the inflated view throws ClassCastException here.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (CornerOfflineCloudView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (FrameLayout) bindings[3]
                , (View) bindings[4]
                , (VideoPreviewView) bindings[5]
        );
        // Clearing the tags set by the layout inflater stops them being mistaken for binding tags
        // on a later lookup.
        this.rootLayout.setTag(null);
        this.offlineCloud.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // This schedules the first bind through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means "rebind everything"; bit 0x1 means the attachment changed. Both fall
            // inside the 0x3 mask checked in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the lock the setters use, so bits set from another thread are
        // visible.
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
        // Only variable id 2 is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (2 == variableId) {
            setAttachment((AttachmentActivityModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAttachment(@Nullable AttachmentActivityModel Attachment) {
        // The model is stored before the dirty bit is set, so a bind that is already queued reads
        // it.
        this.mAttachment = Attachment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // This must use the same id 2 that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing inside the model is observed, so a changed offline state
        // shows only after setAttachment or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock so a change made while binding sets new
        // bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean attachmentIsModifiedOffline = false;
        // A null attachment binds as not modified offline: no foreground and a hidden cloud.
        ActivityModel attachment = this.mAttachment;
        // This stays null unless the attachment is modified offline.
        Drawable rootLayoutAttrChanged1 = null;

        // Example: after setAttachment the flags are 0x1, and 0x1 & 0x3 is nonzero, so the model
        // is read. A bind with the flags at 0 skips both blocks and leaves the views unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            if (attachment != null) {
                // read attachment.isModifiedOffline()
                attachmentIsModifiedOffline = attachment.isModifiedOffline();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (attachmentIsModifiedOffline) {
                    // Bits 0x4 and 0x8 record which branch of the offline condition was taken;
                    // nothing below reads them.
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // offline-modified attachments get the offline cell background, others none
            if (attachmentIsModifiedOffline) {
                // The drawable is loaded through the root layout's own context on each bind where
                // the attachment is modified offline.
                rootLayoutAttrChanged1 = AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.shape_offline_cell_background);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null drawable clears any foreground left from a previously bound, offline-modified
            // attachment.
            this.rootLayout.setForeground(rootLayoutAttrChanged1);
            // The same boolean that chose the foreground sets the cloud's visible state, so the
            // two always agree.
            ViewBindingAdapters.setVisibleState(this.offlineCloud, attachmentIsModifiedOffline);
        }
    }
}
