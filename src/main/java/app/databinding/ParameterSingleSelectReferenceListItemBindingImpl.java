/*
 * Implements the themed radio row binding. setViewModel stores the scheme, sets bit 0x1 and
 * requests a rebind. executeBindings later takes the dirty bits under the lock and, when bit 0x1
 * or 0x2 is set, tints the radio button with the scheme's accent color. invalidateAll sets 0x2, so
 * the constructor's first pass always applies the tint. No observable fields are watched, so only
 * the setter and invalidateAll cause a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import colors.ThemePalette;
import app.theme.ColorScheme;
import com.zennetec.requestor.mam.blackberry.R;

/**
 * Tints the radio button with the scheme's accent color; bit 0x1 marks a scheme change and 0x2
 * forces a full rebind.
 */
public class ParameterSingleSelectReferenceListItemBindingImpl
        extends ParameterSingleSelectReferenceListItemBinding {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot 2, the container, is found by this id; slots 0 and 1 are the tagged root and radio
        // button whose tags the constructor clears.
        viewIdMap.put(R.id.sgvContainer, 2);
    }

    private long dirtyFlags = -1;
    public ParameterSingleSelectReferenceListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private ParameterSingleSelectReferenceListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are reserved, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.root.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment drops the initial -1 and leaves only the full-rebind bit.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id reaches setViewModel; an object of the wrong type throws ClassCastException
        // at the cast.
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
            dirtyFlags |= 0x1L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelAccentColor = 0;
        // The scheme is assigned to a ThemePalette local, so the accent color is read through the
        // ThemePalette type.
        ThemePalette viewModel = mViewModel;
        long dirtyFlagsAndFlag = dirtyFlags & 0x3L;
        if (dirtyFlagsAndFlag != 0) {

            // A null scheme gives color 0, so the button tint becomes transparent.
            if (viewModel != null) {
                // read ViewModel.accentColor
                viewModelAccentColor = viewModel.getAccentColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // On API levels below 21 the tint is never applied.
            if (getBuildSdkInt() >= 21) {
                // The single color becomes a ColorStateList used for every button state, so
                // checked and unchecked draw in the same accent.
                this.radioButton.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelAccentColor));
            }
        }
    }
}
