/*
 * Themes a toolbar from a color model and drives the edit button's enabled state and text color
 * from a boolean. The setters store a value, set a dirty bit, notify observers and request a
 * rebind, while invalidateAll sets the full-rebind bit. executeBindings swaps out the bits under
 * the lock, computes the background color and the button color only for the masks that match, and
 * then applies them. A change to one input therefore leaves the other input's views alone.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import binding2.ViewBindingAdapters;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import colors.ThemePalette;
import app.theme.ColorScheme;

/**
 * Dirty bits: 1 for the colour model, 2 for enabled, 4 for a full rebind; bits 8 and 16 record
 * which enabled branch was taken.
 */
public class ToolbarSaveBinding extends ScreenHeaderBinding {

    /**
     * There are no included layouts.
     */
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Slots 3 to 5 come from ids; slots 0 to 2 come from tags.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Every bit starts set until the constructor's invalidateAll replaces them with 4.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root layout is held here, because the superclass receives none.
     */
    private final ConstraintLayout rootLayout;

    static {
        viewIdMap.put(R.id.toolbar_search_constraint_layout, 3);
        viewIdMap.put(R.id.close, 4);
        // The title id comes from a different R class than the others; slot 5 must match the cast
        // in the private constructor.
        viewIdMap.put(com.solmetro.gd.R.id.title, 5);
    }

    public ToolbarSaveBinding(DataBindingComponent dataBindingComponent, View root) {
        // The 6 is the slot count: root 0, toolbar 1, a text view 2, the layout 3, the close image
        // 4, the title 5.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The value is stored before the bit is set, so the pass reads the new value.
        this.enabled = enabled;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // 45 is the enabled variable id; it must match the branch in setVariable.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setModelState(ColorScheme model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // 124 is the model variable id, shared with setVariable.
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        int i;
        // The flags are copied and cleared together, so bits set afterwards wait for the next
        // pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The model is read through its ThemePalette type, which provides getColor.
        ThemePalette model = this.model;
        boolean isEnabled = this.enabled;
        int i3 = 0;
        // Mask 5 is the model bit or a full rebind; a null model gives colour 0, converted below
        // into a transparent background.
        if ((j & 5L) == 0L || model == null) {
            i = 0;
        } else {
            i = model.getColor();
        }
        // Mask 6 is the enabled bit or a full rebind; for example, enabled=false selects the gray
        // colour resource.
        long j2 = j & 6;
        if (j2 != 0) {
            if (j2 != 0) {
                j |= isEnabled ? 16L : 8L;
            }
            // Example: enabled true picks the white color resource and false the gray one; the
            // view passed in supplies the context used to resolve it.
            i3 = ViewDataBinding.getColorFromResource(this.editNodeButton, isEnabled ? com.zennetec.nowchat.R.color.white : R.color.gray);
        }
        // The enabled state and the text color use the same mask, so they always update together.
        if ((6 & j) != 0) {
            ViewBindingAdapters.setEnabledState(this.editNodeButton, isEnabled);
            this.editNodeButton.setTextColor(i3);
        }
        if ((5L & j) != 0) {
            ViewBindingAdapter.setBackground(toolbar, Converters.convertColorToDrawable(i));
            // The background is set twice when the SDK level is 16 or higher: once by the adapter
            // and once directly.
            if (ViewDataBinding.getBuildSdkInt() >= 16) {
                this.toolbar.setBackground(Converters.convertColorToDrawable(i));
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set; masks 5 and 6 both include it, so every view gets
            // refreshed.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No observed fields are registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        if (124 == variableId) {
            // Throws ClassCastException if the object is not a ColorScheme; a null Boolean passed
            // to setEnabled below throws NullPointerException on unboxing.
            setModelState((ColorScheme) object);
        } else if (45 == variableId) {
            setEnabled((Boolean) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private ToolbarSaveBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The slot order must match ScreenHeaderBinding's constructor parameters and the ids
        // registered above.
        super(dataBindingComponent, root, 0, (AppCompatImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[5],
                (Toolbar) bindings[1], (ConstraintLayout) bindings[3]);
        // Slot 0 is the root layout, kept here because the superclass has no field for it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editNodeButton.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Runs after the tags are cleared, so the first pass has every view stored.
        invalidateAll();
    }
}
