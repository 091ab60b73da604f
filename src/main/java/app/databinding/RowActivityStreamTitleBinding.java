/*
 * Both views are read from the layout without id lookups. They receive the section's color and
 * title whenever the item is set or the binding is invalidated. setItem marks bit 0x1 and
 * invalidateAll sets 0x2. executeBindings copies and clears these flags under the lock and, when
 * either is present, reads the item once and writes both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import activitystream.ActivityStreamData;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.adapter.views.ActivityStreamLayout;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binds an ActivitySection's color and title onto the layout and title views held by
 * ActivityStreamTitleBinding.
 */
public class RowActivityStreamTitleBinding extends ActivityStreamTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public RowActivityStreamTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the ActivityStreamLayout at 0 and the title TextView at 1, matching the casts
        // below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowActivityStreamTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ActivityStreamLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.layout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when item is null: color 0 and a null title are written, so both
        // views are reset rather than left showing a previous section.
        int headerColor = 0;
        String headerTitle = null;
        int headerColorGet = 0;
        ActivityStreamData.ActivitySection item = this.item;

        // 0x3 covers both the item bit 0x1 and the invalidate bit 0x2, so either one refreshes the
        // color and the title together.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    headerColor = item.getColor();
                    headerTitle = item.getTitle();
                }

                headerColorGet = headerColor;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.layout.setDrawableColor(headerColorGet);
            TextViewBindingAdapter.setText(this.title, headerTitle);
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 125 is the id that setItem passes to notifyPropertyChanged; any other id returns false
        // and changes nothing.
        if (125 == variableId) {
            setItem((ActivityStreamData.ActivitySection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ActivityStreamData.ActivitySection Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are registered, since the local field count is 0.
        return false;
    }
}
