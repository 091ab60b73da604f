/*
 * Applies a ColorScheme to the toggle switch of a preference row. The only input is the viewModel
 * variable: setViewModel, or setVariable with id 124, stores it and sets bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings passes the current scheme to
 * ViewBindingAdapters.applySwitchTheme whenever either bit is pending. No observable fields are
 * registered, so changes inside the scheme object are not picked up until the variable is set
 * again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding2.ViewBindingAdapters;
import app.theme.ColorScheme;

public class PreferenceItemBinding extends ToggleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
    sViewsWithIds = new SparseIntArray();
            // The name label and divider carry no bindings, so they get fixed slots 2 and 3 of the
            // four-slot array.
            sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.tv_preference_name, 2);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.divider, 3);
        }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PreferenceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PreferenceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so no registration ever exists for onFieldChange to handle.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            );
        // The root layout is kept privately, and its placeholder tag is cleared like the switch's.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toggleSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of OR-ing it, replacing the all-ones start value;
                // executeBindings treats it like a variable change.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    public void setViewModel(@Nullable ColorScheme ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can mark this binding dirty.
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



        // 0x3 covers both bits; a null scheme set here is passed on to applySwitchTheme unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapters.applySwitchTheme(this.toggleSwitch, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
