/*
 * Binds a two-view layout, a root container and a radio button, to one presenter variable that
 * supplies a tint color. setPresenter or invalidateAll records a dirty bit and requests a rebind.
 * executeBindings then converts the presenter's checkbox tint color into a ColorStateList and
 * applies it as the button tint. Bit 0x1 marks a new presenter, and 0x2 marks a full invalidate.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RadioButtonBinding extends RadioButtonItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public RadioButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Index 0 is the root container and index 1 is the radio button, matching the casts passed
        // to the super constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RadioButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags used to find these views, after which setRootTag links the root back to
        // this binding.
        this.radioButton.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 0x2 still matches the 0x3 mask, so the first pass applies
            // the tint.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 124 is accepted, the same id setPresenter notifies with. Any other id returns
        // false.
        if (124 == variableId) {
            setPresenter((app.theme.ColorScheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(app.theme.ColorScheme Presenter) {
        this.model = Presenter;
        synchronized(this) {
            // Setting bit 0x1 makes the next executeBindings read the tint from the new presenter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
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
            // The flags are taken and cleared together under the lock, so any change made during
            // this pass sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsCheckboxTintColorStateList = 0;
        // model is read as ThemePalette, while setPresenter takes a ColorScheme.
        colors.ThemePalette Presenter = model;

        // With a null presenter the color stays 0, so the button is still tinted, using a
        // ColorStateList built from 0.
        if ((dirtyFlags & 0x3L) != 0) {



            if (Presenter != null) {
                // read Presenter.checkboxTintColor
                colorsCheckboxTintColorStateList = Presenter.getCheckBoxTintColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setButtonTintList needs API 21

            if(getBuildSdkInt() >= 21) {

                this.radioButton.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorsCheckboxTintColorStateList));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
