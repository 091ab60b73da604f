/*
 * Concrete binding for a field-changes activity row that shows an offline cloud icon and an
 * offline header background when the bound activity was modified offline. It finds its views
 * through mapBindings, tracks pending work in mDirtyFlags under a lock on this, and applies it in
 * executeBindings. setActivity and invalidateAll only set bits and request a rebind.
 * executeBindings later takes a snapshot of the flags, clears them, and updates the views from
 * mActivity.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel;

public class FieldChangesItemBinding extends FieldChangesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array, so the views with these ids land at
        // indexes 3, 4 and 5, the indexes the constructor casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.participant, 3);
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.ll_container, 5);
    }
    // Dirty bits: 0x1 activity, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public FieldChangesItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree into a six-slot array, and the private
        // constructor depends on that slot order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FieldChangesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields because nothing observable is tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (CornerOfflineCloudView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[3]
            , (View) bindings[4]
            );
        // Clears the tags that mapBindings used to find these views, so they no longer carry
        // binding tags.
        this.offlineCloud.setTag(null);
        this.header.setTag(null);
        this.body.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags, but 0x2 alone still falls inside the 0x3
                // mask in executeBindings, so every binding is redone.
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
        boolean variableSet = true;
        // Variable id 2 is the one this layout uses for the activity, and the same id is passed to
        // notifyPropertyChanged. Any other id returns false so the caller learns the variable does
        // not belong here.
        if (2 == variableId) {
            setActivity((FieldChangesActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setActivity(FieldChangesActivityModel activity) {
        // The field is written before the lock is taken, and only the dirty bit update happens
        // inside it.
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean activityModifiedOffline = false;
        ActivityModel activity = mActivity;
        Drawable headerBackgroundDrawableHeaderContextBackground = null;

        // Runs when either the activity changed (0x1) or a full rebind is pending (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // A null activity counts as not modified offline, so the cloud is hidden and the
            // header foreground is cleared.
            if (activity != null) {
                activityModifiedOffline = activity.isModifiedOffline();
            }
            dirtyFlags |= activityModifiedOffline ? 0x8L : 0x4L;
            if (activityModifiedOffline) {
                // Loaded through the header's context so the drawable resolves with that view's
                // theme. Example: with 0x1 set and isModifiedOffline() true, the cloud is shown
                // and this background is applied; if it is later false, the foreground is set back
                // to null.
                headerBackgroundDrawableHeaderContextBackground = AppCompatResources.getDrawable(header.getContext(), R.drawable.shape_offline_cell_background);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setVisibleState(this.offlineCloud, activityModifiedOffline);
            // Setting null when the activity is not offline removes a background left over from an
            // earlier binding of the same row.
            this.header.setForeground(headerBackgroundDrawableHeaderContextBackground);
        }
    }

}
