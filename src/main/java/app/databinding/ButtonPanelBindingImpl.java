/*
 * Themes a footer button and an included toolbar from one ColorScheme and forwards the loading and
 * expanded state. Each setter stores its value, sets its own bit and requests a rebind, while
 * invalidateAll sets the refresh bit and invalidates the toolbar too. executeBindings takes and
 * clears the bits under the lock and applies each value whose bit or the refresh bit is set. It
 * then runs the toolbar's pending bindings in the same pass. hasPendingBindings and
 * setLifecycleOwner cover the toolbar as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.theme.ColorScheme;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * Screen binding with a toolbar include and a footer button; dirty bits are 0x1 toolbar, 0x4
 * model, 0x8 loading, 0x10 expanded and 0x20 a full refresh.
 */
public class ButtonPanelBindingImpl extends ButtonPanelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized to the six slots of the mapped array.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The toolbar is included inside the footer layout at index 1 and lands in slot 3.
        sIncludes.setIncludes(1, new String[]{"toolbar_simple"}, new int[]{3}, new int[]{R.layout.toolbar_simple});
        // The list container and the error text are found by id in slots 4 and 5; the root, footer
        // and button come from tags in slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_container, 4);
        sViewsWithIds.put(R.id.filter_error, 5);
    }

    public ButtonPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ButtonPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the toolbar binding is field 0, which onFieldChange watches.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (ToolbarSimpleBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.button.setTag(null);
        this.root.setTag(null);
        // Makes this binding the toolbar's container, so a rebind that the toolbar asks for is run
        // through this binding.
        setContainedBinding(this.toolbar);
        this.footer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with the full refresh bit 0x20, which each bind check
                // includes.
                mDirtyFlags = 0x20L;
        }
        // The toolbar is invalidated as well, so a full refresh also rebinds its own values.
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
        // Pending work in the toolbar counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Loading and expanded arrive boxed. A null Boolean throws when it is unboxed for the
        // setter, a wrong type throws on the cast, and unknown ids return false.
        boolean variableSet = true;
        // Id 60 is accepted and reported as set even though it has no effect.
        if (60 == variableId) {
            setHasItems((java.lang.Boolean) variable);
        }
        else if (124 == variableId) {
            setModel((ColorScheme) variable);
        }
        else if (39 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (41 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ColorScheme Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable boolean Loading) {
        // Like the other setters, this stores the value before its bit is set, so the pass it
        // requests reads the new value.
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setExpanded(@Nullable boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    // Not used by this layout
    public void setHasItems(boolean hasItems) {
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Set LiveData lifecycleOwner after View has been assigned the same lifecycleOwner previously
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included toolbar, counted by the constructor's field count.
            case 0 :
                return onChangeToolbar((ToolbarSimpleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change of the whole toolbar binding, field id 0, marks this binding dirty.
     */
    private boolean onChangeToolbar(ToolbarSimpleBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 falls in none of the three masks in executeBindings. It causes a
                    // pass that skips the theme, loading and expanded updates and only runs the
                    // toolbar's own bindings.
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
            // Flags are taken and cleared under the lock, so a setter called while binding
            // schedules a new pass.
            mDirtyFlags = 0;
        }
        // Get theme
        ColorScheme model = mModel;
        // Get modal's data
        boolean loading = mLoading;
        boolean expanded = mExpanded;

        // Check if updates are needed
        boolean shouldExecuteRefreshUI = (dirtyFlags & 0x24) != 0;
        // Example: setLoading alone leaves 0x8, which misses 0x24 and 0x30 and meets 0x28, so only
        // setEnabledState runs; the 0x20 set by invalidateAll meets all three masks.
        boolean shouldExecuteRefreshUI1 = (dirtyFlags & 0x28) != 0;
        boolean shouldExecuteRefreshUI2 = (dirtyFlags & 0x30) != 0;

        // Bind data
        if (shouldExecuteRefreshUI) {
            // update the screen with the theme
            binding2.ViewBindingAdapters.applyButtonTheme(this.button, model);
            // The theme is given to both the button and the toolbar so they stay in the same
            // scheme.
            this.toolbar.setViewModel(model);
        }
        if (shouldExecuteRefreshUI1) {
            // update the screen with the modal's data
            binding2.ViewBindingAdapters.setEnabledState(this.button, loading);
        }
        if (shouldExecuteRefreshUI2) {
            // update the screen with the modal's data
            this.toolbar.setExpanded(expanded);
        }
        // The toolbar's pending bindings run last, after it has received the model and the
        // expanded state from this pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 2 (0x4L): model
        flag 3 (0x8L): loading
        flag 4 (0x10L): expanded
        flag 5 (0x20L): null
    flag mapping end*/
}
