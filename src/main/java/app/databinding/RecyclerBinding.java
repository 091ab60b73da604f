/*
 * Binds a frame, a linear layout holding an included simple toolbar, a text view, a banner message
 * view and a RecyclerView. Two variables drive it: a color scheme forwarded to the included
 * toolbar binding, and a state object whose observable isEmpty flag sets the title view's
 * visibility. Setters and observable changes OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes a snapshot of the bits, updates only the views they select, then runs the
 * included binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.folders.FoldersViewModel;
import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class RecyclerBinding extends BannerMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // Six slots: 0 frame, 1 linear layout, 2 text view, 3 included toolbar binding, 4 banner
        // view, 5 RecyclerView, matching the casts in the private constructor.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        // The view in slot 1 contains an include tagged toolbar_simple, which is inflated as that
        // layout's binding and stored in slot 3.
        includedLayouts.setIncludes(1, 
            new String[] {"toolbar_simple"}
            , new int[] {3}
            , new int[] {R.layout.toolbar_simple});
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.bannerMessageView, 4);
        viewIdMap.put(R.id.recycler_view, 5);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public RecyclerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private RecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (BannerMessageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (ToolbarSimpleBinding) bindings[3]
            , (TextView) bindings[2]
            );
        this.emptyFrame.setTag(null);
        this.contentList.setTag(null);
        setContainedBinding(this.actionBanner);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit and falls in both masks of executeBindings, so
                // the next pass refreshes the title visibility and the toolbar's view model. The
                // included binding is invalidated as well.
                mDirtyFlags = 0x10L;
        }
        actionBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any other id returns false, so the caller can tell the variable is not part of this
            // layout. A value of the wrong type throws ClassCastException.
            if (124 == variableId) {
                setViewModel((ColorScheme) variable);
            }
            else if (133 == variableId) {
                setUiState((FoldersViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ColorScheme ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setUiState(@Nullable FoldersViewModel UiState) {
        this.uiState = UiState;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read isEmpty from the new state and move the listener
            // onto it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.actionBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true lets the base class schedule a rebind for the flagged change. False
        // ignores it.
        switch (localFieldId) {
            case 0 :
                return onBannerModelChanged((ToolbarSimpleBinding) object, fieldId);
            case 1 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onBannerModelChanged(ToolbarSimpleBinding BannerModel, int fieldId) {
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
    /**
     * ObservableBoolean reports value changes with field id 0, so every change of isEmpty sets bit
     * 0x2.
     */
    private boolean onLoadingChanged(ObservableBoolean Loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means changes arriving during this pass set
        // new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorScheme viewModel = this.viewModel;
        FoldersViewModel uiState = this.uiState;
        ObservableBoolean uiStateIsEmpty = null;
        boolean uiStateIsEmptyGet = false;

        // 0x1a covers 0x2 (isEmpty changed), 0x8 (new state) and 0x10 (full invalidation).
        // Example: after setUiState alone the flags are 0x8. Since 0x8 & 0x1a is nonzero, isEmpty
        // is read and the title visibility updated. Since 0x8 & 0x14 is zero, the toolbar is left
        // alone.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (uiState != null) {
                    // read uiState.isEmpty
                    uiStateIsEmpty = uiState.isEmpty;
                }
                // Moves the slot-1 listener to the current isEmpty flag, or removes it when the
                // state is null. In that case the title view gets false.
                updateRegistration(1, uiStateIsEmpty);


                if (uiStateIsEmpty != null) {
                    // read uiState.isEmpty.get()
                    uiStateIsEmptyGet = uiStateIsEmpty.get();
                }
        }
        // 0x14 covers a new color scheme (0x4) and full invalidation (0x10).
        if ((dirtyFlags & 0x14L) != 0) {
            this.actionBanner.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapters.setVisibleState(this.titleView, uiStateIsEmptyGet);
        }
        executeBindingsOn(actionBanner);
    }
}
