/*
 * Keeps one image's tint in step with a colour scheme model. setModel, called directly or through
 * setVariable, stores the model, ORs in a dirty bit and schedules a rebind, while invalidateAll
 * replaces the bits with the full-rebind bit. executeBindings later takes and clears the bits
 * under the lock, reads the primary colour once and applies it as a single-colour tint list. The
 * dirty-flag field is the only state that the setters and the binding pass share, and every read
 * or write of it is synchronized on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import app.theme.ColorScheme;
import colors.ThemePalette;
import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binds the theme's primary colour to the tint of the unnamed image at slot 1. It has no live
 * observers; it rebinds only when the model is set or everything is invalidated.
 */
public class DialogItemDescriptionBindingLandImpl extends DialogItemDescriptionBinding  {
    /**
     * There are no included layouts, so mapBindings resolves no include tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to slot numbers for views that mapBindings finds by id rather than by tag.
     * It is filled once, in the static block below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These are slots for views that have ids but no binding expression. Slots 0 and 1 are the
        // tagged views found during mapping, so the numbers must stay clear of them.
        sViewsWithIds.put(R.id.iconView, 2);
        sViewsWithIds.put(R.id.titleTextView, 3);
        sViewsWithIds.put(R.id.descriptionTextView, 4);
    }

    /**
     * mapBindings walks the view tree once and returns the slot array that the private constructor
     * unpacks into typed fields.
     */
    public DialogItemDescriptionBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // The array size 5 must be at least the highest slot index plus one. The highest slot
            // used is 4.
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogItemDescriptionBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 0 is the root container and slot 1 is the image that takes the tint. The argument
        // order must match the superclass constructor.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (IconView) bindings[2]
            , (TextView) bindings[3]
            );
        // The tags were only needed by mapBindings to find these views. They are cleared so they
        // don't leak into later lookups.
        iconImage.setTag(null);
        container.setTag(null);
        // Tags the root view with this binding, so the binding can be found again from the view.
        setRootTag(root);
        // Without this, nothing would be drawn until a variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "everything" flag. It replaces any pending bits, and every 0x3 check
                // in executeBindings still passes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 124 is the id of the model variable. Any other id returns false so the caller can try
        // another binding.
        if (124 == variableId) {
            setModel((ColorScheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ColorScheme Model) {
        this.model = Model;
        synchronized(this) {
            // Bits are only ORed in, never replaced, so other pending changes survive until the
            // next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 124 before the rebind is scheduled. The views
        // themselves change only in executeBindings.
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered through updateRegistration, so no field change can dirty this
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during the
            // binding pass sets new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass uses the same object even if
        // setModel runs meanwhile.
        ThemePalette model = this.model;
        int androidxDatabindingViewDataBindingSafeUnboxModelPrimaryColor = 0;

        // 0x3 means the model changed (0x1) or a full rebind was requested (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the colour stays 0, which gives a tint of 0 instead of a
                // crash.
                if (model != null) {
                    // read model.primaryColor
                    androidxDatabindingViewDataBindingSafeUnboxModelPrimaryColor = model.getPrimaryColor();
                }
        }
        // The same mask is tested again before the view write, so a pass with neither bit set
        // leaves the current tint untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            // image tint lists need API 21
            if (getBuildSdkInt() >= 21) {
                // A colour such as 0xFF000000 becomes a state list that returns that one colour
                // for every view state.
                this.iconImage.setImageTintList(Converters.convertColorToColorStateList(androidxDatabindingViewDataBindingSafeUnboxModelPrimaryColor));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
