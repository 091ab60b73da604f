/*
 * Binds a title text view, a progress view and a list to a DocumentViewModel. setViewModel and the
 * three LiveData callbacks OR bits into mDirtyFlags; executeBindings clears them, rereads the
 * title, empty-state flag and loading flag as their masks require, re-registers each under local
 * ids 0 to 2, and updates only the affected views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.floorlist.BooleanLiveData;
import app.reportui.DocumentViewModel;
import binding2.ViewBindingAdapters;

import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;

public class FragmentRedirectionListBinding extends ProgressListBinding {

    /**
     * No includes and no id-only views, so mapBindings finds all four views by tag.
     */
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private long mDirtyFlags = -1L;

    public FragmentRedirectionListBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the slot count: container at 0, list at 1, progress view at 2, title at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private FragmentRedirectionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (ProgressView) bindings[2], (RecyclerView) bindings[1], (FrameLayout) bindings[0],
                (TextView) bindings[3]);
        this.progressView.setTag(null);
        this.recyclerView.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-refresh bit, and each mask in executeBindings includes it.
            this.mDirtyFlags = (long) 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 133 is accepted; it carries the DocumentViewModel, and any other id returns
        // false.
        if (133 != variableId) {
            return false;
        }
        setViewModel((DocumentViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(DocumentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 8 is in every mask, so a new view model rereads all three LiveData and moves the
            // observers onto it.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    /**
     * Local ids 0, 1 and 2 are LiveData (id 2 the loading flag). Each id must match the
     * index used when registering it in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTextChanged((LiveData) object, fieldId);
            case 1:
                return onItemChanged((BooleanLiveData) object, fieldId);
            case 2:
                return onToggleChanged((BooleanLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Bits follow 1 << localFieldId: 0x1 title, 0x2 empty state, 0x4 loading; only fieldId 0 is
     * handled.
     */
    private boolean onTextChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onItemChanged(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onToggleChanged(BooleanLiveData toggle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        boolean visible;
        long dirtyFlags;
        boolean toggleOn;
        String text;
        boolean listVisible = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DocumentViewModel viewModel = this.mViewModel;
        // Masks: 25 = 16 | 8 | 1 for the title text, 26 = 16 | 8 | 2 for the title visibility, 28
        // = 16 | 8 | 4 for loading; 31 covers all of them.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 25) != 0) {
                LiveData<String> value = viewModel != null ? viewModel.getTitleLiveData() : null;
                updateLiveDataRegistration(0, value);
                if (value != null) {
                    text = value.getValue();
                } else {
                    text = null;
                }
            } else {
                text = null;
            }
            if ((dirtyFlags & 26) != 0) {
                LiveData value2;
                if (viewModel != null) {
                    value2 = viewModel.getHasEmptyState();
                } else {
                    value2 = null;
                }
                updateLiveDataRegistration(1, value2);
                // Title visibility follows getHasEmptyState; a null view model or null value
                // unboxes to false and hides the title.
                visible = ViewDataBinding.safeUnbox(value2 != null ? (Boolean) value2.getValue() : null);
            } else {
                visible = false;
            }
            if ((dirtyFlags & 28) != 0) {
                BooleanLiveData observableBoolean;
                if (viewModel != null) {
                    observableBoolean = viewModel.loading;
                } else {
                    observableBoolean = null;
                }
                updateLiveDataRegistration(2, observableBoolean);
                if (observableBoolean != null) {
                    // isTrue decides the loading state; a null view model counts as not loading.
                    toggleOn = observableBoolean.isTrue();
                } else {
                    toggleOn = false;
                }
                // listVisible is the inverse of toggleOn; it stays false outside mask 28, but is
                // then not applied.
                if (!toggleOn) {
                    listVisible = true;
                }
            } else {
                toggleOn = false;
            }
        } else {
            toggleOn = false;
            text = null;
            visible = false;
        }
        if ((dirtyFlags & 28) != 0) {
            // Progress and list are toggled together, so exactly one is visible after each loading
            // change: loading shows the progress view and hides the list, and a null view model
            // shows the list.
            ViewBindingAdapters.setVisibleState(this.progressView, toggleOn);
            ViewBindingAdapters.setVisibleState(this.recyclerView, listVisible);
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.titleView, text);
        }
        if ((dirtyFlags & 26) != 0) {
            ViewBindingAdapters.setVisibleState(this.titleView, visible);
        }
    }
}
