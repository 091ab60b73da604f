/*
 * Binds a screen made of a root ConstraintLayout, a RecyclerView and an included simple toolbar,
 * forwarding the theme view model into the toolbar. Setting the theme or invalidating sets bits in
 * mDirtyFlags and requests a rebind. executeBindings pushes the theme to the toolbar when those
 * bits are set, then always runs the toolbar's pending bindings. The toolbar shares the lifecycle
 * owner and counts toward hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.requestor.mam.blackberry.R;

import app.theme.ColorScheme;

public class ToolbarRecyclerBinding extends FragmentAlertsBinding  {

    /**
     * Three slots: the root at 0 includes toolbar_simple into slot 1, and the RecyclerView is
     * found by id at slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0, 
            new String[] {"toolbar_simple"},
            new int[] {1},
            new int[] {R.layout.toolbar_simple});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.recycler_view, 2);
    }
    // Bit set of bindings that still have to be rebound.
    private long mDirtyFlags = -1L;

    public ToolbarRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private ToolbarRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is reserved for the included toolbar, matching the single case
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[2]
            , (ToolbarSimpleBinding) bindings[1]
            );
        this.container.setTag(null);
        // Links the toolbar as a contained binding so its rebind requests go through this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits: 0x1 is a toolbar change, 0x2 the theme and 0x4 everything. Assigning 0x4 is enough
     * because mask 0x6 includes it and no mask tests 0x1.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (124 == variableId) {
                setViewModel((ColorScheme) variable);
            }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(ColorScheme ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((ToolbarSimpleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A toolbar change only sets 0x1, so the next pass re-executes the toolbar without pushing the
     * theme again.
     */
    private boolean onToolbarChanged(ToolbarSimpleBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorScheme viewModel = mViewModel;

        // Example: setViewModel sets 0x2, and 0x2 & 0x6 is nonzero, so the toolbar receives the
        // new theme, null included.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setViewModel(viewModel);
        }
        // Runs the toolbar's pending bindings in this same pass, after it has received the theme.
        executeBindingsOn(toolbar);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The toolbar gets the same owner, so any LiveData it observes follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }
}
