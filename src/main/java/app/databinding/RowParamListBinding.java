/*
 * Binds a Param to a parameter row: a mandatory marker icon, a label, a value text, a progress bar
 * and an action container that is dimmed while loading. setParam and invalidateAll set bits 0x1
 * and 0x2 and request a rebind. executeBindings takes and clears the mask under the lock and reads
 * the param once. It records each yes/no outcome as a higher bit, which later steps test to choose
 * the placeholder and label text. Views are written only when bit 0x1 or 0x2 is set.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding2.ViewBindingAdapters;

import com.solmetro.gd.R;
import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.field.Visualization;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

public class RowParamListBinding extends ParamBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIdIndex = new SparseIntArray();
    /**
     * Starting at -1 sets every bit, so the first pass treats every branch as dirty, including the
     * placeholder bits 0x10 and 0x40.
     */
    private long dirtyFlags = -1L;

    static {
        // Slots 6 and 7 come from these ids; slots 0 to 5 hold the root and the bound views.
        sparseIdIndex.put(R.id.icon, 6);
        sparseIdIndex.put(com.zennetec.requestor.mam.blackberry.R.id.divider, 7);
    }

    public RowParamListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includedLayouts, sparseIdIndex));
    }

    @Override
    public void setParam(Param param) {
        this.param = param;
        synchronized(this) {
            // Bit 0x1 marks a new param; together with invalidateAll's 0x2 it forms the 0x3 mask
            // that gates every view update.
            dirtyFlags |= 0x1L;
        }
        // 88 is the id setVariable maps to setParam, so property listeners hear of the change.
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Param param = this.param;
        // Non-zero when the param was replaced or everything was invalidated; only then are the
        // param's fields read.
        long paramDirtyFlags = dirtyFlags & 0x3L;
        boolean labelVisible = true;
        boolean mandatoryTag;
        boolean isLoading;
        ParamFieldModel fieldModel;
        float progressAlpha;
        Visualization hintString;
        String fieldValue;
        int paramValueTextColor;
        String paramHint;
        boolean hasFieldValue;
        // Bits above 0x3 mark which conditional branches must be re-evaluated below.
        if (paramDirtyFlags != 0L) {
            ParamValue paramValue;
            boolean isEmpty;
            if (param != null) {
                mandatoryTag = param.isMandatory();
                isLoading = param.isLoading();
                fieldModel = param.getParamField();
                paramValue = param.getParamValue();
                isEmpty = param.isEmpty();
            }
            else {
                // A null param binds as not mandatory and not loading. Because isEmpty is false,
                // the text color takes the isValue branch.
                mandatoryTag = false;
                isLoading = false;
                fieldModel = null;
                paramValue = null;
                isEmpty = false;
            }
            if (paramDirtyFlags != 0L) {
                if (isLoading) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

                // The container is drawn at 0.5 alpha while loading and fully opaque otherwise.
                progressAlpha = (isLoading) ? 0.5f : 1.0f;
                boolean isValue = !isEmpty;
            if ((dirtyFlags & 0x3L) != 0) {
                if (isValue) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if (fieldModel != null) {
                hintString = fieldModel.getVisualization();
            }
            else {
                hintString = null;
            }
            if (paramValue != null) {
                fieldValue = paramValue.toString();
            }
            else {
                fieldValue = null;
            }
                // The color follows isEmpty, not the text: a param that is not empty gets
                // gable_green, and an empty one gets secondary_text_color.
                paramValueTextColor = getColorFromResource(this.actionLabel, isValue ? com.zennetec.nowchat.R.color.gable_green : com.zennetec.nowchat.R.color.secondary_text_color);
                // The value's toString decides whether there is text to show; null or an empty
                // string means there is none.
                boolean isFieldValueEmpty = TextUtils.isEmpty(fieldValue);
                paramHint = (hintString != null) ? hintString.getTitle() : null;
                hasFieldValue = !isFieldValueEmpty;
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasFieldValue) {
                    // With text, bits 0x20 and 0x800 are set. Without it, 0x10 and 0x400 are set,
                    // and these open the placeholder step below.
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
                }
            }
        }
        else {
            // Reached only when neither 0x1 nor 0x2 is set. The view updates below are then
            // skipped, so these defaults are never written.
            progressAlpha = 0.0f;
            mandatoryTag = false;
            paramValueTextColor = 0;
            hasFieldValue = false;
            isLoading = false;
            fieldModel = null;
            fieldValue = null;
            hintString = null;
            paramHint = null;
        }
        String placeholder;
        boolean hasPlaceholder;
        // Runs when there is no value text (bits 0x10 or 0x400), looking up the visualization's
        // placeholder to show in its place.
        if ((dirtyFlags & 0x410L) != 0) {
            if (param != null) {
                fieldModel = param.getParamField();
            }
            if (fieldModel != null) {
                hintString = fieldModel.getVisualization();
            }
            if (hintString != null) {
                placeholder = hintString.getPlaceholder();
            }
            else {
                placeholder = null;
            }
                hasPlaceholder = !TextUtils.isEmpty(placeholder);
            // 0x80 marks a usable placeholder and 0x40 its absence; 0x40 makes the label text fall
            // back to the visualization title.
            if ((dirtyFlags & 0x10L) != 0) {
                if (hasPlaceholder) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        else {
            placeholder = null;
            hasPlaceholder = false;
        }
        long bindDirtyFlags = dirtyFlags & 0x3L;
        if (bindDirtyFlags != 0) {
            // The label shows when there is a value. Without a value it shows only if a
            // placeholder exists, because otherwise the title moves into the value text.
            if (!hasFieldValue) {
                labelVisible = hasPlaceholder;
            }
        }
        else {
            labelVisible = false;
        }
        String labelText = ((dirtyFlags & 0x40L) != 0 && hintString != null) ? hintString.getTitle() : paramHint;
        if ((dirtyFlags & 0x10L) != 0) {
            if (!hasPlaceholder) {
                // With no value and no placeholder, the title becomes the value text.
                placeholder = labelText;
            }
        }
        else {
            placeholder = null;
        }
        // Example, with title "Region": value "42" shows the label "Region" and the text "42". An
        // empty value with placeholder "Pick one" shows the label and "Pick one". An empty value
        // with no placeholder hides the label and shows "Region".
        String displayText = bindDirtyFlags != 0 ? (hasFieldValue ? fieldValue : placeholder) : null;
        if (bindDirtyFlags != 0) {
            ViewBindingAdapters.setVisibleState(this.icon, mandatoryTag);
            ViewBindingAdapters.setVisibleState(this.label, labelVisible);

            TextViewBindingAdapter.setText(this.label, labelText);

            ViewBindingAdapters.setVisibleState(this.progress, isLoading);

            TextViewBindingAdapter.setText(this.actionLabel, displayText);
            this.actionLabel.setTextColor(paramValueTextColor);
            // setAlpha exists from API level 11, so dimming is skipped on older builds.
            if (getBuildSdkInt() >= 11) {
                this.actionContainer.setAlpha(progressAlpha);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x2, which lies inside the 0x3 gate and so re-runs every
                // view update.
                dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
         // Other ids return false. A non-Param value for 88 throws ClassCastException.
         if (88 == variableId) {
            setParam((Param) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private RowParamListBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // Arguments follow the superclass order. Slots 1 to 5 have no id entry and come from the
        // layout's binding tags.
        super(bindingComponent, root0, 0
            , (View) bindings[7]
            , (AppCompatImageView) bindings[6]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (ProgressBar) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[4]
            );
        // The six bound views have their lookup tags cleared, then setRootTag attaches this
        // binding to the root.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        this.progress.setTag(null);
        this.actionContainer.setTag(null);
        this.actionLabel.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
