/*
 * Binds a searchable parameter list screen with three driven views. A progress view follows a
 * loading LiveData, a title shows when the item list is present but empty, and a message text
 * takes its content and visibility from view-model properties. The view model is observed as a
 * whole and its two LiveData are observed separately, each setting its own bit in mDirtyFlags.
 * executeBindings snapshots the bits, reads only the sources whose masks are dirty and updates the
 * matching views. The search view, list and submit button are found by id and only handed to the
 * base binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.floorlist.BooleanLiveData;
import binding2.ViewBindingAdapters;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.ui.params.input.list.ListParamSearchViewModel;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import java.util.List;

public class FragmentParamInputSearchListBinding extends FragmentParamInputSearchListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views listed here are found by id; mapBindings puts them in slots 4, 5 and 6, after the
        // tagged views in slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchView, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.submitButton, 6);
    }
    /**
     * Bits: 0x1 items LiveData, 0x2 loading LiveData, 0x4 view model replaced or changed as a
     * whole, 0x8 and 0x10 view-model properties reported by ids 104 and 103, 0x20 full
     * invalidation. 0x40 and 0x80 record a null or non-null list on the local copy.
     */
    private long mDirtyFlags = -1;

    public FragmentParamInputSearchListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentParamInputSearchListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[0]
            , (ProgressView) bindings[2]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[1]
            , (ParamsSearchView) bindings[4]
            , (FloatingActionButton) bindings[6]
            );
        // Clears the binding tags of the four tagged views; the id-mapped views carry none.
        this.rootLayout.setTag(null);
        this.progress.setTag(null);
        this.title.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (133 == variableId) {
            setViewModel((ListParamSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ListParamSearchViewModel ViewModel) {
        // Registers the view model in local slot 2, replacing any earlier registration there, so
        // its property notifications arrive in onFieldChange.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSelectedItemsChanged((LiveData<List<SelectedParamListItem>>) object, fieldId);
            case 1 :
                return onSearchModelChanged((BooleanLiveData) object, fieldId);
            case 2 :
                return onParamsListChanged((ListParamSearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onSelectedItemsChanged(LiveData<List<SelectedParamListItem>> SearchModelParamsListItemsLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSearchModelChanged(BooleanLiveData ViewModelParamsList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 means any property changed. 104 maps to message visibility (0x8, in mask 0x2c) and
     * 103 to message text (0x10, in mask 0x34). Other ids return false and mark nothing.
     */
    private boolean onParamsListChanged(ListParamSearchViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 103) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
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
        ListParamSearchViewModel viewModel = mViewModel;
        // viewModel.itemsLiveData.getValue()
        List<SelectedParamListItem> itemsLiveDataGetValue = null;
        boolean titleVisible = false;
        // viewModel.itemsLiveData.getValue() != null
        boolean itemsLiveDataGetValueJavaLangObjectNull;
        // field viewModel.message
        String viewModelMessage;
        // viewModel.loadingFlag.getValue()
        boolean viewModelLoadingFlagGetValue;
        // field viewModel.isMessageVisible
        boolean viewModelIsMessageVisible;

        // 0x3f is every input bit; when none is set, the defaults in the else branch are used and
        // no view is updated.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x25 is invalidation, view model and the items LiveData.
            long itemsDirtyFlags = dirtyFlags & 0x25L;
            if (itemsDirtyFlags != 0) {
                LiveData<List<SelectedParamListItem>> itemsLiveData;
                if (viewModel != null) {
                    itemsLiveData = viewModel.getItemsLiveData();
                }
                else {
                    itemsLiveData = null;
                }
                // Re-registers slot 0 on the current items LiveData so list changes reach
                // onSelectedItemsChanged.
                updateLiveDataRegistration(0, itemsLiveData);
                if (itemsLiveData != null) {
                    itemsLiveDataGetValue = itemsLiveData.getValue();
                }
                else {
                    itemsLiveDataGetValue = null;
                }
                if (itemsLiveDataGetValue != null) {
                    itemsLiveDataGetValueJavaLangObjectNull = true;
                }
                else {
                    itemsLiveDataGetValueJavaLangObjectNull = false;
                }
                if (itemsDirtyFlags != 0) {
                    // A non-null list sets 0x80 and a null list sets 0x40; only 0x80 allows the
                    // isEmpty check below.
                    if (itemsLiveDataGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            else {
                itemsLiveDataGetValueJavaLangObjectNull = false;
                itemsLiveDataGetValue = null;
            }
            // Each getter runs only when its mask is dirty and the view model is non-null: 0x34
            // for the message and 0x2c for its visibility.
            viewModelMessage = (dirtyFlags & 0x34L) != 0 && viewModel != null ? viewModel.getMessage() : null;
            viewModelIsMessageVisible = (dirtyFlags & 0x2cL) != 0 && viewModel != null ? viewModel.isMessageVisible() : false;
            if ((dirtyFlags & 0x26L) != 0) {
                LiveData viewModelLoadingFlag;
                if (viewModel != null) {
                    viewModelLoadingFlag = viewModel.getLoadingFlag();
                }
                else {
                    viewModelLoadingFlag = null;
                }
                updateLiveDataRegistration(1, viewModelLoadingFlag);
                // A null LiveData or a null value unboxes to false.
                viewModelLoadingFlagGetValue = ViewDataBinding.safeUnbox(viewModelLoadingFlag != null ? (Boolean) viewModelLoadingFlag.getValue() : null);
            }
            else {
                viewModelLoadingFlagGetValue = false;
            }
        }
        else {
            viewModelLoadingFlagGetValue = false;
            viewModelIsMessageVisible = false;
            itemsLiveDataGetValueJavaLangObjectNull = false;
            viewModelMessage = null;
        }
        // viewModel.itemsLiveData.getValue().isEmpty()
        boolean itemsLiveDataGetValueIsEmpty = (0x80L & dirtyFlags) != 0 && itemsLiveDataGetValue != null ? itemsLiveDataGetValue.isEmpty() : false;
        long itemsDirtyFlags = 0x25L & dirtyFlags;
        // Example: an empty list gives 0x80 and isEmpty true, so the title is shown. A list with
        // one entry gives false. A null list leaves titleVisible false.
        if (itemsDirtyFlags != 0 && itemsLiveDataGetValueJavaLangObjectNull) {
            titleVisible = itemsLiveDataGetValueIsEmpty;
        }
        if ((0x26L & dirtyFlags) != 0) {
            ViewBindingAdapters.setVisibleState(this.progress, viewModelLoadingFlagGetValue);
        }
        if (itemsDirtyFlags != 0) {
            ViewBindingAdapters.setVisibleState(this.title, titleVisible);
        }
        if ((0x2cL & dirtyFlags) != 0) {
            // Visibility and text of emptyText are written under separate masks, so a change to
            // one property leaves the other untouched.
            ViewBindingAdapters.setVisibleState(this.emptyText, viewModelIsMessageVisible);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, viewModelMessage);
        }
    }

}
