/*
 * Binds a screen whose root ConstraintLayout includes a toolbar_simple layout as a nested
 * ToolbarSimpleBinding, here the bannerLayout. A ColorScheme given through setParameter is passed
 * to that nested binding's setViewModel during executeBindings. executeBindingsOn then runs the
 * nested binding's own updates. Invalidation, pending-binding checks and the lifecycle owner are
 * all forwarded to the nested binding, so both refresh together. The nested binding is observed as
 * local field 0, and its change events mark this binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.blackberry.R;

import app.theme.ColorScheme;

public class OfflineBannerBinding extends FragmentUnavailableOfflineBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 0, the root, includes toolbar_simple, and its binding goes into slot 1 of the
        // four-entry bindings array. The ids in sViewsWithIds fill slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_simple"},
            new int[] {1},
            new int[] {R.layout.toolbar_simple});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerMessageView, 2);
        sViewsWithIds.put(R.id.cloudImageView, 3);
    }
    private final ConstraintLayout rootLayout;

    public OfflineBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OfflineBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves an observer slot for the included toolbar binding.
        // setContainedBinding links that binding to this one so it shares this binding's lifecycle
        // and change tracking.
        super(bindingComponent, root, 1
            , (BannerMessageView) bindings[2]
            , (ImageView) bindings[3]
            , (ToolbarSimpleBinding) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.bannerLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        bannerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it too.
        if (bannerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 124 is accepted, and its value must be a ColorScheme or the cast
            // throws. Every other id returns false.
            if (124 == variableId) {
                setParameter((ColorScheme) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setParameter(ColorScheme SectionViewModel) {
        this.mParameter = SectionViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bannerLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBannerChanged((ToolbarSimpleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the included binding sets bit 0x1. That bit is not in the 0x6 mask, so
     * it causes a rebind pass but no new setViewModel call.
     */
    private boolean onBannerChanged(ToolbarSimpleBinding Banner, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorScheme sectionViewModel = mParameter;
        // Mask 0x6 covers a new parameter (0x2) or a full refresh (0x4). For example, after
        // setParameter the flags are 0x2, so the included binding gets the scheme even if it is
        // null.
        if ((dirtyFlags & 0x6L) != 0) {
                this.bannerLayout.setViewModel(sectionViewModel);
        }
        executeBindingsOn(bannerLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): sectionViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
