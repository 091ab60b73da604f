/*
 * Binds a calendar dialog layout to three variables: whether actions are visible, whether buttons
 * are enabled, and a color model. Each change is recorded as a bit in dirtyFlags, and
 * executeBindings applies only the views that bit affects. Each setter stores its value, sets its
 * bit under the lock and requests a rebind, while invalidateAll sets one bit that marks
 * everything. executeBindings copies and clears the bits, derives text and background colors from
 * the model or a gray resource, and writes them to the three buttons and the container.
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

public class CalendarBinding extends DayDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray idViewMap;
    static {
        // Each id is mapped to its slot in the bindings array that the private constructor reads.
        // Slots 0 to 4 are not in this map and have their tags reset in the constructor.
        idViewMap = new SparseIntArray();
        idViewMap.put(R.id.header_title, 5);
        idViewMap.put(com.zennetec.requestor.mam.blackberry.R.id.header_year, 6);
        idViewMap.put(com.zennetec.requestor.mam.blackberry.R.id.header_selected_date, 7);
        idViewMap.put(com.zennetec.requestor.mam.blackberry.R.id.calendar_view, 8);
        idViewMap.put(com.zennetec.requestor.mam.blackberry.R.id.action_layout, 9);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    private long dirtyFlags = -1L;

    public CalendarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 sizes the bindings array to slots 0 through 9, which the private
        // constructor reads by index and casts to each view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10,
                includedLayouts, idViewMap));
    }
    private CalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[8]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[7]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
                , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
        );
        // The buttons, the container and the root are the slots outside idViewMap. Their tags are
        // set to null once each is held in a field.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.containerLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starting with every binding dirty makes the first executeBindings pass write all colors
        // and the enabled state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 is in every mask that executeBindings tests (0xb, 0xa, 0xe, 0xc), so this
            // one bit forces every view update. It is assigned rather than OR-ed because a full
            // update covers all other bits.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell the variable is not part of this layout.
        // A null passed for either boolean id fails on unboxing, and a value of the wrong type
        // throws ClassCastException.
        boolean variableSet = true;
        if (45 == variableId) {
            setActionsVisible((boolean) variable);
        }
        else if (123 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else if (27 == variableId) {
            setButtonsEnabled((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setButtonsEnabled(boolean ButtonsEnabled) {
        this.mButtonsEnabled = ButtonsEnabled;
        synchronized(this) {
            // Bit 0x4 appears in masks 0xe and 0xc, so it drives both the tertiary button's color
            // and its enabled state.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setActionsVisible(boolean ActionsVisible) {
        this.mActionsVisible = ActionsVisible;
        synchronized(this) {
            // Bit 0x1 is only in mask 0xb, so this change refreshes just the secondary button's
            // color.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ColorScheme ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in masks 0xb, 0xa and 0xe, so a new model recolors the primary button,
            // the container and both other buttons.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so there is never a field
        // change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setter that runs during this pass
            // sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean actionsVisible = this.mActionsVisible;
        ThemePalette viewModel = this.mViewModel;
        boolean buttonsEnabled = this.mButtonsEnabled;

        // Mask 0xb is 0x8|0x2|0x1. The extra bits 0x80 (visible) and 0x40 (hidden) record which
        // branch the secondary button's color takes.
        if ((dirtyFlags & 0xbL) != 0) {
                if (actionsVisible) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
        }
        int containerBackgroundColor;
        int buttonTextColor;
        // With a null model both colors stay 0, which is a fully transparent ARGB value.
        if ((dirtyFlags & 0xaL) != 0 && viewModel != null) {
            // read viewModel.getBrandColor()
            containerBackgroundColor = viewModel.getBrandColor();
            // read viewModel.getPrimaryColor()
            buttonTextColor = viewModel.getPrimaryColor();
        } else {
            containerBackgroundColor = 0;
            buttonTextColor = 0;
        }
        if ((dirtyFlags & 0xeL) != 0) {
                if (buttonsEnabled) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
        }
        // the text color is also needed when a button takes the model color
        if ((dirtyFlags & 0xa0L) != 0 && viewModel != null) {
            buttonTextColor = viewModel.getPrimaryColor();
        }
        // Mask 0xe is 0x8|0x4|0x2, so the tertiary color changes with the enabled flag or the
        // model. The 0 fallback is never applied, because the matching setter below is skipped.
        long tertiaryButtonFlags = dirtyFlags & 0xeL;
        // read buttonsEnabled ? viewModel.getPrimaryColor() : @color/gray
        int tertiaryButtonTextColor = tertiaryButtonFlags != 0
                ? buttonsEnabled ? buttonTextColor : getColorFromResource(tertiaryButton, com.zennetec.requestor.mam.blackberry.R.color.gray)
                : 0;
        // Mask 0xb ties the secondary color to actionsVisible and the model. When actions are
        // hidden, the button takes the gray resource whatever the model holds.
        long secondaryButtonFlags = dirtyFlags & 0xbL;
        // read actionsVisible ? viewModel.getPrimaryColor() : @color/gray
        int secondaryButtonTextColor = secondaryButtonFlags != 0
                ? actionsVisible ? buttonTextColor : getColorFromResource(secondaryButton, com.zennetec.requestor.mam.blackberry.R.color.gray)
                : 0;
        if ((dirtyFlags & 0xaL) != 0) {
                this.primaryButton.setTextColor(buttonTextColor);
                // The container background is the model's brand color, converted to a color
                // drawable.
                ViewBindingAdapter.setBackground(this.containerLayout, Converters.convertColorToDrawable(containerBackgroundColor));
        }
        if (secondaryButtonFlags != 0) {
                this.secondaryButton.setTextColor(secondaryButtonTextColor);
        }
        if (tertiaryButtonFlags != 0) {
                this.tertiaryButton.setTextColor(tertiaryButtonTextColor);
        }
        // Mask 0xc is 0x8|0x4, so only the enabled flag or a full invalidation reapplies the
        // tertiary button's enabled state. A model change alone does not.
        if ((dirtyFlags & 0xcL) != 0) {
                ViewBindingAdapters.setEnabledState(this.tertiaryButton, buttonsEnabled);
        }
    }
}
