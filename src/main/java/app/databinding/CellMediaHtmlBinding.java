/*
 * Maps the views of an HTML media cell into the VideoOfflineBinding fields and binds no data. The
 * root FrameLayout sits in slot 0, and four more views are located by id through sViewsWithIds.
 * The only state is one dirty bit, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.nowviews.videoenabledwebview.VideoEnabledWebView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class CellMediaHtmlBinding extends VideoOfflineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the slot the constructor casts: 1 is the corner offline view, 2 the
        // constraint layout, 3 the title and 4 the web view. The title id is taken from a
        // different R class than the other three.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cornerOfflineCloud, 1);
        sViewsWithIds.put(R.id.html_cell_constraint_layout, 2);
        sViewsWithIds.put(com.solmetro.gd.R.id.title, 3);
        sViewsWithIds.put(R.id.web_view, 4);
    }

    private long mDirtyFlags = -1L;

    public CellMediaHtmlBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 plus the four views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CellMediaHtmlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (CornerOfflineCloudView) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[3]
            , (VideoEnabledWebView) bindings[4]
            );
        this.offlineContainer.setTag(null);
        setRootTag(root);
        // Sets the single bit 0x1, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound in this layout; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
