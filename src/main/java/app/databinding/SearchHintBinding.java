/*
 * Binds a text input layout to a TextFieldDialog.TextFieldConfig: the config's hint, default value
 * and single-line flag go to searchInput, and its title goes to statusText. setViewModel marks bit
 * 0x1 and invalidateAll marks 0x2. executeBindings writes all four values whenever either bit is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.reportui.TextFieldDialog;
import com.zennetec.mobilesky.ui.utils.ActionEditText;
import com.zennetec.sdk.mam.ui.views.TextView;

public class SearchHintBinding extends SearchInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // With no id map, the three views are found only through layout tags and fill indexes 0 to
        // 2.
        sViewIds = null;
    }

    public SearchHintBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }

    private SearchHintBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (LinearLayout) objects[0], (ActionEditText) objects[2], (TextView) objects[1]);
        // Set to all bits until invalidateAll below replaces them with 0x2.
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        this.searchInput.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(TextFieldDialog.TextFieldConfig viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String hint = null;
        long l;
        boolean singleline = false;
        String title = null;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TextFieldDialog.TextFieldConfig viewModel = this.viewModel;
        String s = null;
        // s carries viewModel.hint and hint carries viewModel.defaultValue, so the input's hint
        // comes from s and its text from hint. A null config passes null text and single-line
        // false to the views.
        if ((l & 0x3L) != 0L && viewModel != null) {
            singleline = viewModel.singleLine;
            title = viewModel.title;
            s = viewModel.hint;
            hint = viewModel.defaultValue;
        }
        if ((l & 0x3L) != 0L) {
            this.searchInput.setHint(s);
            TextViewBindingAdapter.setText(this.searchInput, hint);
            this.searchInput.setSingleLine(singleline);
            TextViewBindingAdapter.setText(this.statusText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int n, Object o) {
        // Only id 73 is accepted, the same id that setViewModel notifies; any other id returns
        // false.
        if (73 == n) {
            this.setViewModel((TextFieldDialog.TextFieldConfig) o);
            return true;
        }
        return false;
    }

}
