/*
 * Applies a ColorScheme to the switch of a notifications layout, the only view here that takes
 * bound data. setThemeColors stores the scheme, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings snapshots and clears the flags under the lock and,
 * if either bit is set, passes the scheme to ViewBindingAdapters.applySwitchTheme. The constructor
 * ends with invalidateAll, so the first rebind themes the switch even before any scheme is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class EnableNotificationsBinding extends EnableNotificationsBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id go to slots 2 to 4. Slot 0 is the root and slot 1 the switch, whose
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_enable_notifications, 2);
        sViewsWithIds.put(R.id.first_divider, 3);
        sViewsWithIds.put(R.id.enable_switch_group, 4);
    }
    @NonNull
    private final ConstraintLayout constraintRoot;

    public EnableNotificationsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: root, switch, label, divider and group.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EnableNotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is registered, which is why
        // onFieldChange just returns false.
        super(bindingComponent, root, 0
            , (Group) bindings[4]
            , (View) bindings[3]
            , (SwitchCompat) bindings[1]
            , (TextView) bindings[2]
            );
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is replaced by 0x2. That still
                // passes the 0x3 test in executeBindings, so no update is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 124 is the only variable id handled here; any other id leaves the binding unchanged and
        // returns false.
        if (124 == variableId) {
            setThemeColors((ColorScheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThemeColors(@Nullable ColorScheme ViewModel) {
        // The field is written before the flag is set, so the rebind that the flag triggers reads
        // the new scheme.
        this.mThemeColors = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter called during a rebind sets a
            // fresh bit and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorScheme viewModel = this.mThemeColors;
        // 0x3 covers both bits. Right after construction the flags are 0x2, so applySwitchTheme
        // runs with a null scheme if none was set yet.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapters.applySwitchTheme(this.toggle, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
