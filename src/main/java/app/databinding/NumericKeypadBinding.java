/*
 * Binds a numeric keypad layout that declares no variables. The constructor maps seventeen views
 * (a table layout root, four table rows, ten digit keys, a blank space and a backspace image) into
 * the base class's fields. executeBindings has nothing to compute and only clears the dirty bits.
 * Callers reach the keys and rows through those fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

public class NumericKeypadBinding extends BaseNumericKeypadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0, the table root, is not in this
     * map and is the view whose tag the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.first_table_row, 1);
        sViewsWithIds.put(R.id.key1, 2);
        sViewsWithIds.put(R.id.key2, 3);
        sViewsWithIds.put(R.id.key3, 4);
        sViewsWithIds.put(R.id.second_table_row, 5);
        sViewsWithIds.put(R.id.key4, 6);
        sViewsWithIds.put(R.id.key5, 7);
        sViewsWithIds.put(R.id.key6, 8);
        sViewsWithIds.put(R.id.third_table_row, 9);
        sViewsWithIds.put(R.id.key7, 10);
        sViewsWithIds.put(R.id.key8, 11);
        sViewsWithIds.put(R.id.key9, 12);
        sViewsWithIds.put(R.id.fourth_table_row, 13);
        sViewsWithIds.put(R.id.blank_space_key, 14);
        sViewsWithIds.put(R.id.key0, 15);
        sViewsWithIds.put(R.id.backspace, 16);
    }

    /**
     * Starts with every bit set; invalidateAll narrows this to 0x1, the only bit this class uses.
     */
    private long mDirtyFlags = -1L;

    public NumericKeypadBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is the array size, covering slots 0 through 16; slot 16 is the backspace view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private NumericKeypadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.Space) bindings[14]
            , (android.widget.TableRow) bindings[1]
            , (android.widget.TableRow) bindings[13]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[15]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[7]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[8]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[10]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[11]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[12]
            , (android.widget.TableLayout) bindings[0]
            , (android.widget.TableRow) bindings[5]
            , (android.widget.TableRow) bindings[9]
            );
        // Only the table root is cleared of its tag, as it is the one view not found by id.
        this.keypadTable.setTag(null);

        setRootTag(root);
        // invalidateAll leaves 0x1 pending, so hasPendingBindings returns true until the first
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, nothing is stored, and the method reports true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing bound, a pass only zeroes the flags, after which hasPendingBindings returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
