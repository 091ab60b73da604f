/*
 * Keeps an attachment row's offline marker in step with its model. setAttachment stores the model
 * and sets dirty bit 0x1, and invalidateAll replaces all bits with 0x2; both request a rebind.
 * executeBindings takes and clears the bits under the lock and reads isModifiedOffline once if
 * either bit is set. It then shows or hides offlineCloud and sets or clears the foreground of
 * bottomLayout. The other three mapped views are only exposed through the base class.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;

/**
 * Binds an attachment activity row, marking it with a cloud icon and foreground shape when
 * modified offline.
 */
public class AttachmentActivityBindingImpl extends AttachmentActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 to 2 are filled from views found
        // by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        // These three views have ids but no expressions, filling indices 3 to 5 without updates
        // here.
        sViewsWithIds.put(R.id.participant, 3);
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.downloadFileView, 5);
    }

    public AttachmentActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns six slots, which the private
        // constructor below casts into the base class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AttachmentActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, so onFieldChange never marks this binding
        // dirty. Each cast must match the view type in its slot or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (CornerOfflineCloudView) bindings[2]
            , (DownloadFileView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[3]
            , (View) bindings[4]
            , (ConstraintLayout) bindings[1]
            );
        // The binding tags used while mapping are cleared, and setRootTag stores this binding on
        // the root view.
        this.offlineCloud.setTag(null);
        this.container.setTag(null);
        this.bottomLayout.setTag(null);
        setRootTag(root);
        // The first rebind is requested only after every field above is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag; 0x3 means activityDetails or full rebind.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 2 is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type throws on the cast.
        boolean variableSet = true;
            if (2 == variableId) {
                setAttachment((AttachmentActivityModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setAttachment(AttachmentActivityModel ActivityDetails) {
        // A null model is allowed and binds as not modified offline. The model is stored before
        // its bit is set, so the pass this triggers reads the new value.
        this.mAttachment = ActivityDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // A setter that runs after this swap sets a new bit and schedules another pass rather
            // than being lost.
            mDirtyFlags = 0;
        }
        boolean activityDetailsIsModifiedOffline = false;
        // The model is read as its ActivityModel supertype because only isModifiedOffline is used.
        ActivityModel activityDetails = mAttachment;
        long detailsDirty = dirtyFlags & 0x3L;
        Drawable topLayoutForeground = null;

        if (detailsDirty != 0) {
                // A null model counts as not modified offline, showing no cloud and no foreground.
                if (activityDetails != null) {
                    activityDetailsIsModifiedOffline = activityDetails.isModifiedOffline();
                }

                if (detailsDirty != 0) {
                    if(activityDetailsIsModifiedOffline) {
                            // Bits 0x4 and 0x8 only record the branch taken; nothing reads them
                            // afterwards.
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                if (activityDetailsIsModifiedOffline) {
                    // The drawable is resolved with AppCompatResources against the top layout's
                    // context.
                    topLayoutForeground = AppCompatResources.getDrawable(bottomLayout.getContext(), R.drawable.shape_offline_cell_background);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Example: a model whose isModifiedOffline is true shows the cloud and gives
                // bottomLayout the offline shape; a false value or a null model hides the cloud
                // and passes a null foreground.
                ViewBindingAdapters.setVisibleState(this.offlineCloud, activityDetailsIsModifiedOffline);
                // Passing a null foreground clears one set by an earlier binding, which matters
                // when rows are reused.
                this.bottomLayout.setForeground(topLayoutForeground);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityDetails
        flag 1 (0x2L): null
    flag mapping end*/
}
