/*
 * Binds an error-list screen: an included simple toolbar plus an error text, a list and a progress
 * indicator. A bit mask records what changed: bit 1 for the toolbar, 2 for a new color scheme, 4
 * for a full invalidation. setModel and toolbar changes set bits and request a rebind.
 * executeBindings snapshots and clears the mask, passes the scheme to the toolbar only when bit 2
 * or 4 is set, and always lets the toolbar run its own pending bindings. Lifecycle owner,
 * invalidation and pending checks are forwarded to the toolbar so both refresh together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorScheme;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class ErrorListBinding extends BaseErrorListBinding {

    //region Bindings
    //--------------------------------------------------------------------------------------------
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // Five slots in total; the include on slot 0 places the toolbar layout at slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0,
                new String[] {"toolbar_simple"},
                new int[] {1},
                new int[] {R.layout.toolbar_simple});
    }

    private final ConstraintLayout root;
    /**
     * The three children take slots 2 to 4, after the root and the included toolbar.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.error_text_view, 2);
        viewIdMap.put(R.id.recycler_view, 3);
        viewIdMap.put(R.id.progress_bar, 4);
    }

    private long dirtyFlags = -1;
    //endregion

    //region Constructors
    //--------------------------------------------------------------------------------------------
    public ErrorListBinding(@Nullable androidx.databinding.DataBindingComponent component,
            @NonNull View root) {

        this(component, root, ViewDataBinding.mapBindings(component,
                root, 5, includedLayouts, viewIdMap));
    }

    @SuppressWarnings("unchecked")
    private ErrorListBinding(DataBindingComponent component,
            View root,
            Object[] items) {

        // A local field count of 1 reserves field 0 for the toolbar, which onFieldChange checks
        // for.
        super(component,
                root,
                1,
                (TextView)items[2],
                (androidx.constraintlayout.widget.ConstraintLayout)items[4],
                (RecyclerView)items[3],
                (ToolbarSimpleBinding)items[1]);

        this.root = (ConstraintLayout)items[0];
        this.root.setTag(null);

        // Registers the toolbar as a child binding, so its changes arrive through onFieldChange as
        // local field 0.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }
    //endregion

    //region View Model
    //--------------------------------------------------------------------------------------------
    @Override
    public void setModel(@Nullable ColorScheme params) {
        this.mModel = params;

        synchronized (this) {
            // Bit 2 is one of the two bits that the mask 6 in executeBindings tests.
            dirtyFlags |= 2L;
        }

        // Id 124 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    //endregion

    //region Observable
    //--------------------------------------------------------------------------------------------
    private boolean onToolbarChanged(ToolbarSimpleBinding d, int fieldId) {
        // Only field 0 of the toolbar is handled. Any other field returns false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onToolbarChanged((ToolbarSimpleBinding)object, fieldId);
        }
        return false;
    }
    //endregion

    //region Binding
    //--------------------------------------------------------------------------------------------
    @Override
    protected void executeBindings() {
        // This local copy shadows the field, so the snapshot stays fixed even if a setter runs
        // during the binding pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ColorScheme params = this.mModel;

        // 6 covers bits 2 and 4. Example: after setModel the mask is 2, and 2 & 6 = 2, so the
        // toolbar receives the scheme. After only a toolbar change the mask is 1, and 1 & 6 = 0,
        // so the scheme is not pushed again.
        long paramsRefers = dirtyFlags & 6;
        if (paramsRefers != 0) {
            toolbar.setViewModel(params);
        }

        // Runs even when no bit matched, so toolbar updates are applied in the same pass.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Checked outside the lock, so a clean parent with a dirty toolbar still reports pending
        // work.
        if (toolbar.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone forces the scheme to be pushed on the next pass; the toolbar is
            // invalidated as well.
            dirtyFlags = 4L;
        }

        toolbar.invalidateAll();
        requestRebind();
    }
    //endregion

    //region Util
    //--------------------------------------------------------------------------------------------
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar's LiveData-driven bindings follow the same lifecycle as this
        // binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (124 == variableId) {
            setModel((ColorScheme)value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    //endregion
}
