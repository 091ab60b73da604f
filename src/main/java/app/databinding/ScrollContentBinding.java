/*
 * Binds a layout made of a NestedScrollView that holds a LinearLayout, with no variables and no
 * observed LiveData. The constructor maps the two views, clears the scroll view's lookup tag and
 * schedules a pass. executeBindings only clears the pending flag, because nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

public class ScrollContentBinding extends ScrollContainerBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long mDirtyFlags = -1L;

    public ScrollContentBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the tagged root scroll view at index 0 and the LinearLayout, found by id, at
        // index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private ScrollContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no LiveData slots, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0, (NestedScrollView)bindings[0], (LinearLayout)bindings[1]);
        this.scrollView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewIdMap.put(R.id.linearLayout, 1);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L ? true : false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as handled without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
