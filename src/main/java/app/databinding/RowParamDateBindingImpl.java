/*
 * Binds a Param to a date parameter row. setParam and setVariable store it, set dirty bit 0x1 and
 * request a rebind. executeBindings then walks from param to its field and on to the field's
 * visualization, reading the mandatory flag, the title and the placeholder along the way. Every
 * link in that chain is null-checked, so a missing step leaves the later values null or false. All
 * three results are written in one block, and the leading icon and container receive no data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solmetro.gd.R;
import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.field.Visualization;

import binding2.ViewBindingAdapters;

/**
 * Parameter view binder definitions
 */
public class RowParamDateBindingImpl extends RowParamDateBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Filled once in the static block. Its two ids place the icon and divider in slots 4 and 5,
     * beyond the four tagged slots.
     */
    private static final SparseIntArray sparseIndexes = new SparseIntArray();
    static {
        // The icon id comes from a different R class than the divider; each entry still only maps
        // an id to a slot.
        sparseIndexes.put(R.id.icon, 4);
        sparseIndexes.put(com.zennetec.requestor.mam.blackberry.R.id.divider, 5);
    }
    /**
     * Starts as all ones until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public RowParamDateBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 to 3 are tagged views and 4 to 5 come from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, sparseIndexes));
    }
    private RowParamDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the super constructor order: title slot 3, divider 5, icon 4,
        // trailing icon 1, container 0, subtitle 2.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (View) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // Only the four tagged views have their tags cleared. The icon and the divider were found
        // by id and carried no such tag.
        this.titleView.setTag(null);
        this.trailingIcon.setTag(null);
        this.container.setTag(null);
        this.subtitleView.setTag(null);

        // Registers this binding on the root view's tag before the first pass is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is a full invalidate and 0x1 marks param; the 0x3 mask in
                // executeBindings covers both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a setParam or an invalidateAll has not yet been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 88 is the generated BR id for param; any other id returns false.
        if (88 == variableId) {
            // The cast throws ClassCastException for an object that is not a Param. A null passes
            // the cast and is stored.
            setParam((Param) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParam(@Nullable Param Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // mParam is already written, so listeners notified here read the new Param.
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
        synchronized(this) {
            // The flags are taken and zeroed in one locked step, so a setParam that arrives during
            // this pass sets bit 0x1 again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep their null or false defaults whenever a step in the chain is null.
        Param param = this.mParam;
        boolean isVisible = false;
        ParamFieldModel paramField = null;
        java.lang.String paramValue = null;
        Visualization visualization = null;
        java.lang.String paramSubtitle = null;

        // Flags of 0x1 from setParam give 0x1 & 0x3 = 0x1, so the values are recomputed. Flags of
        // 0 skip both blocks and leave the views untouched.
        long dirtyFlagsForParam = dirtyFlags & 0x3L;
        if (dirtyFlagsForParam != 0) {

                // A null param leaves every derived value null and the trailing icon hidden.
                if (param != null) {
                    // read param.paramField
                    paramField = param.getParamField();
                    // read param.mandatory
                    isVisible = param.isMandatory();
                }


                // Checked on its own because a non-null param may still return a null field.
                if (paramField != null) {
                    // read param.paramField.visualization
                    visualization = paramField.getVisualization();
                }


                // With no visualization, paramSubtitle and paramValue stay null, so the subtitle
                // text and the title hint are both cleared.
                if (visualization != null) {
                    // read param.paramField.visualization.title
                    paramSubtitle = visualization.getTitle();
                    // read param.paramField.visualization.placeholder
                    paramValue = visualization.getPlaceholder();
                }
        }
        // This is the same mask as above, so the views change exactly when their values were
        // recomputed.
        if (dirtyFlagsForParam != 0) {
            // The placeholder is shown as a hint on the title view, while the visualization title
            // goes into the subtitle view.
            this.titleView.setHint(paramValue);
            // A mandatory param shows the trailing icon. A null or non-mandatory param hides it.
            ViewBindingAdapters.setVisibleState(this.trailingIcon, isVisible);
            TextViewBindingAdapter.setText(this.subtitleView, paramSubtitle);
        }
    }
}
