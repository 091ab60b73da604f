/*
 * Binds a layout whose only mapped view is one Button and which has no binding variables. The
 * public constructor maps the root into a one-slot array and hands slot 0 to the superclass as the
 * button. It then clears that view's tag, registers itself on the root and marks everything dirty.
 * executeBindings only resets the dirty flags, so a rebind never changes anything on screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonBinding extends ItemViewMoreButtonBinding {

    // region Binding
    ////////////////////////////////////////////////////////////////////////////////

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    // endregion

    // region Life Cycle
    ////////////////////////////////////////////////////////////////////////////////

    public ButtonBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // mapBindings fills a one-slot array from the binding tags under root; there are no
        // includes and no id lookups, so both static tables stay null.
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        1,
                        includedLayouts,
                        viewIdMap
                )
        );
    }

    private ButtonBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
            bindingComponent,
            root,
            0,
            (Button) bindings[0]
        );
        // Clearing the tag removes the marker mapBindings used to find the button, and setRootTag
        // lets the root view lead back to this binding later.
        this.button.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    // endregion

    // region Data Binding
    ////////////////////////////////////////////////////////////////////////////////

    private long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Returns true for any id without storing anything, since no variable feeds the view.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // endregion
}
