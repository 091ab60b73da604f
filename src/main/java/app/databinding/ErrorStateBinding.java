/*
 * Binds an error-state layout whose seven child views are found by id and handed to the base
 * class; no binding expression writes data into any view. The constructor maps the views, clears
 * the root's tag, then calls invalidateAll, which sets one pending bit and requests a rebind.
 * executeBindings only clears that bit. setVariable accepts only the error flag, and setError
 * stores it without marking anything dirty.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ErrorStateBinding extends CustomMapErrorBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps each child view id to its slot in the array filled by mapBindings. Slot 0 is the root,
     * so the seven ids here plus the root give the count of 8 passed in the constructor.
     */
    private static final android.util.SparseIntArray itemSparseArray;
    static {
        includedLayouts = null;
        itemSparseArray = new android.util.SparseIntArray();
        itemSparseArray.put(com.zennetec.requestor.mam.blackberry.R.id.backButton, 1);
        itemSparseArray.put(com.zennetec.requestor.mam.blackberry.R.id.errorImageContainer, 2);
        itemSparseArray.put(com.zennetec.requestor.mam.blackberry.R.id.errorImageView, 3);
        itemSparseArray.put(com.zennetec.nowchat.R.id.guideline, 4);
        itemSparseArray.put(com.zennetec.requestor.mam.blackberry.R.id.errorTextView, 5);
        itemSparseArray.put(com.zennetec.requestor.mam.blackberry.R.id.errorDescriptionTextView, 6);
        itemSparseArray.put(com.zennetec.requestor.mam.blackberry.R.id.emptyStateContainer, 7);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with the single bit 0x2.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public ErrorStateBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills an 8-element array from the view tree: the root at index 0 and the
        // seven ids above at 1 to 7. The private constructor then casts each slot to the type the
        // base class expects.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, includedLayouts, itemSparseArray));
    }
    private ErrorStateBinding(DataBindingComponent dataBindingComponent, View view, Object objArr[]) {
        super(dataBindingComponent, view, 0
            , (android.widget.ImageView)objArr[1]
            , (android.widget.FrameLayout)objArr[7]
            , (com.zennetec.sdk.mam.ui.views.TextView)objArr[6]
            , (androidx.constraintlayout.widget.ConstraintLayout)objArr[2]
            , (android.widget.ImageView)objArr[3]
            , (com.zennetec.sdk.mam.ui.views.TextView)objArr[5]
            , (androidx.constraintlayout.widget.Guideline)objArr[4]
            );
        // Slot 0 is the root view of the inflated layout, kept here because the base class takes
        // only the child views.
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is owed; once executeBindings has run and zeroed the
            // flags, this returns false.
            if (dirtyFlags != 0) {
                return true;
            }
        }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell that the variable does not belong to
        // this layout.
        if (9 == variableId) {
            setError((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setError(java.lang.Boolean Error) {
        this.error = Error;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
