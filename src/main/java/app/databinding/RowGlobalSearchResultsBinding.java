/*
 * Generated data binding for a search-results row: a LinearLayout root with an included header
 * layout and a RecyclerView. Setting the title or color scheme records a bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits and pushes only the changed
 * values into the header binding, then runs that header's own pending bindings. The header is also
 * watched as a local field, so a change inside it marks a flag of its own and schedules a pass
 * here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorScheme;

import com.zennetec.requestor.mam.blackberry.R;

public class RowGlobalSearchResultsBinding extends RowGlobalSearchResultsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Three view slots: slot 0 is the root, which includes layout_title_see_all bound into
        // slot 1; slot 2 comes from the id map below.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"layout_title_see_all"},
                new int[]{1},
                new int[]{R.layout.layout_title_see_all});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    
    private final LinearLayout mboundView0;

    // 0x1 header binding, 0x2 title, 0x4 view model, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public RowGlobalSearchResultsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RowGlobalSearchResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the header binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (HeaderBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the header as a child so its bindings and invalidation are tied to this one.
        setContainedBinding(this.headerView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x8 is set; each mask in executeBindings includes it,
                // so every binding runs.
                mDirtyFlags = 8;
        }
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested header also counts as pending for this row.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids 108 (title) and 124 (color scheme) are the only ones accepted; any other id
        // returns false so the caller knows it was not applied.
        if (108 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (124 == variableId) {
            setColorScheme((ColorScheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    @Override
    public void setColorScheme(@Nullable ColorScheme ViewModel) {
        this.mColorScheme = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included header binding registered by the constructor.
                return onTitleChanged((HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(HeaderBinding Title, int fieldId) {
        switch (fieldId) {
            // Only field id 0 of the header sets the 0x1 bit; other ids report no change. No mask
            // in executeBindings tests 0x1, so it only causes a pass that runs the header's own
            // bindings.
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter called during this pass
            // marks a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.mTitle;
        ColorScheme viewModel = this.mColorScheme;

        // 0xa is title (0x2) or full rebind (0x8); for example, a new color scheme alone (0x4)
        // skips the text update.
        if ((dirtyFlags & 0xaL) != 0) {
            headerView.setText(title);
        }
        // 0xc is color scheme (0x4) or full rebind (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            headerView.setViewModel(viewModel);
        }
        // Runs the header's pending bindings right away so its views match the values just pushed
        // in.
        executeBindingsOn(headerView);
    }
}
