/*
 * Binds a starred text row to a String label. setLabel or setVariable stores the label, sets dirty
 * bit 0x1 and schedules a rebind. executeBindings then writes the label into the title and sets
 * the container's visible state according to whether the label is empty. Bit 0x2 marks a full
 * invalidation from invalidateAll.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding2.ViewBindingAdapters;
import com.zennetec.requestor.mam.blackberry.R;

public class StarredTextBinding extends StarredTextBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the star image is reached by id. The title and root container come from layout tags,
     * which the constructor clears after mapping.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.star_image_view, 2);
    }

    private long mDirtyFlags = -1L;
    public StarredTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StarredTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.title.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Id 32 is the same id that setLabel passes to notifyPropertyChanged. Other ids return
            // false.
            if (32 == variableId) {
                setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

        @Override
        public void setLabel(java.lang.String Label) {
            this.mLabel = Label;
            // The bit is set under the lock, so executeBindings, which snapshots and resets the
            // flags under the same lock, cannot lose the change.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(32);
            super.requestRebind();
        }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean labelNotEmpty = false;
        java.lang.String label = mLabel;

        if ((dirtyFlags & 0x3L) != 0) {
                // TextUtils.isEmpty is true for both null and the empty string, so either gives
                // false here. For example, a label of "Total" gives true and an empty label gives
                // false.
                labelNotEmpty = !TextUtils.isEmpty(label);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, label);
            // the whole row is only shown when there is a label
            ViewBindingAdapters.setVisibleState(this.container, labelNotEmpty);
        }
    }

}
