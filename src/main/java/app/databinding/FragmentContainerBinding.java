/*
 * Maps a two-view layout, a root LinearLayout and one child LinearLayout found by id, and passes
 * the child to the SimpleLinearBinding superclass. It binds no variables and observes no fields.
 * invalidateAll marks one dirty bit, executeBindings clears it, and hasPendingBindings reports
 * whether that bit is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout holding a fragment container.
 */
public class FragmentContainerBinding extends SimpleLinearBinding {

    /**
     * container variable.
     */
    @NonNull
    private final LinearLayout container;

    /**
     * sIncludes variable.
     *
     * @see ViewDataBinding.IncludedLayouts
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * sViewsWithIds variable.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The child takes slot 1 because slot 0 of the bindings array holds the root; the private
        // constructor casts bindings[1] to the child layout.
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.fragment_container, 1);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows this to 0x1, and
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    /**
     * Constructor.
     *
     * @param bindingComponent bindingComponent.
     * @param root root {@link View}.
     *
     * @see DataBindingComponent
     * @see View
     */
    public FragmentContainerBinding(@NonNull DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        // A count of 2 sizes the array for the root plus the single id registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes,
                sViewsWithIds));
    }

    /**
     * Constructor
     *
     * @param bindingComponent bindingComponent.
     * @param root             root {@link View}.
     * @param bindings         bindings.
     *
     * @see DataBindingComponent
     * @see View
     */
    private FragmentContainerBinding(@NonNull DataBindingComponent bindingComponent,
                                     @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
        );
        // The root's tag is cleared once mapping is done. setRootTag then links root back to this
        // binding before invalidateAll requests the first rebind.
        this.container = (LinearLayout) bindings[0];
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
