/*
 * Concrete data binding for a guideline row that has no variables. The public constructor maps a
 * six-slot view array from the static id table. The private constructor passes the five child
 * views to the superclass and keeps the root layout itself. The dirty flag only tracks whether a
 * rebind was requested, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennetec.nowchat.R;

public class GuidelineLayoutBinding extends BaseGuidelineBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root ConstraintLayout held in mboundView0, so the five views with ids take
        // slots 1 to 5 and mapBindings is asked for six.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.verticalLineTop, 2);
        sViewsWithIds.put(com.zennetec.velvirex.R.id.imageView, 3);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.textView, 4);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.verticalLineBottom, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GuidelineLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GuidelineLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (com.zennetec.sdk.ui.views.NowImageView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            );
        // The root is kept here because the superclass constructor receives only the child views.
        // Clearing its tag removes the layout marker that data binding reads while mapping views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and stores nothing, since this class has no variable fields to
        // update.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
