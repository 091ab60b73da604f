/*
 * Binds a boolean parameter row from an Input, a nullable Boolean checked state and an action
 * listener. setInput and setChecked each set their own dirty bit and request a rebind. When the
 * input bit or the full refresh is set, executeBindings recomputes the label, the description, the
 * mandatory icons, the read-only state and which of the two layouts shows. When the checked bit or
 * the full refresh is set, it pushes the checked state to both controls. The listener is only
 * stored and is never read during binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.injection.ParameterActionListener;

import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType;

import binding2.ViewBindingAdapters;

/**
 * Binds a boolean parameter input, shown either as a checkbox row or as a switch row according to
 * the input's render type.
 */
public class ItemParameterBooleanBinding extends BooleanInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider gets slot 9 only for lookup by id.
        sViewsWithIds.put(R.id.divider, 9);
    }

    /**
     * The root and the two row layouts are known only to this class. The base class receives only
     * the controls inside them.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ConstraintLayout checkboxLayout;
    @NonNull
    private final ConstraintLayout switchLayout;
    /**
     * The constructor's invalidateAll replaces this with 0x8. Dirty bits are 0x1 input and 0x2
     * checked.
     */
    private long mDirtyFlags = -1L;

    /**
     * Ten slots cover the tagged views 0 to 8 plus the divider in slot 9.
     */
    public ItemParameterBooleanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemParameterBooleanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatCheckBox) bindings[3]
                , (View) bindings[9]
                , (ParameterInputDescriptionView) bindings[8]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[5]
                , (SwitchCompat) bindings[7]
                , (TextView) bindings[6]);
        this.checkBox.setTag(null);
        this.descriptionView.setTag(null);
        this.infoIcon.setTag(null);
        this.helpIcon.setTag(null);
        // Slots 0, 1 and 4 are not passed to the base class. They are stored here so that the two
        // row layouts can have their visibility switched.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkboxLayout = (ConstraintLayout) bindings[1];
        this.checkboxLayout.setTag(null);
        this.switchLayout = (ConstraintLayout) bindings[4];
        this.switchLayout.setTag(null);
        this.toggle.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // Runs last so the first pass binds every view with all fields already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit. It is part of both masks, 0x9 and 0xa, so a full pass
            // binds the input views and both controls.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 36 goes to setInput, 16 to setChecked and 1 to setModel. Any other id returns false,
        // telling the caller the variable does not belong to this layout.
        if (36 == variableId) {
            setInput((com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input) variable);
        } else if (16 == variableId) {
            setChecked((java.lang.Boolean) variable);
        } else if (1 == variableId) {
            setModel((ParameterActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInput(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input Input) {
        // The field is written before the bit is set, so executeBindings never sees 0x1 paired
        // with the old input.
        this.mInput = Input;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.mChecked = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable ParameterActionListener Presenter) {
        // The presenter is stored without marking anything dirty, so setting it never triggers a
        // rebind.
        this.mModel = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so change events are always ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is read and zeroed in one locked step; a setter that runs later leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Input input = mInput;
        java.lang.Boolean checked = mChecked;
        java.lang.String inputLabel = null;
        java.lang.String inputDescription;
        boolean inputMandatory;
        int checkboxLayoutVisibility;
        int switchLayoutVisibility;
        java.lang.String inputAttributesDescriptionRenderType;
        boolean notReadOnly;

        // 0x9 means the input bit 0x1 or the full refresh 0x8. When neither is set, the else
        // branch fills defaults that are never applied, because every view using them is updated
        // under this same mask.
        if ((dirtyFlags & 0x9L) != 0) {
            Attributes inputAttributes;
            Attributes inputAttributes1;
            boolean inputReadOnly;
            // A null input falls back to no label, no description, not mandatory and not
            // read-only.
            if (input != null) {
                inputAttributes = input.getAttributes();
                inputLabel = input.getLabel();
                // Attributes is fetched separately for the render type and for the description
                // style. If it is null, both come out null.
                inputAttributes1 = input.getAttributes();
                inputDescription = input.getDescription();
                inputReadOnly = input.getReadOnly();
                inputMandatory = input.getMandatory();
            } else {
                inputAttributes = null;
                inputAttributes1 = null;
                inputDescription = null;
                inputMandatory = false;
                inputReadOnly = false;
            }
            RenderType attributesRenderType;
            if (inputAttributes != null) {
                attributesRenderType = inputAttributes.getRenderType();
            } else {
                attributesRenderType = null;
            }
            inputAttributesDescriptionRenderType = null;
            if (inputAttributes1 != null) {
                inputAttributesDescriptionRenderType = inputAttributes1.getDescriptionRenderType();
            }
            // Read-only maps to the inverse flag, which both enables the checkbox and makes the
            // switch clickable.
            notReadOnly = !inputReadOnly;

            // Exactly one layout is visible: CHECKBOX shows the checkbox row, and any other render
            // type, including null, shows the switch row.
            boolean isCheckbox = attributesRenderType == RenderType.CHECKBOX;
            boolean notCheckbox = attributesRenderType != RenderType.CHECKBOX;
            if (isCheckbox) {
                // Bits 0x10 to 0x80 are set only in the local copy. No later mask tests them, so
                // they do not change what gets applied.
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
            if (notCheckbox) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
            // For example, a CHECKBOX input gives checkboxLayoutVisibility VISIBLE and
            // switchLayoutVisibility GONE. A null attributes object gives the reverse.
            checkboxLayoutVisibility = isCheckbox ? View.VISIBLE : View.GONE;
            switchLayoutVisibility = notCheckbox ? View.VISIBLE : View.GONE;
        } else {
            inputAttributesDescriptionRenderType = null;
            inputDescription = null;
            inputMandatory = false;
            switchLayoutVisibility = 0;
            checkboxLayoutVisibility = 0;
            notReadOnly = false;
        }

        boolean safeUnboxChecked = false;
        // 0xa means the checked bit 0x2 or the full refresh 0x8. For example, setChecked alone
        // gives 0x2: 0x2 & 0xa applies the state, while 0x2 & 0x9 is zero, so the label and
        // layouts stay untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            // A null checked value unboxes to false. Both controls receive it so they match
            // whichever layout is visible.
            safeUnboxChecked = ViewDataBinding.safeUnbox(checked);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, safeUnboxChecked);
            CompoundButtonBindingAdapter.setChecked(this.toggle, safeUnboxChecked);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A read-only input disables the checkbox, but the switch only stops being clickable.
            this.checkBox.setEnabled(notReadOnly);
            // The checkbox shows the label as its own text; in the switch row, the label goes to
            // the separate labelView instead.
            TextViewBindingAdapter.setText(this.checkBox, inputLabel);
            this.descriptionView.setInputDescContent(inputDescription);
            this.descriptionView.setInputDescStyle(inputAttributesDescriptionRenderType);
            // Both mandatory icons follow the same flag.
            ViewBindingAdapters.setVisibleState(this.infoIcon, inputMandatory);
            ViewBindingAdapters.setVisibleState(this.helpIcon, inputMandatory);
            // Only one of these two calls makes its layout visible, because the two flags come
            // from opposite tests of the render type.
            this.checkboxLayout.setVisibility(checkboxLayoutVisibility);
            this.switchLayout.setVisibility(switchLayoutVisibility);
            this.toggle.setClickable(notReadOnly);
            TextViewBindingAdapter.setText(this.labelView, inputLabel);
        }
    }
}
