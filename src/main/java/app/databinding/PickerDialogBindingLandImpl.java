/*
 * Binds a landscape picker dialog layout to an enabled flag and a colour model. The setters set
 * bit 0x1 or 0x2 and request a rebind. executeBindings takes the bits under the lock and then
 * colours two things from the model: the text of the negative and positive buttons, and the
 * background of the slot 1 layout. It also sets the neutral button's enabled state and text colour
 * from the flag. The pickers, header texts and action layout are only located by id and handed to
 * the base class; nothing here writes to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import colors.ThemePalette;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Colours the dialog from the theme model. The neutral button's enabled state and text colour
 * follow the enabled flag.
 */
public class PickerDialogBindingLandImpl extends PickerDialogBinding {
    /**
     * No included layouts; every view is found by binding tag or through the id map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 11 are views that executeBindings never writes; they are only passed to the base
     * class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header_title, 5);
        // The header title id comes from a different R class than the other ids. Every id must
        // resolve to the view actually present in this layout.
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.header_selected_duration, 6);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.duration_picker_layout, 7);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.day_picker, 8);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.hour_picker, 9);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.minute_picker, 10);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.action_layout, 11);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    
    public PickerDialogBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // 12 slots cover indices 0 to 11.
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 tells the base class there are no observable field slots, so onFieldChange always
     * returns false. The order of the casts must match the base constructor's parameters.
     */
    private PickerDialogBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[11]
            , (Button) bindings[3]
            , (Button) bindings[2]
            , (Button) bindings[4]
            , (NumberPicker) bindings[8]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (NumberPicker) bindings[9]
            , (NumberPicker) bindings[10]
            );
        // Tags on the four written views and the root only served mapBindings; they are cleared
        // once the views are held in fields.
        this.negativeButton.setTag(null);
        this.neutralButton.setTag(null);
        this.positiveButton.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit, so the first pass writes
        // every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It is included in both the 0x5 and 0x6 masks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 45 is the id for enabled and 123 is the id for model. Casting a null to Boolean and
        // passing it to the primitive setter throws an exception when it is unboxed.
        if (45 == variableId) {
            setEnabled((Boolean) variable);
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
            // For example, setEnabled(false) leaves 0x1. Since 0x1 & 0x5 is nonzero, the neutral
            // button is disabled and coloured gray; since 0x1 & 0x6 is zero, the model colours are
            // left as they were.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable ColorScheme Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x2 hits only mask 0x6, so a new model recolours the two buttons and the
            // background without touching the neutral button.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(123);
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock the setters use means a setter running during this pass
            // sets a fresh bit and queues another rebind.
            mDirtyFlags = 0;
        }
        // enabled is a primitive here, so it defaults to false until it is set.
        boolean enabled = this.mEnabled;
        ThemePalette model = this.model;
        // These zeros reach the views only through a null model; when a mask is not hit, its views
        // are not written at all.
        int modelBackgroundColor = 0;
        int androidxDatabindingViewDataBindingBindingConverterConvertBooleanToColor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxModelPrimaryColor = 0;

        // 0x5 means enabled changed or a full rebind was requested. Bits 0x8 and 0x10 only record
        // which branch was taken.
        if ((dirtyFlags & 0x5L) != 0) {
                if(enabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }

                // The text colour is resolved from a resource each time, using tropical_rain when
                // enabled and gray when disabled. It looks up the neutral button's context.
                androidxDatabindingViewDataBindingBindingConverterConvertBooleanToColor = ViewDataBinding.getColorFromResource(this.neutralButton, enabled ? R.color.tropical_rain : com.zennetec.requestor.mam.blackberry.R.color.gray);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null model leaves both colours at 0. That gives transparent text and
                // background instead of an error.
                if (model != null) {
                    // read model.backgroundColor
                    modelBackgroundColor = model.getBackgroundColor();
                    // read model.primaryColor
                    androidxDatabindingViewDataBindingSafeUnboxModelPrimaryColor = model.getPrimaryColor();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // The negative and positive buttons share the model's primary colour.
                this.negativeButton.setTextColor(androidxDatabindingViewDataBindingSafeUnboxModelPrimaryColor);
                this.positiveButton.setTextColor(androidxDatabindingViewDataBindingSafeUnboxModelPrimaryColor);
                // Only the slot 1 layout gets the background. The root keeps its own.
                ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(modelBackgroundColor));
        }
        if ((dirtyFlags & 0x5L) != 0) {
                ViewBindingAdapters.setEnabledState(this.neutralButton, enabled);
                // The enabled state and the text colour are written under the same mask, so after
                // each pass they stay in step.
                this.neutralButton.setTextColor(androidxDatabindingViewDataBindingBindingConverterConvertBooleanToColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enabled
        flag 1 (0x2L): model
        flag 2 (0x4L): null
        flag 3 (0x8L): !enabled
        flag 4 (0x10L): enabled
    flag mapping end*/
}
