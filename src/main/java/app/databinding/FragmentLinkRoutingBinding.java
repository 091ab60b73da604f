/*
 * Binds a routing screen that shows a progress view, an error text and an included simple toolbar,
 * driven by a progress-screen item and a color scheme. Setters and LiveData callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits, reads the
 * item's error-message and loading LiveData, and updates only the views whose inputs are dirty.
 * The toolbar is a nested binding: invalidation, pending checks and the lifecycle owner are
 * forwarded to it, and its own bindings run last.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.deeplink.ProgressScreenViewModel;
import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class FragmentLinkRoutingBinding extends TemplateItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: three views of this layout plus the included toolbar, which mapBindings
        // builds from the toolbar_simple layout into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
            0, new String[] {"toolbar_simple"}, new int[] {3}, new int[] {R.layout.toolbar_simple});
        sViewsWithIds = null;
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ProgressView mboundView1;
    /**
     * Bits: 0x1 error-message LiveData, 0x2 toolbar, 0x4 loading LiveData, 0x8 color scheme, 0x10
     * item, 0x20 full invalidation. 0x40 and 0x80 are set only on the local copy in
     * executeBindings to record the loading value.
     */
    private long mDirtyFlags = -1;

    public FragmentLinkRoutingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentLinkRoutingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 3 is the count of observed local fields: ids 0 and 2 are LiveData, and id 1 is the
        // toolbar.
        super(bindingComponent, root, 3
            , (app.databinding.ToolbarSimpleBinding) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.zennetec.nowviews.ProgressView) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the included toolbar as a child binding so it is tracked together with this
        // one.
        setContainedBinding(this.toolbar);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask used in executeBindings, so a full invalidation
                // refreshes all views. The toolbar keeps its own flags, so it is invalidated
                // separately.
                mDirtyFlags = 0x20L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested toolbar also counts, since executeBindings runs it through
        // executeBindingsOn.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are checked against the two variable ids this layout declares; any other id returns
        // false and changes no state.
        if (124 == variableId) {
            setViewModel((app.theme.ColorScheme) variable);
        }
        else if (133 == variableId) {
            setItem((app.deeplink.ProgressScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.theme.ColorScheme ViewModel) {
        // Stored before the flag is set so the requested rebind reads the new scheme; bit 0x8 lets
        // only the toolbar's scheme update.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable app.deeplink.ProgressScreenViewModel Item) {
        // The item supplies both LiveData, so its bit 0x10 is in both the 0x31 error mask and the
        // 0x35 progress mask.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner so its LiveData-bound expressions observe on the same
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration or to the child
        // registration. fieldId 0 means the whole object changed, and only that case marks
        // anything dirty.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onToolbarChanged((app.databinding.ToolbarSimpleBinding) object, fieldId);
            case 2 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(MutableLiveData<String> ViewModelItemToolbarTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onToolbarChanged(app.databinding.ToolbarSimpleBinding ViewModelItemToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(MutableLiveData<Boolean> ItemLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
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
        ColorScheme viewModel = mViewModel;
        ProgressScreenViewModel item = mItem;
        // 0x35 is invalidation, item, loading and error message; any of these can change progress
        // visibility, so the loading value is read again.
        long itemDirtyFlags = dirtyFlags & 0x35L;
        boolean progressVisible = false;
        // field item.errorMessage
        LiveData itemErrorMessage;
        // item.loadingState.getValue()
        boolean itemLoadingStateGetValue;
        // item.errorMessage.getValue() != null
        boolean itemErrorMessageJavaLangObjectNull;
        // item.errorMessage.getValue()
        String itemErrorMessageGetValue;
        if (itemDirtyFlags != 0) {
            // 0x31 leaves out the loading bit, so a change to loading alone skips reading the
            // error message here.
            if ((dirtyFlags & 0x31L) != 0) {
                if (item != null) {
                    itemErrorMessage = item.getErrorMessage();
                }
                else {
                    itemErrorMessage = null;
                }
                // Re-registers slot 0 on the current LiveData, or clears it when null, so message
                // changes come back through onTitleChanged.
                updateLiveDataRegistration(0, itemErrorMessage);
                if (itemErrorMessage != null) {
                    itemErrorMessageGetValue = (String) itemErrorMessage.getValue();
                }
                else {
                    itemErrorMessageGetValue = null;
                }
                itemErrorMessageJavaLangObjectNull = itemErrorMessageGetValue != null;
            }
            else {
                itemErrorMessageJavaLangObjectNull = false;
                itemErrorMessage = null;
                itemErrorMessageGetValue = null;
            }
            // field item.loadingState
            LiveData itemLoadingState;
            if (item != null) {
                itemLoadingState = item.getLoadingState();
            }
            else {
                itemLoadingState = null;
            }
            updateLiveDataRegistration(2, itemLoadingState);
            // safeUnbox turns a null value, or a missing LiveData, into false.
            itemLoadingStateGetValue = ViewDataBinding.safeUnbox(itemLoadingState != null ? (Boolean) itemLoadingState.getValue() : null);
            if (itemDirtyFlags != 0) {
                // The result is recorded as 0x80 (loading) or 0x40 (not loading) on the local copy
                // only; 0x80 gates the error check below.
                if (itemLoadingStateGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        else {
            itemErrorMessageJavaLangObjectNull = false;
            itemLoadingStateGetValue = false;
            itemErrorMessage = null;
            itemErrorMessageGetValue = null;
        }
        // item.errorMessage.getValue() == null
        boolean itemErrorMessageGetValueNull;
        // While loading, the error message is read again so progress can depend on it even when
        // the earlier branch was skipped. Example: only bit 0x4 fires and loading is true; the
        // first branch left the message null, so this branch fetches the current value.
        if ((dirtyFlags & 0x80L) != 0) {
            if (item != null) {
                itemErrorMessage = item.getErrorMessage();
            }
            updateLiveDataRegistration(0, itemErrorMessage);
            if (itemErrorMessage != null) {
                itemErrorMessageGetValue = (String) itemErrorMessage.getValue();
            }
            if (itemErrorMessageGetValue == null) {
                itemErrorMessageGetValueNull = true;
            }
            else {
                itemErrorMessageGetValueNull = false;
            }
        }
        else {
            itemErrorMessageGetValueNull = false;
        }
        // progress is shown only while loading and no error message is present
        long progressDirtyFlags = 0x35L & dirtyFlags;
        // Example: loading true and no message gives progressVisible true. Loading true with a
        // message gives false. Loading false keeps the default false.
        if (progressDirtyFlags != 0 && itemLoadingStateGetValue) {
            progressVisible = itemErrorMessageGetValueNull;
        }
        if (progressDirtyFlags != 0) {
            ViewBindingAdapters.setVisibleState(this.mboundView1, progressVisible);
        }
        if ((0x28L & dirtyFlags) != 0) {
            // 0x28 covers invalidation and the color scheme; the toolbar receives the scheme and
            // applies it in its own executeBindings.
            this.toolbar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The toolbar and the message text are shown only when an error message is non-null.
            // They are hidden otherwise, including when the item is null.
            ViewBindingAdapters.setVisibleState(this.toolbar.getRoot(), itemErrorMessageJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.titleText, itemErrorMessageGetValue);
            ViewBindingAdapters.setVisibleState(this.titleText, itemErrorMessageJavaLangObjectNull);
        }
        // Runs the nested toolbar's pending bindings after this binding has passed it the new
        // color scheme.
        executeBindingsOn(this.toolbar);
    }

}
