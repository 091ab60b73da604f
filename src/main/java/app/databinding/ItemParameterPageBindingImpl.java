/*
 * Builds the page binding from the inflated views. The public constructor maps the layout into a
 * two-slot array, and the private one takes slot 1 as the list and slot 0 as the root layout, then
 * marks the binding dirty. The dirty flags are the only state. invalidateAll and executeBindings
 * share them under the object's lock, and hasPendingBindings reports whether any bit is left.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page;

/**
 * Binding for a parameter section: the root LinearLayout holds a RecyclerView, and no expression
 * is bound to any view.
 */
public class ItemParameterPageBindingImpl extends ItemParameterPageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 1 in the bindings array must be the RecyclerView cast in the private constructor;
        // slot 0 is the root.
        sViewsWithIds.put(R.id.rv_parameter_section, 1);
    }
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with all bits set, so hasPendingBindings is true from the start; the constructor's
     * invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemParameterPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 2 is the size of the bindings array and must stay above the highest slot put in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemParameterPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Links the root view to this binding, which ViewDataBinding uses to find the binding from
        // its view.
        setRootTag(root);
        // Schedules the first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag ever set; executeBindings just clears it.
                mDirtyFlags = 0x2L;
        }
        // Requested after the bit is set, so the scheduled pass finds it.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 86 is the "page" variable id. It is accepted and returns true, but setPage stores
            // nothing.
            if (86 == variableId) {
                setPage((Page) variable);
            }
            else {
                // Any other id returns false, so the caller learns that this layout has no such
                // variable.
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * It sets no dirty bit and requests no rebind, so calling it has no visible effect on the
     * list.
     */
    @Override
    public void setPage(Page page) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because the layout observes no fields, so every change report
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data; this only clears the flags so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
}
