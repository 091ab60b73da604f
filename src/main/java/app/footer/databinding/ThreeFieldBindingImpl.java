/*
 * Concrete binding for the three-field layout, which has no variables or expressions. It captures
 * the views found by id and keeps a dirty flag so the framework can tell whether a pass is
 * pending. executeBindings only clears that flag, and setVariable reports success for any id.
 */
package app.footer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.views.NowImageView;

import app.main.ViewIds;

public class ThreeFieldBindingImpl extends ThreeFieldBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id occupy slots 1 to 4 of the bindings array. Slot 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.view_pager_container, 1);
        sViewsWithIds.put(ViewIds.page_image, 2);
        sViewsWithIds.put(ViewIds.subtitle_container, 3);
        sViewsWithIds.put(ViewIds.page_sub_text, 4);
    }
    private final ConstraintLayout rootLayout;

    public ThreeFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ThreeFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (page_sub_text) is passed as titleText and slot 3 (subtitle_container) as
        // subtitleText. Slot 1 is the view pager container and slot 2 is the image.
        super(bindingComponent, root, 0
            , (SixteenByNineFrameLayout) bindings[1]
            , (NowImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag is enough, since no variables need separate tracking.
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
        // Returns true for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply to the views, so a pass only resets the flag that
        // hasPendingBindings reads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
