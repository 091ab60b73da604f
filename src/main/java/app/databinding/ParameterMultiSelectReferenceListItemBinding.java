/*
 * Keeps a checkbox's button tint in step with the accent colour of a bound model. A setter stores
 * the model, sets a dirty bit and requests a rebind. The framework later runs executeBindings,
 * which takes and clears the bits under the object's lock, reads the accent colour and applies it
 * as a tint. The constructor maps three views, hands them to the base class and invalidates
 * everything, so the first pass binds the tint.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import app.theme.ColorScheme;
import com.zennetec.requestor.mam.blackberry.R;
import colors.ThemePalette;

/**
 * Binds a checkbox whose tint follows the accent colour of the bound item; 0x1 marks the item, 0x2
 * marks everything.
 */
public class ParameterMultiSelectReferenceListItemBinding extends BaseParamCheckBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The container is mapped only by id so it can be handed to the base class; it has no
        // bound expression.
        sViewsWithIds.put(R.id.sgvContainer, 2);
    }

    public ParameterMultiSelectReferenceListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three views: root layout at 0, checkbox at 1, and the id-mapped container at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ParameterMultiSelectReferenceListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local observable fields, so nothing is observed here. bindings[1] is the
        // checkbox, [0] the root layout and [2] the id-mapped container.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views, then setRootTag links
        // the root back to this binding.
        this.checkBox.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "all" bit; the 0x3 masks in executeBindings include it so the first
                // pass sets the tint.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters write them with, so any bit set before a
        // rebind runs is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 124 (item) belongs to this layout; any other id returns false.
        if (124 == variableId) {
            setModel((ColorScheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(ColorScheme Item) {
        this.mModel = Item;
        synchronized(this) {
            // ORing keeps bits already pending. For example, a full invalidate 0x2 followed by a
            // model change gives 0x3, and both fall inside the 0x3 masks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no field change ever marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a setter called during this pass
        // schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemePalette item = mModel;
        int itemAccentColor = 0;

        // Both blocks test the same 0x3 mask; one reads the colour and the other writes it.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the colour at 0, so the tint becomes a transparent colour
                // state list.
                if (item != null) {
                    // read item.getAccentColor()
                    itemAccentColor = item.getAccentColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The button tint is only applied on SDK 21 and above; below that the checkbox keeps
            // its default look.
            if(getBuildSdkInt() >= 21) {

                // convertColorToColorStateList turns the single colour int into a ColorStateList
                // that uses that colour for every state.
                this.checkBox.setButtonTintList(Converters.convertColorToColorStateList(itemAccentColor));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
