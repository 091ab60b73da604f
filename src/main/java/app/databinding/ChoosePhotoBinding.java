/*
 * Binds the photo-choice layout. The constructor locates six views by index through mapBindings
 * and hands them to the base class. It then marks everything dirty and requests a first rebind. No
 * view here reads the model, so executeBindings only clears the pending flag and setModel only
 * stores the color scheme. setVariable is the generic entry point: it routes id 124 to setModel
 * and reports every other id as unknown.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

import com.google.android.material.chip.ChipGroup;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class ChoosePhotoBinding extends BaseChoosePhotoBinding {

    //region Bindings
    //--------------------------------------------------------------------------------------------
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns. Slot 0 is the root, so the
     * five children occupy slots 1 to 5, and the private constructor casts them back to their
     * types.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.chooseItemTextView, 1);
        viewIdMap.put(R.id.chipGroupLabels, 2);
        viewIdMap.put(R.id.retakePhotoTextView, 3);
        viewIdMap.put(R.id.divider, 4);
        viewIdMap.put(R.id.typeEntryInsteadTextView, 5);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value.
     */
    private long dirtyFlags = -1;
    //endregion

    //region Constructors
    //--------------------------------------------------------------------------------------------
    public ChoosePhotoBinding(@Nullable DataBindingComponent component, @NonNull View root) {

        // Six is the number of slots: the root plus the five mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, includedLayouts, viewIdMap));
    }

    private ChoosePhotoBinding(DataBindingComponent component, View root, Object[] items) {
        super(component,
                root,
                0,
                (com.google.android.material.chip.ChipGroup)items[2],
                (TextView)items[1],
                (View)items[4],
                (LinearLayout)items[0],
                (TextView)items[3],
                (TextView)items[5]);

        // Resets the root view's tag to null before setRootTag attaches this binding to the root.
        this.frameLayout.setTag(null);
        setRootTag(root);
        // invalidate all for the initial load
        invalidateAll();
    }
    //endregion

    //region View Model
    //--------------------------------------------------------------------------------------------
    @Override
    public void setModel(@Nullable ColorScheme params) {
        // Only stores the scheme: no flag is set and no rebind is requested, since no view in this
        // layout reads it.
        this.mModel = params;
    }
    //endregion

    //region Observables
    //--------------------------------------------------------------------------------------------
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    //endregion

    //region Binding
    //--------------------------------------------------------------------------------------------
    @Override
    protected void executeBindings() {
        // Takes the same lock as hasPendingBindings and invalidateAll, which read and write this
        // flag.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until the next
            // executeBindings resets the flag to zero.
            dirtyFlags = 2;
        }

        requestRebind();
    }
    //endregion

    //region Util
    //--------------------------------------------------------------------------------------------
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;

        // Any other id returns false, telling the caller the variable does not belong to this
        // layout. A value of the wrong type for 124 fails the cast.
        if (124 == variableId) {
            setModel((ColorScheme)value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    //endregion
}
