/*
 * Binds a checkbox row so that its button tint comes from the tint color of the view model.
 * setViewModel sets bit 0x1 and invalidateAll sets 0x2. executeBindings takes both bits under the
 * lock and, when either is set, converts the tint to a ColorStateList and applies it on API 21 and
 * above. No observable fields are registered, so only the setter and invalidation trigger a
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import colors.ThemePalette;
import app.theme.ColorScheme;

/**
 * Checkbox row binding whose button tint follows the color scheme.
 */
public class CheckBoxRowBindingImpl extends CheckBoxRowBinding {
    /**
     * With no includes and no id-only views, mapBindings fills just the two tagged slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewIds = null;
    // pending-change bits; -1 forces a full first binding
    private long dirtyFlags = -1L;

    /**
     * Maps two slots and delegates to the private constructor, which wires the views and starts
     * the first full binding.
     */
    public CheckBoxRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; 0x1 is the scheme bit. executeBindings tests both
            // through 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 124 is accepted; any other id returns false.
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ColorScheme ViewModel) {
        // The field is stored before the bit is set, so the pass that clears 0x1 reads this value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: dirtyFlags 0x2 from invalidateAll with a non-null view model reads getTintColor
        // and applies it, just as a new view model under 0x1 does.
        ThemePalette viewModel = this.mViewModel;
        int viewModelInt1 = 0;

        // With a null scheme the tint stays 0, which is still converted and applied below.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelInt1 = viewModel.getTintColor();
        }
        // 0x15 is API 21; setButtonTintList is called only from that level on.
        if ((dirtyFlags & 0x3L) != 0 && getBuildSdkInt() >= 0x15) {
            this.checkBox.setButtonTintList(Converters.convertColorToColorStateList(viewModelInt1));
        }
    }

    /**
     * Slot 0 is the container and slot 1 is the checkbox; no other views are mapped.
     */
    private CheckBoxRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, so 0 local fields are reserved.
        super(bindingComponent, root, 0, (AppCompatCheckBox) bindings[1], (ConstraintLayout) bindings[0]);
        this.checkBox.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
