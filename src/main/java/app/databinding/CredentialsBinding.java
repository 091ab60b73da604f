/*
 * Maps the six views of a credentials layout, the root ConstraintLayout plus five children found
 * by id, and hands the five children to the TextInputBinding superclass. No variables or observed
 * fields are bound. A rebind cycle therefore only clears the single dirty bit that invalidateAll
 * sets, and the constructor's call to invalidateAll leaves one pending rebind for executeBindings
 * to reset.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zennetec.sdk.mam.ui.views.TextInputEditText;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binding for the credentials input layout.
 */
public class CredentialsBinding extends TextInputBinding {

    /**
     * rootLayout variable.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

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
        // Each id maps to a slot in the bindings array built by mapBindings. Slot 0 is kept for
        // the root, so the children take slots 1 to 5, and the private constructor casts them back
        // by those indexes.
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.titleTextView, 1);
        sViewsWithIds.put(com.solmetro.gd.R.id.progress_circular, 2);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.divider, 3);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.credentials_input_layout, 4);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.credentialsEditText, 5);
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x1; any non-zero
     * value makes hasPendingBindings report true.
     */
    private long dirtyFlags = -1L;

    /**
     * Constructor.
     *
     * @param bindingComponent bindingComponent.
     * @param root             root {@link View}.
     *
     * @see DataBindingComponent
     * @see View
     */
    public CredentialsBinding(@NonNull DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // The count 6 covers the root plus the five ids above; a smaller count would leave slots
        // missing for the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes,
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
    private CredentialsBinding(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextInputEditText) bindings[5]
                , (TextInputLayout) bindings[4]
                , (View) bindings[3]
                , (ProgressBar) bindings[2]
                , (TextView) bindings[1]
        );
        // bindings[0] is the root layout. Its tag is cleared once mapping is done, and setRootTag
        // then ties root back to this binding before the first rebind is requested.
        this.rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        // The flag is written under the binding's monitor so that a rebind on another thread sees
        // a consistent value.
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
            // With nothing bound, a rebind only resets the flag, so hasPendingBindings turns false
            // afterwards.
            this.dirtyFlags = 0;
        }
    }
}
