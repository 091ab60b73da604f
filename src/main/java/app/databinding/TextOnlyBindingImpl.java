/*
 * Binds a layout whose only view is one text view and that declares no variables. The constructor
 * maps that view, hands it to the superclass and requests a pass, and the pass only clears the
 * dirty flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binding for a single text view with no variables; it only clears its dirty flags.
 */
public class TextOnlyBindingImpl extends TextOnlyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // No id map is needed, because the only view is the tagged root in slot 0.
        viewIdMap = null;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public TextOnlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // There is one slot: the root text view at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap));
    }
    private TextOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        // Removes the tag that mapBindings used to find the root.
        this.text.setTag(null);
        setRootTag(root);
        // hasPendingBindings reports true until the first executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 means rebind everything, though executeBindings has nothing to apply.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, so a caller cannot tell whether the variable was used.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so there is nothing to track.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the whole pass, because there are no bound values
        // to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
