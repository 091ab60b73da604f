/*
 * Binds a layout whose root LinearLayout holds the toolbar_simple include and a scroll view with
 * several text views, and forwards one ColorScheme variable (id 124) into the included
 * ToolbarSimpleBinding. The shared state is a long of dirty bits that the setter, invalidateAll
 * and onToolbarChanged set under the binding's own lock. requestRebind later runs executeBindings,
 * which snapshots and clears those bits and pushes the variable down only when bit 0x2 or 0x4 is
 * set. The included binding is invalidated, checked for pending work, given the lifecycle owner
 * and executed through this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zennetec.requestor.mam.blackberry.R;

public class HomeToolbarBinding extends OfflineOutboxBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIdMap;
    static {
        // Seven slots: slot 0 is the LinearLayout holding the include, slot 1 is the include, and
        // slots 2 to 6 are the views listed in sViewIdMap.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The toolbar_simple include sits under slot 0 and gets slot 1, so bindings[1] is its
        // ToolbarSimpleBinding.
        sIncludes.setIncludes(0,
            new String[] {"toolbar_simple"},
            new int[] {1},
            new int[] {R.layout.toolbar_simple});
        // Maps view ids that carry no binding expression to the fixed slots 2 to 6 that the
        // private constructor casts.
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.navigation_menu_scroll_view, 2);
        sViewIdMap.put(R.id.perf_trace, 3);
        sViewIdMap.put(R.id.crash, 4);
        sViewIdMap.put(R.id.crashRx, 5);
        sViewIdMap.put(R.id.dataWipe, 6);
    }

    public HomeToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks root once and fills a 7-element array from sIncludes and sViewIdMap;
        // the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewIdMap));
    }
    private HomeToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observable field ids, matching the single case 0 handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (ToolbarSimpleBinding) bindings[1]
            );
        this.contentLayout.setTag(null);
        // Makes toolbarBinding a child of this binding, so a rebind it requests is routed to this
        // one.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        // Replaces the all-ones start value with 0x4, so the first executeBindings pushes the view
        // model once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "null" flag; it is in the 0x6 mask of executeBindings, so a full
                // invalidate always pushes the view model to the toolbarBinding.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, so all of its own bindings rerun in the same pass.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the same lock the setters use; the include's pending state is
        // checked after it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 124 is the view model's variable id; any other id returns false so the caller can tell
        // it was not accepted.
        if (124 == variableId) {
            setViewModel((app.theme.ColorScheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.theme.ColorScheme viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Repeated calls before the rebind merge into a single executeBindings pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so LiveData observed by the include follows the same lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included toolbar; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((ToolbarSimpleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(ToolbarSimpleBinding toolbarBinding, int fieldId) {
        // Only field id 0 marks 0x1; returning true makes the base class request a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a bit set by a setter during this pass is kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        app.theme.ColorScheme viewModel = this.mViewModel;

        // Example: after setViewModel alone, dirty is 0x2 and 0x2 & 0x6 is nonzero, so the model
        // is pushed; after a toolbar change alone, dirty is 0x1, the test fails and only
        // executeBindingsOn runs.
        if ((dirtyFlags & 0x6L) != 0) {
            toolbarBinding.setViewModel(viewModel);
        }
        // Runs the include's own pending bindings in this same pass.
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
