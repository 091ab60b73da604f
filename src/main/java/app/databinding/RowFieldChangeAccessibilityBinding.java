/*
 * Binds a field-change row: a container, a description text found by id, and a value text filled
 * from the field change's title. setFieldChange stores the model, sets bit 0x1 and requests a
 * rebind. executeBindings snapshots and clears the flags. When the model bit or the invalidation
 * bit 0x2 is set, it writes the title into the value text, or null when the model is null. No
 * fields are observed, so later changes inside the model appear only after setFieldChange or
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.FieldChangesActivityModel;

public class RowFieldChangeAccessibilityBinding extends FieldChangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_description is found by id in slot 2; the value text in slot 1 and the root in slot 0
        // are found by their tags.
        sViewsWithIds.put(R.id.tv_description, 2);
    }
    private long mDirtyFlags = -1;

    public RowFieldChangeAccessibilityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RowFieldChangeAccessibilityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 0 observed local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.container.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidation bit; together with 0x1 it forms the 0x3 mask in
                // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the stored model unchanged.
        if (73 == variableId) {
            setFieldChange((FieldChangesActivityModel.FieldChange) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFieldChange(@Nullable FieldChangesActivityModel.FieldChange FieldChange) {
        this.mFieldChange = FieldChange;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the flags under the same
            // lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field fieldChange
        FieldChangesActivityModel.FieldChange fieldChange = mFieldChange;
        // field fieldChange.getTitle()
        java.lang.String fieldChangeTitle = null;
        // Example: after setFieldChange(null) the mask is 0x1, the title stays null, and the value
        // text is set to null.
        long fieldChangeDirtyFlags = dirtyFlags & 0x3L;

        if (fieldChangeDirtyFlags != 0 && fieldChange != null) {
            fieldChangeTitle = fieldChange.getTitle();
        }
        // The text is written whenever either bit is set, even when the title is null, so a
        // cleared model also clears the view.
        if (fieldChangeDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.value, fieldChangeTitle);
        }
    }

}
