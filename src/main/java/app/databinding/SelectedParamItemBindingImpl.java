/*
 * Keeps one checkbox row in step with two bound variables: a parameter item that gives the checked
 * state and label, and a colour scheme that gives the checkbox tint. Each setter stores its value,
 * sets its own dirty bit and asks for a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose bits are set. Setters may run while a pass is
 * under way, so every read or write of mDirtyFlags is synchronized on this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;
import colors.ThemePalette;
import app.theme.ColorScheme;

/**
 * Binds one selectable parameter row: checked state, title and content description come from the
 * item, and the checkbox tint from the color scheme.
 */
public class SelectedParamItemBindingImpl extends SelectedParamItemBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No extra id lookups; both views are tagged and fill slots 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the single
     * rebind-all bit, 0x4.
     */
    private long mDirtyFlags = -1L;
    
    public SelectedParamItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root for tagged views and fills a two-slot array, which the
        // private constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SelectedParamItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because neither variable is watched for its own changes, so
        // updateRegistration is never called here.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        // The binding tags are no longer needed once the views are held in fields, and setRootTag
        // stores this binding on the root view so it can be looked up from that view.
        this.checkBox.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; hasPendingBindings reports true until that pass runs.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is rebind-all; 0x1 is the selection scheme and 0x2 the param item.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including rebind-all, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 124 sets the color scheme and 63 the param item; other ids return false.
        if (124 == variableId) {
            setItem((ColorScheme) variable);
        }
        else if (63 == variableId) {
            setSelection((SelectedParamListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public void setItem(ColorScheme Selection) {
        // The scheme is stored in mItem, which executeBindings reads as ThemePalette.
        this.mItem = Selection;
        synchronized(this) {
            // 0x1 marks only the tint block; requestRebind schedules a pass instead of binding at
            // once, so several setter calls can share one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setSelection(SelectedParamListItem ParamItem) {
        this.mSelection = ParamItem;
        synchronized(this) {
            // 0x2 marks the checked state, text and content description for the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a setter running during this pass sets a
        // fresh bit and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemePalette item = mItem;
        SelectedParamListItem paramItem = mSelection;
        boolean paramItemIsSelected = false;
        int int0 = 0;
        java.lang.String paramItemTitle = null;

        // 0x5 is the scheme bit or rebind-all; a null scheme leaves the tint at 0.
        if (((dirtyFlags & 0x5L) != 0) && (item != null)) {
                    int0 = item.getCheckBoxTintColor();
        }
        // 0x6 is the param item bit or rebind-all; a null item gives unchecked with null text.
        if (((dirtyFlags & 0x6L) != 0) && (paramItem != null)) {
                    paramItemIsSelected = paramItem.isSelected();
                    paramItemTitle = paramItem.getTitle();
        }
        // Example: after setSelection alone, dirtyFlags is 0x2, so 0x2 & 0x6 is nonzero and this
        // block runs, while 0x2 & 0x5 is zero and the tint is left as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, paramItemIsSelected);
            // The title goes onto the CheckBox itself, which serves as the row's label.
            TextViewBindingAdapter.setText(this.checkBox, paramItemTitle);
            if(getBuildSdkInt() >= 4) {
                // The title is also used as content description so screen readers announce the
                // row.
                this.checkBox.setContentDescription(paramItemTitle);
            }
        }
        // When the scheme is null, int0 stays 0 and that value is still turned into a colour state
        // list and applied.
        if ((dirtyFlags & 0x5L) != 0) {
            if(getBuildSdkInt() >= 21) {
                // Button tint lists need API 21, so older devices keep the default tint.
                this.checkBox.setButtonTintList(Converters.convertColorToColorStateList(int0));
            }
        }
    }
}
