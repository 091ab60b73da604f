/*
 * Binds an image-parameter input row to a Param. setParam or setVariable stores the param, sets
 * dirty bit 0x1 and schedules a rebind; executeBindings later reads the param's field
 * visualization to fill the title, hint and mandatory icon. Bit 0x2 stands for a full
 * invalidation, so either bit makes executeBindings refresh all four views. Setters and the rebind
 * pass share the dirty flags and touch them only while holding the object's lock.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding2.ViewBindingAdapters;
import com.zennetec.requestor.mam.blackberry.R;

public class ImageParamInputBinding extends ImageParamInputBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only views reached by id are listed. The image, hint, title and root container come from
     * layout tags, which the constructor then clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.add_image_icon, 4);
        sViewsWithIds.put(R.id.layout_thumbnails, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    /**
     * Bit 0x1 means the param changed and bit 0x2 means invalidateAll ran. The initial -1 sets
     * every bit, so the first pass refreshes everything.
     */
    private long mDirtyFlags = -1L;
    public ImageParamInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ImageParamInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.view.View) bindings[6]
            , (com.zennetec.mobilesky.ui.params.input.image.ImageParamLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            );
        this.image.setTag(null);
        this.container.setTag(null);
        this.hint.setTag(null);
        this.title.setTag(null);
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
            // Only id 88 is accepted, the same id that setParam reports through
            // notifyPropertyChanged. Any other id returns false, so the caller learns the variable
            // is not part of this layout.
            if (88 == variableId) {
                setParam((com.zennetec.mobilesky.ui.params.Param) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

        @Override
        public void setParam(com.zennetec.mobilesky.ui.params.Param param) {
            this.mParam = param;
            synchronized(this) {
                // The bit is set under the lock, so a concurrent executeBindings either takes it
                // in its snapshot or leaves it for the next pass.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(88);
            super.requestRebind();
        }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together, so a setter that runs after this point sets a fresh
        // bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String attrParamFieldVisualizationPlaceholder = null;
        java.lang.String attrParamFieldVisualizationTitle = null;
        boolean paramFieldVisualizationHasPlaceholder = false;
        com.zennetec.mobilesky.ui.params.Param param = this.mParam;
        boolean paramMandatory = false;
        com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel paramParamField = null;
        com.zennetec.sdk.rest.models.application.report.params.field.Visualization paramFieldVisualization = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // Each level of param, paramField and visualization is null-checked. When any
                // level is null, the later reads are skipped and the defaults above remain: a null
                // param gives false for the mandatory icon and the placeholder flag, and null for
                // both texts.
                if (param != null) {
                    // read param.paramField
                    paramParamField = param.getParamField();
                    // read param.mandatory
                    paramMandatory = param.isMandatory();
                }


                if (paramParamField != null) {
                    // read param.paramField.visualization
                    paramFieldVisualization = paramParamField.getVisualization();
                }


                if (paramFieldVisualization != null) {
                    // read param.paramField.visualization.title
                    attrParamFieldVisualizationTitle = paramFieldVisualization.getTitle();
                    // read param.paramField.visualization.placeholder
                    attrParamFieldVisualizationPlaceholder = paramFieldVisualization.getPlaceholder();
                    // read param.paramField.visualization.hasPlaceholder()
                    paramFieldVisualizationHasPlaceholder = paramFieldVisualization.hasPlaceholder();
                }
        }
        // Example: after setParam alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so all four
        // setters run even though only one input changed.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setVisibleState(this.image, paramMandatory);
            ViewBindingAdapters.setVisibleState(this.hint, paramFieldVisualizationHasPlaceholder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hint, attrParamFieldVisualizationPlaceholder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, attrParamFieldVisualizationTitle);
        }
    }

}
