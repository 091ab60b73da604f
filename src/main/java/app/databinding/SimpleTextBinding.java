/*
 * Binds one text variable to a single TextView that is also the layout root. setText stores the
 * string, sets bit 0x1 and requests a rebind. invalidateAll sets the full-refresh bit 0x2 instead.
 * executeBindings clears the flags under the lock and, when either bit is set, writes the text and
 * sets the view's visible state from whether the text is empty.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding2.ViewBindingAdapters;
import com.zennetec.sdk.mam.ui.views.TextView;

public class SimpleTextBinding extends LayoutNewUpdateMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SimpleTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * The one-entry bindings array holds only the root, which is the label itself. Its layout tag
     * is cleared, and the root is then tagged with this binding.
     */
    private SimpleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 77 is accepted and cast to String. Any other id leaves the view
            // unchanged and returns false.
            if (77 == variableId) {
                setText((String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setText(String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        boolean textNotEmpty = false;
        String Text = this.mText;
        // Mask 0x3 combines the text bit and the full-refresh bit. Both the visibility and the
        // text update run under it.
        long textDirty = dirtyFlags & 0x3L;

        if (textDirty != 0) {
                // TextUtils.isEmpty treats both null and "" as empty. For example, "" gives false,
                // which is passed to setVisibleState, while "Hi" gives true.
                textNotEmpty = !TextUtils.isEmpty(Text);
        }
        if (textDirty != 0) {
                ViewBindingAdapters.setVisibleState(this.label, textNotEmpty);
                TextViewBindingAdapter.setText(this.label, Text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): null
    flag mapping end*/
}
