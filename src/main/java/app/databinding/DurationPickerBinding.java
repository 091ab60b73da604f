/*
 * Binds a duration picker dialog to an enabled flag and a color model, tracking changes as bits in
 * dirtyFlags and reapplying only what changed in executeBindings. setEnabled and setModel store
 * the value, mark their bit under the lock and request a rebind, while invalidateAll marks the
 * whole layout. executeBindings colors the positive and neutral buttons and the container from the
 * model. It also sets the negative button's enabled state and a resource color chosen by the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding2.ViewBindingAdapters;
import app.theme.ColorScheme;
import com.zennetec.nowchat.R;
import colors.ThemePalette;

public class DurationPickerBinding extends PickerDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray idViewMap;
    static {
        // Views with these ids fill slots 5 to 11 of the bindings array. The buttons and the
        // container at slots 1 to 4 and the root at slot 0 are not in the map.
        idViewMap = new SparseIntArray();
        idViewMap.put(R.id.header_title, 5);
        idViewMap.put(com.zennetec.requestor.mam.blackberry.R.id.header_selected_duration, 6);
        idViewMap.put(com.zennetec.requestor.mam.blackberry.R.id.duration_picker_layout, 7);
        idViewMap.put(com.zennetec.requestor.mam.blackberry.R.id.day_picker, 8);
        idViewMap.put(com.zennetec.requestor.mam.blackberry.R.id.hour_picker, 9);
        idViewMap.put(com.zennetec.requestor.mam.blackberry.R.id.minute_picker, 10);
        idViewMap.put(com.zennetec.requestor.mam.blackberry.R.id.action_layout, 11);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    private long dirtyFlags = -1L;

    public DurationPickerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 sizes the bindings array to slots 0 through 11, matching the highest index
        // cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
                includedLayouts, idViewMap));
    }
    private DurationPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[4]
                , (android.widget.NumberPicker) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
                , (android.widget.NumberPicker) bindings[9]
                , (android.widget.NumberPicker) bindings[10]
        );
        // The buttons, the container and the root are the slots outside idViewMap. Their tags are
        // set to null once each is held in a field.
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.neutralButton.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marking all bindings dirty makes the first pass apply colors and the enabled state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is in both masks that executeBindings tests (0x5 and 0x6), so it refreshes
            // every view.
            dirtyFlags = 4;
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
        // Variable id 45 maps to setEnabled and 123 to setModel, and other ids return false. A
        // null passed for id 45 fails on unboxing, and a wrong type throws ClassCastException.
        if (45 == variableId) {
            setEnabled((boolean) variable);
        }
        else if (123 == variableId) {
            setModel((ColorScheme) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            // Bit 0x1 is only in mask 0x5, so toggling the flag touches just the negative button.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable ColorScheme Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x2 is only in mask 0x6, so a new model recolors the positive and neutral
            // buttons and the container but leaves the negative button alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setter that runs during this pass queue a
            // new rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean enabled = this.mEnabled;
        int androidxAppcompatAppCompatButtonNegativeButtonAndroidColorTropicalRain = 0;
        int containerBackgroundColor = 0;
        int buttonTextColor = 0;
        ThemePalette model = this.model;

        // Mask 0x5 is 0x4|0x1. The negative button's color is the tropical_rain resource when
        // enabled and gray otherwise, resolved through that button.
        if ((dirtyFlags & 0x5L) != 0) {
                if ((dirtyFlags & 0x5L) != 0) {
                    if (enabled) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }

                // read enabled ? @color/tropical_rain : @color/gray
                androidxAppcompatAppCompatButtonNegativeButtonAndroidColorTropicalRain = getColorFromResource(negativeButton, enabled ? R.color.tropical_rain : com.zennetec.requestor.mam.blackberry.R.color.gray);
        }
        // Mask 0x6 is 0x4|0x2. With a null model both colors stay 0, a fully transparent ARGB
        // value, and are still applied below.
        if ((dirtyFlags & 0x6L) != 0) {
                if (model != null) {
                    // read model.getBrandColor()
                    containerBackgroundColor = model.getBrandColor();
                    // read model.getPrimaryColor()
                    buttonTextColor = model.getPrimaryColor();
                }

        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: setModel(m) alone leaves dirtyFlags at 0x2, so this block runs and the 0x5
            // block is skipped. The negative button keeps its current color and enabled state.
            this.positiveButton.setTextColor(buttonTextColor);
            this.neutralButton.setTextColor(buttonTextColor);
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(containerBackgroundColor));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapters.setEnabledState(this.negativeButton, enabled);
            this.negativeButton.setTextColor(androidxAppcompatAppCompatButtonNegativeButtonAndroidColorTropicalRain);
        }
    }
}
