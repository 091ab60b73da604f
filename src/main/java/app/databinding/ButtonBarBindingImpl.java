/*
 * Restyles one button from three integer resource ids. Each setter stores its id, sets its own
 * dirty bit and requests a rebind, and invalidateAll replaces all bits with 0x8. executeBindings
 * takes and clears the bits under the lock and, if any bit is set, hands the three current ids to
 * applyButtonStyle.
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
 * Binding for a single button whose title, subtitle and icon resource ids are passed together to
 * applyButtonStyle.
 */
public class ButtonBarBindingImpl extends ButtonBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray idViewMap;
    static {
        // No id map: the button is the only bound view and sits at slot 0.
        idViewMap = null;
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x8.
     */
    private long dirtyFlags = -1L;

    public ButtonBarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a single slot, the root button, which the private constructor casts
        // to AppCompatButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
                includedLayouts, idViewMap));
    }
    private ButtonBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[0]
        );
        // The button's binding tag is cleared once it is found, and setRootTag stores this binding
        // on the root; invalidateAll then requests the first pass.
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the "invalidate all" bit, one above the three variable bits 0x1, 0x2 and 0x4.
            dirtyFlags = 8;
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
        // Ids 10, 12 and 120 select title, subtitle and icon; a non-Integer value here throws on
        // the cast, and a null throws on unboxing.
        if (10 == variableId) {
            setTitleRes((int) variable);
        }
        else if (12 == variableId) {
            setSubtitleRes((int) variable);
        }
        else if (120 == variableId) {
            setIconRes((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitleRes(int TitleRes) {
        // The id is stored before its bit is set, so the pass this triggers reads the new value;
        // the same holds for the other two setters.
        this.titleRes = TitleRes;
        synchronized(this) {
            // Bit 0x1 marks the title as changed.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setSubtitleRes(int SubtitleRes) {
        this.subtitleRes = SubtitleRes;
        synchronized(this) {
            // Bit 0x2 marks the subtitle as changed.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setIconRes(int IconRes) {
        this.iconRes = IconRes;
        synchronized(this) {
            // Bit 0x4 marks the icon as changed.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The values are read once into locals after the flags are cleared. A setter that runs
        // later sets a new bit and causes another pass.
        int titleRes = this.titleRes;
        int subtitleRes = this.subtitleRes;
        int iconRes = this.iconRes;

        // Mask 0xf covers all three variables and the invalidate bit, so any single change
        // restyles the button with all three current values.
        if ((dirtyFlags & 0xfL) != 0) {
            // The arguments go in title, icon, subtitle order, unlike the order of the setters.
            // Example: setIconRes alone leaves flags 0x4, which meets mask 0xf, so the stored
            // title and subtitle are passed again with the new icon.
            ViewBindingAdapters.applyButtonStyle(this.button, titleRes, iconRes, subtitleRes);
        }
    }
}
