/*
 * Binds an outbox screen: a title view and a list receive states derived from whether a pending
 * count is zero, and a contained binding receives the colour scheme. Dirty bits: 0x1 when the
 * contained bannerLayout binding reports a change, 0x2 when the pending-count LiveData changes,
 * 0x4 from setTemplate, 0x8 from setOfflineState and 0x10 from invalidateAll. executeBindings
 * takes and clears the bits under the lock, recomputes both states when 0x2, 0x8 or 0x10 is set,
 * and pushes the template on when 0x4 or 0x10 is set. The contained binding is invalidated,
 * checked for pending work and given the lifecycle owner along with this one.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OfflineBinding extends OfflineBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray itemSparseArray;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        // The include hangs off the root view at slot 0, and its binding lands in slot 3, which
        // the constructor casts to ToolbarSimpleBinding.
        includedLayouts.setIncludes(0,
            new String[] {"toolbar_simple"},
            new int[] {3},
            new int[] {com.zennetec.requestor.mam.blackberry.R.layout.toolbar_simple});
        itemSparseArray = new android.util.SparseIntArray();
        itemSparseArray.put(com.zennetec.requestor.mam.blackberry.R.id.offline_indicator, 4);
    }

    private long dirtyFlags = -1L;

    public OfflineBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, includedLayouts, itemSparseArray));
    }
    private OfflineBinding(DataBindingComponent dataBindingComponent, View view, Object objArr[]) {
        // Two local fields: 0 for the contained binding and 1 for the pending-count LiveData,
        // matching the two cases in onFieldChange.
        super(dataBindingComponent, view, 2
            , (com.zennetec.sdk.mam.ui.views.TextView)objArr[1]
            , (com.zennetec.mobilesky.ui.offline.BannerMessageView)objArr[4]
            , (androidx.constraintlayout.widget.ConstraintLayout)objArr[0]
            , (androidx.recyclerview.widget.RecyclerView)objArr[2]
            , (app.databinding.ToolbarSimpleBinding) objArr[3]
            );
        this.titleView.setTag(null);
        this.container.setTag(null);
        this.list.setTag(null);
        setContainedBinding(this.bannerLayout);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((app.databinding.ToolbarSimpleBinding) object, fieldId);
            case 1 :
                // Field 1 is the LiveData registered in executeBindings, so a new count arrives
                // here and marks 0x2.
                return onOfflineCountChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(app.databinding.ToolbarSimpleBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onOfflineCountChanged(androidx.lifecycle.LiveData<java.lang.Integer> OfflineCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls in both masks, 0x1a and 0x14, so a full refresh redoes both view
                // states and the template.
                dirtyFlags = 0x10L;
        }
        bannerLayout.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (bannerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (124 == variableId) {
            setTemplate((app.theme.ColorScheme) variable);
        }
        else if (133 == variableId) {
            setOfflineState((com.zennetec.mobilesky.ui.offline.OutboxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplate(app.theme.ColorScheme Template) {
        this.template = Template;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bannerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setOfflineState(com.zennetec.mobilesky.ui.offline.OutboxViewModel OfflineState) {
        this.offlineState = OfflineState;
        synchronized(this) {
            // 0x8 makes executeBindings reread the pending count from the new model and
            // re-register its LiveData.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.theme.ColorScheme template = this.template;
        com.zennetec.mobilesky.ui.offline.OutboxViewModel offlineState = this.offlineState;
        boolean empty = false;
        androidx.lifecycle.LiveData<java.lang.Integer> offlineStatePendingCount = null;
        int pendingCountValue = 0;
        boolean notEmpty = false;
        java.lang.Integer pendingCountGetValue = null;

        // 0x1a is 0x2 | 0x8 | 0x10. A count change sets 0x2, and 0x2 & 0x1a is nonzero, so the
        // count is reread; setTemplate alone (0x4) skips this block.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (offlineState != null) {
                    // read offlineState.pendingCount
                    offlineStatePendingCount = offlineState.getPendingCount();
                }
                // Passing null when there is no model or no LiveData releases any earlier
                // registration under field 1.
                updateLiveDataRegistration(1, offlineStatePendingCount);


                if (offlineStatePendingCount != null) {
                    // read offlineState.pendingCount.getValue()
                    pendingCountGetValue = offlineStatePendingCount.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(offlineState.pendingCount.getValue())
                pendingCountValue = androidx.databinding.ViewDataBinding.safeUnbox(pendingCountGetValue);


                // read !(androidx.databinding.ViewDataBinding.safeUnbox(offlineState.pendingCount.getValue()) == 0)
                notEmpty = !(pendingCountValue == 0);
                // read (androidx.databinding.ViewDataBinding.safeUnbox(offlineState.pendingCount.getValue()) == 0)
                empty = (pendingCountValue == 0);
        }
        // safeUnbox maps a null model or null value to 0, which counts as empty. A count of 3
        // gives empty false and notEmpty true; a count of 0 gives the reverse, so the two views
        // always receive opposite values.
        if ((dirtyFlags & 0x1aL) != 0) {
            binding2.ViewBindingAdapters.setVisibleState(this.titleView, empty);
            binding2.ViewBindingAdapters.setVisibleState(this.list, notEmpty);
        }
        // 0x14 is 0x4 | 0x10: a new template or a full refresh, with a null template passed on as
        // is.
        if ((dirtyFlags & 0x14L) != 0) {
            this.bannerLayout.setViewModel(template);
        }
        // Runs the contained binding's pending work after this one's, on every pass.
        executeBindingsOn(bannerLayout);
    }
}
