/*
 * Binds an editable text field to an Input, with enablement from its read-only flag and the hint
 * from its placeholder. It limits the field's length by an Integer index and forwards a
 * ColorScheme item to an included toolbar binding. The toolbar is a contained binding, so
 * invalidation, the pending-bindings check, the lifecycle owner and each executeBindings pass are
 * all forwarded to it. As in other bindings, each setter sets one dirty bit, and executeBindings
 * acts only on the views whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.theme.ColorScheme;

import com.zennetec.requestor.mam.blackberry.R;

public class OfflineInputFieldBinding extends ParameterStringModalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The include entry places layout toolbar_simple under parent slot 0, and its binding goes
        // into slot 2 of a four-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"toolbar_simple"}, new int[]{2}, new int[]{R.layout.toolbar_simple});
        sViewsWithIds = new SparseIntArray();
        // Slot 3 holds the offline indicator found by id; the edit text at slot 1 is found by its
        // binding tag.
        sViewsWithIds.put(R.id.offline_indicator, 3);
    }

    public OfflineInputFieldBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OfflineInputFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one observable slot is taken by the included toolbar binding as local field 0.
        super(bindingComponent, root, 1
            , (com.zennetec.sdk.mam.ui.views.EditText) bindings[1]
            , (com.zennetec.mobilesky.ui.offline.BannerMessageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (ToolbarSimpleBinding) bindings[2]
            );
        this.editText.setTag(null);
        this.root.setTag(null);
        // Registering the toolbar as a contained binding links it to this binding, so its changes
        // report back here through onFieldChange.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 forces every block in executeBindings, and the toolbar is invalidated
                // as well so the included layout is also fully rebound.
                mDirtyFlags = 0x10L;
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
        // A pending rebind in the included toolbar counts as pending here too, even when this
        // binding's own flags are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 124, 36 and 70 are the same ones each setter passes to notifyPropertyChanged.
        if (124 == variableId) {
            setItem((ColorScheme) variable);
        }
        else if (36 == variableId) {
            setInput((com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input) variable);
        }
        else if (70 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ColorScheme Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setInput(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input Input) {
        this.mInput = Input;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Set LiveData lifecycleOwner after View has been assigned the same lifecycleOwner previously
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarSimpleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarSimpleBinding Toolbar, int fieldId) {
        // Bit 0x1 is in none of the masks, so a toolbar change only leads to the
        // executeBindingsOn(toolbar) call at the end of the pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        // Get theme
        ColorScheme item = mItem;
        // Get modal's data
        com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input = mInput;
        java.lang.Integer index = mIndex;
        boolean inputReadOnly = false;
        java.lang.String inputPlaceholder = null;
        int androidxDatabindingViewDataBindingSafeUnboxIndex = 0;

        // Check if updates are needed
        boolean shouldExecuteRefreshUI = (dirtyFlags & 0x12) != 0;
        boolean shouldExecuteRefreshUI1 = (dirtyFlags & 0x14) != 0;
        boolean shouldExecuteRefreshUI2 = (dirtyFlags & 0x18) != 0;

        // Parse data if needed
        if (shouldExecuteRefreshUI1) {
            // Get modal's data
            if (input != null) {
                inputReadOnly = input.getReadOnly();
                inputPlaceholder = input.getPlaceholder();
            }
        }
        if (shouldExecuteRefreshUI2) {
            // safeUnbox maps a null index to 0, so calling setIndex(null) passes a maximum length
            // of 0 to the edit text.
            androidxDatabindingViewDataBindingSafeUnboxIndex = androidx.databinding.ViewDataBinding.safeUnbox(index);
        }

        // Bind data
        if (shouldExecuteRefreshUI1) {
            // update the screen with the modal's data
            this.editText.setEnabled(!inputReadOnly);
            this.editText.setHint(inputPlaceholder);
        }
        if (shouldExecuteRefreshUI2) {
            // update the screen with the modal's data
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.editText, androidxDatabindingViewDataBindingSafeUnboxIndex);
        }
        if (shouldExecuteRefreshUI) {
            // update the screen with the theme
            this.toolbar.setViewModel(item);
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): item
        flag 2 (0x4L): input
        flag 3 (0x8L): index
        flag 4 (0x10L): null
    flag mapping end*/
}
