/*
 * Holds references to a selected-item row's container, checkbox and divider and performs no
 * binding work. The only variable it accepts, id 124, is stored by setViewModel. executeBindings
 * only clears the dirty flags, so hasPendingBindings is true only from invalidateAll until the
 * next pass.
 */
package app.databinding;

import android.view.View;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * The checkbox, divider and container are reached by id only. No binding expression ever writes
 * them.
 */
public class ParameterCustomMapSelectedItemBindingImpl extends ParameterCustomMapSelectedItemBinding {

    /**
     * No layouts are included, so mapBindings fills slots only from the root and the id table.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mobileViewContainer, 1);
        sViewsWithIds.put(R.id.checkBox, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }


    /**
     * Four slots: the root at index 0, then the container, the checkbox and the divider at 1 to 3.
     */
    public ParameterCustomMapSelectedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, sViewsWithIds));
    }

    // timestamp flags for binding
    private long mDirtyFlags = -1;


    private ParameterCustomMapSelectedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed, so onFieldChange never has anything to report.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
                , (android.view.View) bindings[3]
                , (android.widget.FrameLayout) bindings[1]
        );
        // The root view's tag is cleared before setRootTag attaches this binding to the view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, but executeBindings only clears it, so a rebind changes
            // no view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 124 is rejected with false and nothing is stored.
        if (124 == variableId) {
            setViewModel((app.theme.ColorScheme) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The value is stored without setting a dirty bit or requesting a rebind, because no
     * expression reads it.
     */
    @Override
    public void setViewModel(app.theme.ColorScheme variable) {
        viewModel = variable;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
