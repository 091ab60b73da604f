/*
 * Binds a toolbar holding a title text view, an icon image and an action container. One boolean
 * variable sets the icon's visibility, and the title's content description is rebuilt from its
 * current text. A text watcher installed on full invalidation calls textListener, which flags the
 * title and requests a rebind. executeBindings takes a snapshot of the flags and touches only the
 * views whose bits are set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding2.ViewBindingAdapters;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class ToolbarActionBinding extends ToolbarActionBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.toolbar_action_container, 3);
    }
    /**
     * Called by the watcher installed in executeBindings after the title text changes. This is the
     * only place bit 0x2 is set.
     */
    private androidx.databinding.InverseBindingListener textListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // the title text changed; mark the title bindings dirty and rebind
            synchronized (ToolbarActionBinding.this) {
                mDirtyFlags |= 0x2L;
            }
            ToolbarActionBinding.this.requestRebind();
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ToolbarActionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots: toolbar root at 0, title at 1, icon at 2, and the action container at 3, the
        // only one found through viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private ToolbarActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.icon.setTag(null);
        this.title.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment leaves exactly 0x4, which falls in all three masks of
                // executeBindings. The first pass after construction therefore sets the
                // description, the icon visibility and the text watcher.
                mDirtyFlags = 0x4L;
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
            if (56 == variableId) {
                // The cast unboxes a Boolean, so a null value throws NullPointerException and any
                // other type throws ClassCastException.
                setToolbarVisible((boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setToolbarVisible(boolean ToolbarVisible) {
        this.expanded = ToolbarVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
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
        boolean toolbarVisible = expanded;
        java.lang.String titleContentDescription = null;

        // 0x6 covers a title text change (0x2) and full invalidation (0x4). Example: editing the
        // title sets 0x2, so the description is formatted from the new text. Since 0x2 & 0x5 is
        // zero, the icon is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
                java.lang.CharSequence titleText = this.title.getText();
                // content description is the heading format filled with the title text
                titleContentDescription = java.lang.String.format(this.title.getResources().getString(com.zennetec.velvirex.R.string.heading), titleText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapters.setVisibleState(this.icon, toolbarVisible);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // setContentDescription is only called on platform API level 4 or higher.
            if(getBuildSdkInt() >= 4) {
                this.title.setContentDescription(titleContentDescription);
            }
        }
        // The watcher is set only on full invalidation, so text changes alone do not reinstall it.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.title, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , textListener);
        }
    }
}
