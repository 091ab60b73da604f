/*
 * Keeps a child ToolbarSimpleBinding, named footerBinding, in step with this binding. Setting
 * viewModel or calling invalidateAll sets a dirty bit and requests a rebind. executeBindings then
 * snapshots and clears the bits, and pushes the ColorScheme to the child when needed.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each forward to the child, and a change
 * reported by the child marks this binding dirty. Bit 0x1 is a child change, 0x2 is viewModel set,
 * and 0x4 is a full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.theme.ColorScheme;

/**
 * Binds a layout that wraps an included footerBinding binding around a navigation host fragment
 * container.
 */
public class ToolbarNavHostBindingImpl extends ToolbarNavHostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array covers three slots: 0 for the root, 1 for the toolbar include and 2 for the
        // navigation host.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Under the root at slot 0, the toolbar_simple layout is included into slot 1.
        sIncludes.setIncludes(0
            , new String[] {"toolbar_simple"}
            , new int[] {1}
            , new int[] {com.zennetec.requestor.mam.blackberry.R.layout.toolbar_simple});
        sViewsWithIds = new android.util.SparseIntArray();
        // The navigation host container gets slot 2.
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.nav_host_fragment, 2);
    }
    /**
     * The root constraint layout, kept in a private field of its own.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ToolbarNavHostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array to match the slots set above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarNavHostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, because the included footerBinding is observed as field 0.
        super(bindingComponent, root, 1
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (ToolbarSimpleBinding) bindings[1]
            );
        // Slot 0 holds the root, so this cast depends on the include setup.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the child as a contained binding, so its changes are reported through
        // onFieldChange.
        setContainedBinding(this.footerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all bits with 0x4, which executeBindings treats as needing the
                // child's viewModel pushed.
                mDirtyFlags = 0x4L;
        }
        // The child footerBinding is invalidated as well, so it rebinds completely too.
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included footerBinding counts as pending work here.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 124 is the id this class uses for viewModel in both setVariable and
        // notifyPropertyChanged. Any other id returns false and sets nothing.
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ColorScheme ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x2 so that pending bits stay in place.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that viewModel changed, using the same id 124.
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The footerBinding gets the same owner, so its LiveData bindings follow this lifecycle.
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the child, is observed. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFooterBinding((ToolbarSimpleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooterBinding(ToolbarSimpleBinding FooterBinding, int fieldId) {
        // Only fieldId 0 marks this binding dirty, and it returns true so that a rebind follows.
        // Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is outside the 0x6 mask, so a child change alone only leads to
                    // executeBindingsOn for the child.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock. A setter that runs after this then leaves
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorScheme viewModel = mViewModel;

        // 0x6 covers 0x2 and 0x4. For example, after only setViewModel the bits are 0x2, so 0x2 &
        // 0x6 = 0x2 and the value is pushed. After only a child change the bits are 0x1, so 0x1 &
        // 0x6 = 0 and the push is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            this.footerBinding.setViewModel(viewModel);
        }
        // Runs on every pass, so the child's own pending bindings are flushed whichever bits were
        // set.
        executeBindingsOn(footerBinding);
    }
    /**
     * Starts with all bits set. invalidateAll in the constructor then replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
