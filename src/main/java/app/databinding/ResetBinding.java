/*
 * Binds a reset screen with no binding variables: a constraint root holding title, description and
 * wrong-user text views and a reset button. The public constructor maps five slots from the root
 * and passes them to the superclass. It then clears the root layout's tag, registers on the root
 * and schedules a rebind. Because executeBindings only clears the dirty flags, this class sets no
 * text or click handling on these views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class ResetBinding extends ButtonRowBinding {

    // region Binding
    ////////////////////////////////////////////////////////////////////////////////

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Ids fill slots 1 to 4, and slot 0 is the root constraint layout found through its
        // binding tag, so all five slots sized in mapBindings are used.
        viewIdMap.put(R.id.titleTextView, 1);
        viewIdMap.put(R.id.descriptionTextView, 2);
        viewIdMap.put(R.id.wrongUserTextView, 3);
        viewIdMap.put(R.id.reset, 4);
    }

    // endregion

    // region Life Cycle
    ////////////////////////////////////////////////////////////////////////////////

    public ResetBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        5,
                        includedLayouts,
                        viewIdMap
                )
        );
    }

    private ResetBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slots go to the superclass as 2, 0, 4, 1, 3: description text, root layout, reset
        // button, title text, wrong-user text.
        super(
            bindingComponent,
            root,
            0,
            (TextView) bindings[2],
            (ConstraintLayout) bindings[0],
            (Button) bindings[4],
            (TextView) bindings[1],
            (TextView) bindings[3]
        );
        this.rootLayout.setTag(null);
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
            // 0x1 is the only flag. It stays set until executeBindings clears it, so
            // hasPendingBindings reports true between construction and the first pass.
            dirtyFlags = 0x1;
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
