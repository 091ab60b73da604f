/*
 * Binds a swipeable favorite row whose only variable, an expanded flag, sets the opacity of the
 * icon and two text views. setExpanded and invalidateAll record dirty bits and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock and applies one alpha
 * value to all three views. Bit 0x1 marks a changed flag and bit 0x2 a full refresh, and either
 * bit triggers the alpha update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class FavoriteItemBinding extends SwipeItemBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 4 through 10 of the 11-slot array from mapBindings. Slots 0 to 3
     * hold the root swipe layout and the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.favorite_item_constraint_layout, 4);
        sViewsWithIds.put(R.id.tvEdit, 5);
        sViewsWithIds.put(R.id.tvDelete, 6);
        sViewsWithIds.put(R.id.favorite_item_shadow, 7);
        sViewsWithIds.put(R.id.favoriteItemContainer, 8);
        sViewsWithIds.put(R.id.favorite_item_linear_layout, 9);
        sViewsWithIds.put(R.id.textLayout, 10);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first binding pass.
     */
    private long mDirtyFlags = -1L;
    
    public FavoriteItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FavoriteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (View) bindings[7]
            , (IconView) bindings[1]
            , (SwipeLayout) bindings[0]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.swipeLayout.setTag(null);
        this.valueView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        // Ends construction with a full refresh, so the views get their alpha on the first pass
        // even if setExpanded is never called.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 24 is the same id this binding passes to notifyPropertyChanged for the expanded flag.
        // Any other id changes nothing and returns false.
        if (24 == variableId) {
            setExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public void setExpanded(Boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so a setter running during this pass marks the next
        // pass. A null flag unboxes to false below and leaves the views fully opaque.
        java.lang.Boolean expanded = mExpanded;
        float expandedViewAlpha = 0.0f;

        // Example: setExpanded(true) leaves bit 0x1, which matches mask 0x3, so alpha becomes 0.4.
        // A false or null flag gives 1.0.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean Expandedexpanded = ViewDataBinding.safeUnbox(expanded);

                if (Expandedexpanded) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            // expanded items are dimmed
            expandedViewAlpha = ((Expandedexpanded) ? (0.4f) : (1.0f));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // View.setAlpha exists only from API level 11, so older platforms skip the dimming.
            if(getBuildSdkInt() >= 11) {

                    this.iconView.setAlpha(expandedViewAlpha);
                    this.valueView.setAlpha(expandedViewAlpha);
                        this.footerView.setAlpha(expandedViewAlpha);
            }
        }
    }
}
