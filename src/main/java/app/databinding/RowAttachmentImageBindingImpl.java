/*
 * Binds an attachment preview row. The model's url is handed to loadImageUrl for the image view,
 * and its modified-offline flag drives both the cloud badge's visible state and a foreground
 * drawable on the content layout. setAttachment sets bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings reacts to either bit by rereading the whole model and pushing all three values.
 * The views at slots 4 and 5 are only located for the base class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;

/**
 * Binds an attachment preview: the image url, an offline cloud badge and an offline foreground
 * tint.
 */
public class RowAttachmentImageBindingImpl extends RowAttachmentImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The views with these ids are placed in slots 4 and 5; they carry no bindings.
        sViewsWithIds.put(R.id.participant, 4);
        sViewsWithIds.put(R.id.separator, 5);
    }

    /**
     * All bits start set, so a bind is pending before invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RowAttachmentImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 to 3 are bound views, 4 and 5 the id-mapped participant and separator.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RowAttachmentImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's order differs from slot order: 2, 0, 3, 4, 1, 5. A cast that does
        // not match the inflated view throws here.
        super(bindingComponent, root, 0
            , (com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.sdk.ui.views.NowImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[5]
            );
        // Only the four tagged views have their tags cleared; slots 4 and 5 were found by id.
        this.offlineCloudView.setTag(null);
        this.container.setTag(null);
        this.imageView.setTag(null);
        this.content.setTag(null);
        setRootTag(root);
        // This schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full invalidate bit; together with the activity bit 0x1 it forms the
                // 0x3 mask used below.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the activity variable
        if (2 == variableId) {
            setAttachment((AttachmentActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttachment(@Nullable AttachmentActivityModel Activity) {
        // The field is written before the dirty bit is set, so a rebind already queued picks up
        // the new model.
        this.mattachment = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This uses the same id 2 that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, changes inside the model never trigger a rebind on their own.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared together, so a setAttachment during the bind keeps
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel activity = mattachment;
        // These defaults mean a null model binds as not offline, with no url and no drawable.
        boolean activityIsModifiedOffline = false;
        com.zennetec.sdk.rest.models.general.UrlModel activityUrl = null;
        android.graphics.drawable.Drawable activityIsModifiedOfflineDrawable = null;

        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 is 2, so the model is read even when
        // only the full-invalidate bit is set.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null activity leaves the badge hidden, the url null and the foreground
                // cleared.
                if (activity != null) {
                    // read activity.modifiedOffline
                    activityIsModifiedOffline = activity.isModifiedOffline();
                    // read activity.url
                    activityUrl = activity.getUrl();
                }
            // Bits 0x8 and 0x4 record which branch of the offline choice was taken; nothing below
            // reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(activityIsModifiedOffline) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read activity.modifiedOffline ? @drawable/shape_offline_cell_background : null
                activityIsModifiedOfflineDrawable = ((activityIsModifiedOffline) ? (AppCompatResources.getDrawable(content.getContext(), R.drawable.shape_offline_cell_background)) : (null));
        }
        // Every bind pushes all three values, so a row reused for another attachment replaces the
        // previous url, badge state and foreground.
        if ((dirtyFlags & 0x3L) != 0) {
            binding2.ViewBindingAdapters.setVisibleState(this.offlineCloudView, activityIsModifiedOffline);
            // A null url is still passed to loadImageUrl.
            binding2.ViewBindingAdapters.loadImageUrl(this.imageView, activityUrl);
            // A null drawable removes any foreground left from a previously bound,
            // offline-modified attachment.
            this.content.setForeground(activityIsModifiedOfflineDrawable);
        }
    }
}
