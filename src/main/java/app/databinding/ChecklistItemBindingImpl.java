/*
 * Binds one checklist cell item to a checkbox. setItem stores the item, sets bit 0x1 and schedules
 * a rebind. executeBindings copies the checked state and the title into the checkbox whenever bit
 * 0x1 or the invalidate-all bit 0x2 is pending. There are no includes, no id-mapped views and no
 * observed fields, so a change inside an item reaches the view only through another setItem or
 * invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.sdk.rest.models.sgv.cells.ChecklistCell;

/**
 * Binds one checklist item to a checkbox that shows both the checked state and the title.
 */
public class ChecklistItemBindingImpl extends ChecklistItemBinding  {

    /**
     * Both tables are null, so mapBindings finds the two views by binding tag alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final ConstraintLayout mboundView0;

    public ChecklistItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root ConstraintLayout and slot 1 is the checkbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChecklistItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No LiveData or observable fields, so there are 0 local fields and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            );
        this.checkBox.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags, declared at the end of the class, starts with every bit set; this
                // replaces it with the invalidate-all bit alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 73 is the id accepted for the item variable; any other id sets nothing and returns
        // false.
        if (73 == variableId) {
            setItem((ChecklistCell.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so this is never reached with a real change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChecklistCell.Item item = this.item;
        boolean checked = false;
        String title = null;
        // 3 covers both the item bit and invalidate-all.
        long itemFlags = dirtyFlags & 3L;
        // A null item unchecks the box and clears its text rather than leaving the old values.
        if (itemFlags != 0L && item != null) {
            checked = item.isChecked();
            title = item.getTitle();
        }
        if (itemFlags != 0L) {
            // Checked state and text are applied together from the same local item, so they never
            // come from two different items.
            CompoundButtonBindingAdapter.setChecked(checkBox, checked);
            TextViewBindingAdapter.setText(checkBox, title);
        }
    }

    @Override
    public void setItem(ChecklistCell.Item Item) {
        // The item is stored before the bit is set, so the pass that clears 0x1 reads this item.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 73 matches the id accepted in setVariable, so listeners on this binding see the item
        // change.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
