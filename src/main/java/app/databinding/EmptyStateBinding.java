/*
 * Binds an error or empty-state layout to one Boolean error variable and uses it to show or hide
 * the inherited imageView. Construction maps eight views from the inflated tree into an array and
 * hands them to the parent. setError, reached directly or through setVariable, records the change
 * in dirtyFlags and requests a rebind. executeBindings later takes and clears those flags and
 * applies the visibility. dirtyFlags is read and written only inside synchronized blocks after
 * construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import binding2.ViewBindingAdapters;

public class EmptyStateBinding extends CustomMapErrorBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view ids to slots in the bindings array; slots 0 and 1, the root and the image, are not
     * listed here.
     */
    private static final SparseIntArray viewIdToIndex;
    static {
        includes = null;
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.errorImageContainer, 2);
        viewIdToIndex.put(R.id.errorImageView, 3);
        viewIdToIndex.put(com.zennetec.nowchat.R.id.guideline, 4);
        viewIdToIndex.put(R.id.errorTextView, 5);
        viewIdToIndex.put(R.id.errorDescriptionTextView, 6);
        viewIdToIndex.put(R.id.emptyStateContainer, 7);
    }

    private final ConstraintLayout rootLayout;
  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
   */
  private long dirtyFlags = -1;

    public EmptyStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdToIndex));
    }
    private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[7]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (Guideline) bindings[4]
        );
        // Clears the binding tags that mapBindings used to find these views.
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 alone forces a full rebind because it lies
                // inside the 0x3 mask in executeBindings.
                dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is handled; any other id returns false so the caller knows nothing
        // was set, and a non-Boolean value throws ClassCastException at the cast.
        if (9 == variableId) {
            setError((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setError(Boolean Error) {
        this.error = Error;
        synchronized(this) {
            // Bit 0x1 marks the error value as changed.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever asks
        // for a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean Error = this.error;

        boolean visibleState = false;



        if ((dirtyFlags & 0x3L) != 0) {

            // safeUnbox maps null to false, so an unset error hides the image: error null gives
            // visibleState false.
            visibleState = ViewDataBinding.safeUnbox(Error);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setVisibleState(this.imageView, visibleState);
        }
    }
}
