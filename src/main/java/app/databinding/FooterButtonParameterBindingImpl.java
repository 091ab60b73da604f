/*
 * Drives a single footer button from four variables. enabled decides whether the button can be
 * pressed, and the three ints go to ViewBindingAdapters.applyButtonStyle. Each setter stores a
 * value, ORs in its own dirty bit under the lock, notifies its property id and requests a rebind;
 * setVariable maps ids 10, 12, 120 and 45 onto them. executeBindings takes and clears the bits,
 * then runs the enabled step for mask 0x18 and the style step for mask 0x17, so a change to one
 * group does not redo the other.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding2.ViewBindingAdapters;

/**
 * Button binding. Bits: 0x1, 0x2 and 0x4 for the three int setters, 0x8 enabled, 0x10 full rebind.
 */
public class FooterButtonParameterBindingImpl extends FooterButtonParameterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewIds = null;
    // pending-change bits; -1 forces a full first binding
    private long dirtyFlags = -1L;

    public FooterButtonParameterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root view, which is the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludedLayouts, sViewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts, including the initial -1.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit, included in both masks in executeBindings.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * The int setters receive unboxed Integers. Ids other than 10, 12, 120 and 45 return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            // Casting and then unboxing a null Integer throws NullPointerException, so ids 10, 12
            // and 120 need a non-null Integer; only id 45 accepts null.
            setMinimum((Integer) variable);
        }
        else if (12 == variableId) {
            setMaximum((Integer) variable);
        }
        else if (120 == variableId) {
            setValue((Integer) variable);
        }
        else if (45 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMinimum(int Minimum) {
        this.maximum = Minimum;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setMaximum(int Maximum) {
        this.value = Maximum;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setValue(int Value) {
        this.minimum = Value;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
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
            // Snapshot and reset under the lock, so setters that run during the pass schedule
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int maximum = this.maximum;
        int value = this.value;
        // Stays false unless the enabled step is due.
        boolean androidx_databinding_safeUnboxEnabled = false;
        int minimum = this.minimum;
        java.lang.Boolean enabled = this.enabled;

        // 0x18 is enabled or a full rebind. safeUnbox turns a null Boolean into false, so the
        // button is disabled.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx_databinding_safeUnboxEnabled = ViewDataBinding.safeUnbox(enabled);
        }
        // For example, setEnabled alone leaves flags 0x8: 0x8 & 0x18 is nonzero, so the enabled
        // state is written, while 0x8 & 0x17 is 0, so the style is not reapplied.
        if ((dirtyFlags & 0x18L) != 0) {
            this.actionButton.setEnabled(androidx_databinding_safeUnboxEnabled);
        }
        // 0x17 is any of the three int bits or a full rebind. All three ints are passed together,
        // so one change restyles with all current values.
        if ((dirtyFlags & 0x17L) != 0) {
            ViewBindingAdapters.applyButtonStyle(this.actionButton, maximum, minimum, value);
        }
    }

    private FooterButtonParameterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is the button itself.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[0]);
        // The button is also the root, so its mapping tag is cleared before setRootTag tags it as
        // this binding's root.
        this.actionButton.setTag(null);
        setRootTag(root);
        // Sets bit 0x10, so the first pass runs both the enabled step and the style step.
        invalidateAll();
    }
}
