/*
 * Binds the list-parameter search layout of a root constraint layout, a search view and a recycler
 * view, each found by id or as the root. The binding reserves one observed local field, id 0, for
 * the filter model. onFieldChange routes changes of that field to onChangeFilter, which sets bit
 * 0x1 on a whole-object change. executeBindings only takes and clears the pending bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.requestor.mam.blackberry.R;

/**
 * Binds the list parameter search layout. The filter model is accepted by setVariable, but no view
 * reads it during a rebind.
 */
public class ParamsSearchBindingImpl extends ParamsSearchBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 1 and 2 have ids only, and index 0 is the root.
        sViewsWithIds.put(R.id.searchView, 1);
        sViewsWithIds.put(R.id.impersonateRecyclerView, 2);
    }

    public ParamsSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 3 covers the root, the search view and the recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ParamsSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The argument 1 reserves one observed field, local id 0, for the filter.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ParamsSearchView) bindings[1]
            );
        // Clears the root's mapping tag so it is not taken for a binding tag later.
        this.root.setTag(null);

        // Tags the root so that the binding can be found from its view.
        setRootTag(root);
        // Starts with a full-rebind pass, which here only clears the bits.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind. Bit 0x1 marks a filter change.
                mDirtyFlags = 2;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Returns true after invalidateAll or a filter change, until executeBindings
                // clears the bits.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 133 is the filter variable id. Any other id returns false.
        if (133 == variableId) {
            // A value of the wrong type throws ClassCastException at the cast.
            setFilter((com.zennetec.mobilesky.ui.params.input.list.ListParamSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilter(@Nullable com.zennetec.mobilesky.ui.params.input.list.ListParamSearchViewModel Filter) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one the constructor reserves; any other id returns false.
        switch (localFieldId) {
            case 0 :
                // The cast assumes that the object observed in slot 0 is the filter model.
                return onChangeFilter((com.zennetec.mobilesky.ui.params.input.list.ListParamSearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilter(com.zennetec.mobilesky.ui.params.input.list.ListParamSearchViewModel Filter, int fieldId) {
        // Only fieldId 0, a whole-object change, sets the dirty flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base binding that a rebind is needed.
            return true;
        }
        // Changes to single properties of the filter, meaning any non-zero fieldId, are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared under the lock even though no view is updated here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
