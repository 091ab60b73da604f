/*
 * Binds one radio-button row to two variables: a color item whose accent color tints the button,
 * and a selected-parameter item that gives the checked state and title. Each setter stores its
 * variable, sets its own dirty bit under the lock, notifies its property id and requests a rebind.
 * executeBindings then takes and clears the flags and updates only the parts whose bits are set.
 * setVariable routes ids 124 and 63 to those setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import colors.ThemePalette;
import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;

public class SelectedParamRadioBinding extends SelectableItemBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    private long dirtyFlags = -1L;

    public SelectedParamRadioBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // No id map is given, so mapBindings fills the two slots from tagged views only: slot 0 is
        // the root ConstraintLayout and slot 1 the RadioButton.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    @Override
    public void setSelectedItem(@Nullable SelectedParamListItem selectedParamListItem) {
        this.mSelectedItem = selectedParamListItem;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable ColorScheme colorScheme) {
        this.mItem = colorScheme;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Flags are read and reset together under the lock, so a setter that runs after this
            // snapshot leaves its bit set for the next pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String str = null;
        ThemePalette themeColors = this.mItem;
        SelectedParamListItem selectedParamListItem = this.mSelectedItem;
        // bit 1: item, bit 2: selected item, bit 4: full rebind
        long itemDirty = 5L & j;
        boolean isSelected = false;
        // Example: after setItem alone the flags are 1, so 5 & 1 is nonzero and the tint updates,
        // while 6 & 1 is zero and the text and checked state stay. After invalidateAll the flags
        // are 4, which both masks catch. A null item gives accent color 0.
        int i = itemDirty != 0L && themeColors != null ? themeColors.getAccentColor() : 0;
        long selectedItemDirty = j & 6L;
        if (selectedItemDirty != 0L && selectedParamListItem != null) {
            isSelected = selectedParamListItem.isSelected();
            str = selectedParamListItem.getTitle();
        }
        if (itemDirty != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.radioButton.setButtonTintList(Converters.convertColorToColorStateList(i));
        }
        if (selectedItemDirty != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, isSelected);
            // When the selected item is null, the button is unchecked and both its text and
            // content description are set to null.
            TextViewBindingAdapter.setText(this.radioButton, str);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.radioButton.setContentDescription(str);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, @Nullable Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (124 == i) {
            setItem((ColorScheme) obj);
            return true;
        } else if (63 != i) {
            return false;
        } else {
            setSelectedItem((SelectedParamListItem) obj);
            return true;
        }
    }

    private SelectedParamRadioBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (ConstraintLayout) objArr[0], (RadioButton) objArr[1]);
        this.root.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
