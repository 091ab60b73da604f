/*
 * Binds a section layout to a Section model so that the title shows the section's label.
 * setSection stores the model, marks bit 0x1 and requests a rebind, and 0x2 stands for a full
 * invalidation. executeBindings reads the label whenever either bit is set, using mask 0x3. It
 * then sets the title text and the title's visible state, which depends on whether the label is
 * non-null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section;

public class SectionParameterBinding extends ItemSectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler view has no binding tag, so it is found by id and placed in slot 2.
        sViewsWithIds.put(R.id.rv_parameter_input, 2);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public SectionParameterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root container, 1 the title and 2 the recycler view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SectionParameterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.titleView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-invalidation bit is covered by mask 0x3, so the label is read again.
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
        // 106 is the binding id of the section variable
        if (106 == variableId) {
            setSection((Section) variable);
        }
        else {
            // Returning false tells the caller the variable id does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSection(@Nullable Section Section) {
        this.mSection = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setSection call made while binding is
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sectionLabel = null;
        boolean sectionLabelNotNull = false;
        com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section section = mSection;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null section leaves the label null, so the title gets null text and a false
                // visible state.
                if (section != null) {
                    // read section.label
                    sectionLabel = section.getLabel();
                }


                // read section.label != null
                sectionLabelNotNull = (sectionLabel) != (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, sectionLabel);
            // The title's visible state depends on whether the label is non-null, so a section
            // with no label shows no title.
            binding2.ViewBindingAdapters.setVisibleState(this.titleView, sectionLabelNotNull);
        }
    }
}
