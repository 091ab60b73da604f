/*
 * Binds three strings, title, subtitle and value, to three text views inside a LinearLayout. Each
 * setter stores its string, sets one dirty bit under the object lock and requests a rebind.
 * executeBindings then takes and clears the bits and rewrites only the text views whose string
 * changed, or all three after invalidateAll. The views are private here, so callers change them
 * only through the setters or setVariable.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ThreeLineTextBinding extends TransactionRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, all four views are located through their binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final com.zennetec.sdk.mam.ui.views.TextView titleView;
    @NonNull
    private final com.zennetec.sdk.mam.ui.views.TextView subtitleView;
    @NonNull
    private final com.zennetec.sdk.mam.ui.views.TextView valueView;

    public ThreeLineTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four mapped views: the root container at index 0 and the three text views at 1 to 3,
        // matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ThreeLineTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // Each view is cast from its index and has its mapping tag cleared right after.
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (com.zennetec.sdk.mam.ui.views.TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (com.zennetec.sdk.mam.ui.views.TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.valueView = (com.zennetec.sdk.mam.ui.views.TextView) bindings[3];
        this.valueView.setTag(null);
        setRootTag(root);
        // Starts with a full bind; this replaces the field's all-ones start value with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (94 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (116 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (102 == variableId) {
            setValue((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String subtitle) {
        this.mSubtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    @Override
    public void setValue(@Nullable java.lang.String value) {
        this.mValue = value;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step, so a setter racing with the bind sets a
        // bit that survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String subtitle = mSubtitle;
        java.lang.String value = mValue;

        // 0x9 is title or invalidate; 0xa and 0xc pair subtitle and value with invalidate the same
        // way. Example: setSubtitle alone leaves 0x2, which matches only 0xa, so only the subtitle
        // view is rewritten.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, value);
        }
    }
    // bits 0-2: title, subtitle, value; bit 3: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
