/*
 * Binds a homepage card row: a FrameLayout root holding a CardView and an image view, all handed
 * to CardImageBinding. There are no variables, so the dirty flag only tracks whether the empty
 * executeBindings pass has run, and setVariable reports success for any id without storing
 * anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

public class RowHomepageCardBinding extends CardImageBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIdIndex = new SparseIntArray();
    /**
     * Every bit starts set, so hasPendingBindings reports true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        // The image goes to slot 1 and the card to slot 2; slot 0 is the root frame.
        sparseIdIndex.put(R.id.offlineCloudInCard, 1);
        sparseIdIndex.put(R.id.cardView, 2);
    }

    public RowHomepageCardBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root plus the two ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, sparseIdIndex));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    private RowHomepageCardBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // Passed as root, card, image, matching the superclass parameters rather than slot order.
        super(bindingComponent, root0, 0
            , (FrameLayout) bindings[0]
            , (CardView) bindings[2]
            , (AppCompatImageView) bindings[1]
            );
        // container is the root from slot 0. Its lookup tag is cleared before setRootTag attaches
        // this binding.
        this.container.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
