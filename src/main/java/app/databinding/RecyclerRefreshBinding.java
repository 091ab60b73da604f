/*
 * Holds a SwipeRefreshLayout root and its RecyclerView with no variables and no observed data.
 * Binding work therefore reduces to clearing the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zennetec.requestor.mam.blackberry.R;

public class RecyclerRefreshBinding extends FragmentGlobalSearchSuggestionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        // Only the recycler view is found by id; index 0 is the root, which the constructor reads
        // as the SwipeRefreshLayout.
        sViewIds.put(R.id.recyclerView, 1);
    }

    public RecyclerRefreshBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewIds));
    }

    private RecyclerRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (RecyclerView) objects[1], (SwipeRefreshLayout) objects[0]);
        // All bits set, so hasPendingBindings is true from the start; invalidateAll just below
        // narrows this to 1.
        this.mDirtyFlags = -1L;
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to views. Clearing the flag is what makes hasPendingBindings
            // return false after the first pass.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int n, Object o) {
        // Every variable id is reported as handled, and the value is not stored.
        return true;
    }

}
