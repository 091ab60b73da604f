/*
 * Binds a ColorScheme into a screen whose only bound content is an included toolbar_simple layout
 * held as footer; the recycler view and the empty text view are looked up by id but never written.
 * Setting the variable, invalidating, or a change reported by footer each set a bit in mDirtyFlags
 * under the object's lock. executeBindings later takes and clears those bits. It passes the scheme
 * to footer when bit 0x2 or 0x4 is set, then runs footer's own pending bindings.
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

public class ActivityDebugDrawerHistoryBinding extends ActivityDebugDrawerHistoryBindingBase  {

    /**
     * Four view slots: 0 is the root, 1 the included binding, 2 and 3 the views found through
     * viewIds.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray viewIds;
    /**
     * Bit 0x1 marks a change reported by footer, 0x2 a new view model and 0x4 a full invalidation;
     * -1 starts with every bit set, and the constructor then narrows it to 0x4 through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // The root in slot 0 includes toolbar_simple, and that layout's binding lands in slot 1 of
        // the mapped array.
        includes.setIncludes(0, new String[]{"toolbar_simple"}, new int[]{1}, new int[]{R.layout.toolbar_simple});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.recycler_view, 2);
        viewIds.put(R.id.empty_text_view, 3);
    }

    public ActivityDebugDrawerHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the four-slot array from the view tree and the two tables before the
        // private constructor casts each entry.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private ActivityDebugDrawerHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is watched, the footer binding, and it is the case 0 handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (RecyclerView) bindings[2]
            , (ToolbarSimpleBinding) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks footer as contained in this binding, so a rebind it requests is passed up here.
        setContainedBinding(this.footer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is plain assignment, not OR, so earlier bits are dropped; 0x4 alone is
                // enough to pass the 0x6 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        this.footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in footer counts as well, because executeBindings runs it.
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // footer observes LiveData with the same lifecycle owner as this binding.
        this.footer.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 124 is accepted and other ids return false; a value that is not a ColorScheme
        // throws ClassCastException.
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ColorScheme viewModel) {
        this.mViewModel = viewModel;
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
                return onChangeToolbar((ToolbarSimpleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarSimpleBinding binding, int fieldId) {
        // Only field id 0 sets 0x1. That bit is outside the 0x6 mask, so its only effect is that
        // footer's bindings get run.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits set while binding runs wait
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorScheme viewModel = mViewModel;
        // After setViewModel the flags are 0x2, and 0x2 & 0x6 is non-zero, so footer receives the
        // scheme; a footer-only change leaves 0x1, which skips this step.
        if ((dirtyFlags & 0x6L) != 0) {
            this.footer.setViewModel(viewModel);
        }
        ViewDataBinding.executeBindingsOn(this.footer);
    }
}
