/*
 * Binds a stack trace screen whose root constraint layout includes a simple toolbar layout and
 * holds a stack trace text view. The included toolbar binding, footerView, is the one observed
 * field. It receives the color scheme item on relevant rebinds and follows this binding's
 * invalidation, pending check and lifecycle owner. In dirtyFlags, 0x1 marks a toolbar change, 0x2
 * a new item and 0x4 a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.theme.ColorScheme;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class StackTraceBinding extends DetailItemBinding {

    // region Binding
    ////////////////////////////////////////////////////////////////////////////////

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Three slots: the include declared at index 0 places the toolbar_simple binding in slot
        // 1, and the stack trace text view is found by id in slot 2.
        includedLayouts = new IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[] {"toolbar_simple"}, new int[] {1}, new int[] {R.layout.toolbar_simple});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.stackTraceTextView, 2);
    }

    // endregion

    // region Life Cycle
    ////////////////////////////////////////////////////////////////////////////////

    public StackTraceBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        3,
                        includedLayouts,
                        viewIdMap
                )
        );
    }

    private StackTraceBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // A local field count of 1 reserves the single observed field that onFieldChange handles
        // as id 0.
        super(
            bindingComponent,
            root,
            1,
            (TextView) bindings[2],
            (ToolbarSimpleBinding) bindings[1]
        );

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Registers this binding as the toolbar binding's container before invalidateAll, which
        // also invalidates that child.
        this.setContainedBinding(footerView);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the toolbar binding counts as pending here, since this binding's
        // pass executes it.
        if (footerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4;
        }
        // Invalidating the child as well makes a full rebind refresh the toolbar views too.
        footerView.invalidateAll();
        requestRebind();
    }

    // endregion

    // region Data Binding
    ////////////////////////////////////////////////////////////////////////////////

    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout root;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The included toolbar binding is the only observed field; any other id is
                // ignored.
                return onToolbarChanged((ToolbarSimpleBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 124 is accepted and routed to setItem; a value that is not a ColorScheme throws
        // ClassCastException.
        if (124 == variableId) {
            setItem((ColorScheme) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the toolbar binding observe lifecycle-aware data with the
        // same owner.
        footerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ColorScheme viewModel = this.item;
        // Mask 0x6 pushes the item to the toolbar when the item changed or on a full invalidate,
        // but not for a toolbar-only change (0x1).
        if ((dirtyFlags & 0x6) != 0) {
            this.footerView.setViewModel(viewModel);
        }
        // Runs the toolbar's own pending bindings on every pass, after it has received the item,
        // so it shows the new view model in this same pass.
        executeBindingsOn(footerView);
    }

    // endregion

    // region ToolbarBinding Listener
    ////////////////////////////////////////////////////////////////////////////////

    private boolean onToolbarChanged(ToolbarSimpleBinding footerView, int localFieldId) {
        // The second argument is onFieldChange's fieldId. Only 0 marks the toolbar as changed with
        // bit 0x1 and reports the change as handled.
        if (localFieldId == 0) {
            synchronized (StackTraceBinding.this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    // endregion

    // region Variable
    ////////////////////////////////////////////////////////////////////////////////

    @Override
    public void setItem(@Nullable ColorScheme viewModel) {
        this.item = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    // endregion
}
