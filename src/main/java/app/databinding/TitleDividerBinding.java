/*
 * Binds a linear layout holding a title text view and a divider view, with no binding variables.
 * The public constructor maps three slots and passes them on. It then clears the container's tag,
 * registers itself on the root and schedules one rebind. After that, executeBindings only resets
 * the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solmetro.gd.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class TitleDividerBinding extends LinearDividerBinding {

    // region Binding
    ////////////////////////////////////////////////////////////////////////////////

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // The title and divider ids come from two different R classes, and an id not found under
        // root leaves its slot null; slot 0 is the root linear layout.
        viewIdMap.put(R.id.title, 1);
        viewIdMap.put(com.zennetec.requestor.mam.blackberry.R.id.divider, 2);
    }

    // endregion

    // region Life Cycle
    ////////////////////////////////////////////////////////////////////////////////

    public TitleDividerBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        3,
                        includedLayouts,
                        viewIdMap
                )
        );
    }

    private TitleDividerBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slots go in as 0, 2, 1: root layout, divider view, title text.
        super(
            bindingComponent,
            root,
            0,
            (LinearLayout) bindings[0],
            (View) bindings[2],
            (TextView) bindings[1]
        );
        this.container.setTag(null);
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
            // 0x1 is the only flag used; it marks a pending bind until executeBindings clears it.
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
        // Accepts every id as set without storing it, since no variable drives these views.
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
