/*
 * Binds an ItemModel's two LiveData sources to the views of a coordinator screen. The
 * error-message text goes into titleView, and the view state decides the visibility of titleView
 * and the progress view. Setting the item, or a change in either LiveData, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears the bits under the lock
 * and refreshes only the views whose bits are set. The item bit 0x4 and the full-invalidate bit
 * 0x8 cover both sources, while 0x1 and 0x2 each cover one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding2.ViewBindingAdapters;
import com.solmetro.gd.R;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;
import menu.viewmodel.ItemModel;

public class ActivitySingleTabBinding extends CoordinatorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The container view is found by its id and stored at slot 3 of the bindings array, which
        // the constructor casts to FrameLayout.
        sViewsWithIds.put(R.id.container, 3);
    }
    @NonNull
    private final ProgressView progress;

    /**
     * Starts at all ones so nothing counts as clean before the constructor's invalidateAll
     * replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivitySingleTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 4 views, indexed the way the private
        // constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySingleTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 for the error-message LiveData and slot
        // 1 for the state LiveData, matching updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[3]
            , (TextView) bindings[2]
            , (CoordinatorLayout) bindings[0]
            );
        this.titleView.setTag(null);
        this.progress = (ProgressView) bindings[1];
        this.progress.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change arriving during this pass
        // sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> itemErrorMessage = null;
        boolean isItemStateGetValueLoading = false;
        String itemErrorMessageGetValue = null;
        String itemErrorMessageGetValue1 = null;
        ItemModel item = this.item;
        boolean isItemStateGetValueError = false;
        LiveData<ItemModel.ViewState> itemState = null;
        ItemModel.ViewState itemStateGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers bit 0x1 (error message changed), 0x4 (new item) and 0x8 (invalidateAll).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        itemErrorMessage = item.getErrorMessage();
                    }
                    // Slot 0 is re-registered with the current item's LiveData, or with null when
                    // there is no item, so only that LiveData is observed; its changes come back
                    // through onFieldChange as bit 0x1.
                    updateLiveDataRegistration(0, itemErrorMessage);


                    if (itemErrorMessage != null) {
                        itemErrorMessageGetValue = itemErrorMessage.getValue();
                    }

                    itemErrorMessageGetValue1 = itemErrorMessageGetValue;
            }
            // 0xe covers bit 0x2 (state changed), 0x4 (new item) and 0x8 (invalidateAll).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (item != null) {
                        itemState = item.getStateLiveData();
                    }
                    updateLiveDataRegistration(1, itemState);


                    if (itemState != null) {
                        itemStateGetValue = itemState.getValue();
                    }


                    // A null item or a null state value leaves both flags false. For example,
                    // LOADING gives error false and loading true, and ERROR gives the reverse.
                    isItemStateGetValueError = (itemStateGetValue) == (ItemModel.ViewState.ERROR);
                    isItemStateGetValueLoading = (itemStateGetValue) == (ItemModel.ViewState.LOADING);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // titleView receives the error message; with no item this is null.
            TextViewBindingAdapter.setText(this.titleView, itemErrorMessageGetValue1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // titleView's visibility and its text hang on different bits, so a state change alone
            // does not reset the text.
            ViewBindingAdapters.setVisibleState(this.titleView, isItemStateGetValueError);
            ViewBindingAdapters.setVisibleState(this.progress, isItemStateGetValueLoading);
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
                // 0x8 alone is enough, since every mask tested in executeBindings includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 133 is the same id that setItem passes to notifyPropertyChanged; any other id returns
        // false and changes nothing.
        if (133 == variableId) {
            setItem((ItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ItemModel Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new item refreshes the text and both
            // visibilities.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the slots given to updateLiveDataRegistration: 0 is the
        // error-message LiveData and 1 is the state LiveData; any other id changes nothing.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((LiveData<String>) object, fieldId);
            case 1 :
                return onStateChanged((LiveData<ItemModel.ViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(LiveData<String> Title, int fieldId) {
        // fieldId 0 is a change of the LiveData's value; any other fieldId returns false, which
        // tells the caller that no rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(LiveData<ItemModel.ViewState> State, int fieldId) {
        // The state LiveData uses the same rule and sets bit 0x2, which only the visibility mask
        // 0xe includes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
