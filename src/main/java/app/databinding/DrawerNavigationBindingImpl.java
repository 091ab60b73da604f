/*
 * Sets a navigation drawer's item text colour from an int variable named position. setPosition,
 * called directly or through setVariable with id 96, stores the value, sets bit 1 and schedules a
 * rebind, while invalidateAll sets bit 2. executeBindings takes and clears the flags under the
 * lock. When either bit is set, it converts the int to a single-colour state list and applies it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;

import com.google.android.material.navigation.NavigationView;

/**
 * mPosition and navigationView are not declared here, so they come from DrawerNavigationBinding.
 */
public class DrawerNavigationBindingImpl extends DrawerNavigationBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * This field has no initializer. The constructor sets it to -1, and invalidateAll then
     * replaces that with 2.
     */
    private long mDirtyFlags;

    public DrawerNavigationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped, and there are no includes or id lookups, since both static tables
        // are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private DrawerNavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (NavigationView) bindings[0]
        );
        // All bits stay set until invalidateAll, below, replaces the value.
        this.mDirtyFlags = -1L;
        this.navigationView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit. Together with bit 1 (position), it forms mask 3 in
            // executeBindings.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 96 is the only variable here. The value is unboxed into an int, so it must be a non-null
        // Integer.
        if (96 != variableId) {
            return false;
        }
        setPosition((Integer) variable);
        return true;
    }

    @Override
    public void setPosition(int position) {
        // The value is stored before the dirty bit is set, so the pass that sees bit 1 reads the
        // new value.
        this.mPosition = position;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read after the flags are cleared. A setPosition call after this point sets bit 1 again
        // and triggers another pass.
        int position = this.mPosition;
        if ((dirtyFlags & 3) != 0) {
            // Position is used as a colour int and turned into a single-colour state list for the
            // item text.
            this.navigationView.setItemTextColor(Converters.convertColorToColorStateList(position));
        }
    }

    static {
        // The layout has no includes and no id-only views, so both tables are null.
        IncludedLayouts includedLayouts = null;
        // Both fields are final without initializers, so they are assigned in this static block.
        includes = includedLayouts;
        SparseIntArray sparseIntArray = null;
        viewIds = sparseIntArray;
    }
}
