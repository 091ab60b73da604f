/*
 * Themes a time picker dialog from a color scheme: the cancel and confirm buttons take the
 * scheme's primary color as their text color. The constructor maps four views, clears their tags
 * and calls invalidateAll. setViewModel later sets its own dirty bit and requests a rebind.
 * executeBindings swaps out the flags under the lock and, if either bit is set, reads the color
 * once and applies it to both buttons, so the two buttons always share one color.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import colors.ThemePalette;
import app.theme.ColorScheme;
import com.zennetec.requestor.mam.blackberry.R;

/**
 * Binds the time picker's cancel and confirm button text color to the color scheme's primary
 * color.
 */
public class TimePickerBindingImpl extends TimePickerBinding {

    /**
     * There are no included layouts, so mapBindings receives null.
     */
    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Index 3 of the bindings array holds the time picker; indexes 1 and 2 hold the buttons,
        // which are found by tag rather than by id.
        viewIds.put(R.id.time_picker, 3);
    }


    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts as -1 so every bit reads as dirty until invalidateAll in the constructor narrows it
     * to the full-rebind bit.
     */
    private long dirtyFlags = -1;

    /**
     * The 4 is the slot count: root layout 0, buttons 1 and 2, time picker 3.
     */
    public TimePickerBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private TimePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                               View root, Object[] bindings) {
        // The root layout in slot 0 is not passed to the superclass; this class keeps it in
        // rootLayout.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (TimePicker) bindings[3]
        );
        // Clearing the tags on the bound views keeps them from being mapped again when the root is
        // scanned.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass colors the buttons even before a scheme is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the "rebind everything" bit. 0x1 is the view model bit set by setViewModel.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 123 is the only variable id this layout accepts; any other id returns false so the
        // caller knows it was not applied.
        if (123 == variableId) {
            setViewModel((ColorScheme) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ColorScheme viewModel) {
        // The scheme is stored before the bit is set, so the pass that follows reads it.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property 123 that the scheme changed.
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there is no change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter that runs after this
        // marks the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null scheme the color stays 0, so both buttons get text color 0 (fully
        // transparent) rather than keeping their previous color.
        int viewModelPrimaryColor = 0;
        ColorScheme viewModel = this.viewModel;
        // The scheme is read through its ThemePalette type, which supplies getPrimaryColor.
        ThemePalette viewModelColorScheme = viewModel;

        // 0x3 covers both the view model bit and the full-rebind bit, so either one refreshes the
        // colors.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModelColorScheme != null) {
                viewModelPrimaryColor = viewModelColorScheme.getPrimaryColor();
            }
        }
        // Example: after only setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so both
        // buttons get the new color.
        if ((dirtyFlags & 0x3L) != 0) {
            this.cancelButton.setTextColor(viewModelPrimaryColor);
            this.confirmButton.setTextColor(viewModelPrimaryColor);
        }
    }
}
