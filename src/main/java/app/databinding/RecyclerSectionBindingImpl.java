/*
 * Holds the views of a section layout: a root layout, a title text view, a list and a divider. The
 * layout has no bound expressions and no observed fields. As a result, setPresenter only stores
 * its argument, and a bind only clears the dirty flags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solmetro.gd.R;

/**
 * A section with a title, list and divider; every view is set in code, so binding does nothing.
 */
public class RecyclerSectionBindingImpl extends RecyclerSectionBinding  {

    /**
     * There are no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        // The title id comes from a different R class than the list and divider ids; all three
        // must point to views in this layout.
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.recyclerView, 2);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.divider, 3);
    }

    public RecyclerSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots are used: the root at 0 and the three id-mapped views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared, which fits onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            );
        // Only the root needs its tag cleared, because the other three views were found by id.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full invalidate. Only hasPendingBindings observes it before
            // executeBindings resets it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 124 is the only accepted id; any other id returns false.
        if (124 == variableId) {
            setPresenter((app.theme.ColorScheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the presenter: no dirty bit and no rebind, since nothing in the layout reads it.
     */
    public void setPresenter(app.theme.ColorScheme Presenter) {
        this.model = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no bound expressions, a bind only clears the flags so hasPendingBindings becomes
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
