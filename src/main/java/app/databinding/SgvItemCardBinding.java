/*
 * Binds an SGV item card: executeBindings reads the item's modifiedOffline flag and uses it both
 * to pick the card's background color and to set the visibility of the offline cloud view. setItem
 * stores the item, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings takes and clears the bits under the lock and applies both outputs whenever
 * either bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;

public class SgvItemCardBinding extends BaseSgvItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three views are located by id into slots 2, 3 and 4; slots 0 and 1, the card and the cloud
     * view, are the ones whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.map_template_relative_layout, 2);
        sViewsWithIds.put(R.id.sgvContainer, 3);
        sViewsWithIds.put(R.id.selector, 4);
    }

    /**
     * Every bit is set at start. Bit 0x1 means the item changed and 0x2 a full invalidation, while
     * 0x4 and 0x8 record which branch the modifiedOffline check took during a pass.
     */
    private long mDirtyFlags = -1L;

    public SgvItemCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SgvItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (CornerOfflineCloudView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.card.setTag(null);
        this.fileCloud.setTag(null);
        setRootTag(root);
        // The full invalidation makes the first pass set the color and visibility even if no item
        // is ever set.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 73 is the id setItem notifies with; any other id returns false.
            if (73 == variableId) {
                setItem((SGVItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setItem(SGVItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits in one locked step means a setItem call that arrives during
        // this pass schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem item = this.item;
        int itemCardInt0 = 0x0;
        int itemCardInt1 = 0x0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemCardInt0 at 0, so the card gets white and the cloud is
                // set as not visible.
                if (item != null) {
                    // read item.modifiedOffline
                    itemCardInt0 = item.isModifiedOffline()
                            ? 1
                            : 0;
                }
            if((dirtyFlags & 0x3L) != 0) {
                // 0x8 marks a modified item and 0x4 an unmodified one.
                if(itemCardInt0 != 0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.modifiedOffline ? @color/offline_modified_indicator_background : @android:color/white
                itemCardInt1 = itemCardInt0 != 0
                        ? getColorFromResource(card, R.color.offline_modified_indicator_background)
                        : getColorFromResource(card, android.R.color.white);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both outputs come from the same flag, so the cloud's visibility always matches the
            // background color.
            this.card.setCardBackgroundColor(itemCardInt1);
            ViewBindingAdapters.setVisibleState(this.fileCloud, itemCardInt0 != 0);
        }
    }
}
