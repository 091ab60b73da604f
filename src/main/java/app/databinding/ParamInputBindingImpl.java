/*
 * Keeps a parameter input row's views in step with the Param held in mParam. setParam stores the
 * object, sets the param dirty bit and asks for a rebind, while invalidateAll sets the full-rebind
 * bit instead. executeBindings later takes and clears the flags under the lock, derives label
 * visibility, placeholder, title, value text and text colour from the param, and applies them only
 * when the param or full-rebind bit is set. The selection mode is accepted by setVariable but
 * feeds nothing.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding2.ViewBindingAdapters;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.SelectionMode;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.field.Visualization;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

public class ParamInputBindingImpl extends ParamInputBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.valueLayout, 5);
    sViewsWithIds.put(R.id.iconContainer, 6);
    sViewsWithIds.put(R.id.camera_icon, 7);
    sViewsWithIds.put(R.id.undo_icon, 8);
    sViewsWithIds.put(R.id.divider, 9);
  }

  // bit 0: param, bit 1: selectionMode, bit 2: full rebind
  private long mDirtyFlags = -1;

  public ParamInputBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: 0 to 4 are id-less bound views, 5 to 9 come from the id map.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  @SuppressWarnings("unchecked")
  private ParamInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order must match the superclass constructor; each index pairs a slot with its parameter.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[6]
        , (ImageView) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[2]
        , (AppCompatImageView) bindings[8]
        , (EditText) bindings[3]
        , (ConstraintLayout) bindings[5]
        );
    // These views carried tags that mapBindings used to place them in slots, and those tags are
    // cleared once the views are stored.
    this.labelView.setTag(null);
    this.arrowView.setTag(null);
    this.root.setTag(null);
    this.valueView.setTag(null);
    this.editField.setTag(null);
    // Attaches this binding to the root view so it can be found from that view later.
    setRootTag(root);
    // Starting from the full-rebind bit means the first executeBindings fills every view even if
    // setParam is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing replaces the initial -1 and any pending param bit; 0x4
        // alone still passes the 0x5 mask in executeBindings, so no update is skipped.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including the initial -1 before invalidateAll runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 88 and 105 are the generated ids for param and selectionMode.
    if (88 == variableId) {
      setParam((Param) variable);
    }
    else if (105 == variableId) {
      setSelectionMode((SelectionMode) variable);
    }
    else {
      variableSet = false;
    }
      // False tells the caller the id belongs to no variable of this layout.
      return variableSet;
  }

  @Override
  public void setParam(@Nullable Param param) {
    // Only the flag update is locked; the field is written first, so the rebind requested below
    // reads the new param.
    this.mParam = param;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(88);
    super.requestRebind();
  }

  /**
   * Stores nothing and marks nothing dirty, so this value never affects the views.
   */
  @Override
  public void setSelectionMode(@Nullable SelectionMode selectionMode) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a change report never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Swapping the flags to zero under the lock means a setParam arriving during this pass sets
      // a fresh bit and gets its own rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Param param = this.mParam;
    boolean paramParamValueIsEmpty = false;
    String paramParamFieldVisualizationPlaceholder = null;
    String paramToString;
    boolean paramMandatory;
    String paramParamFieldVisualizationTitle;
    int editFieldTextColor;

    // 0x5 is param changed or a full rebind; everything derived comes from param only.
    if ((dirtyFlags & 0x5L) != 0) {
        ParamFieldModel paramParamField;
        ParamValue paramParamValue;
        boolean paramIsEmpty = false;
        if(param != null) {
            paramMandatory = param.isMandatory();
            paramParamField = param.getParamField();
            paramToString = param.toString();
            paramParamValue = param.getParamValue();
            paramIsEmpty = param.isEmpty();
        } else {
            // With a null param paramIsEmpty stays false, so it is treated as filled in.
            paramMandatory = false;
            paramParamField = null;
            paramToString = null;
            paramParamValue = null;
        }

        Visualization paramParamFieldVisualization = (paramParamField != null) ? paramParamField.getVisualization() : null;
        String paramParamValueToString = (paramParamValue != null) ? paramParamValue.toString() : null;
        boolean paramNotEmpty = !paramIsEmpty;
        if((dirtyFlags & 0x5L) != 0) {
            if(paramNotEmpty) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
        }
        if(paramParamFieldVisualization != null) {
            // With a null visualization the placeholder keeps its null start value, so the label
            // text is cleared.
            paramParamFieldVisualizationPlaceholder = paramParamFieldVisualization.getPlaceholder();
            paramParamFieldVisualizationTitle = paramParamFieldVisualization.getTitle();
        } else {
            paramParamFieldVisualizationTitle = null;
        }

        // TextUtils.isEmpty is true for null, so a missing value also shows the placeholder label.
        paramParamValueIsEmpty = TextUtils.isEmpty(paramParamValueToString);
        // a filled-in param is shown in green, an empty one in neutral grey
        editFieldTextColor = ((paramNotEmpty) ? (ViewDataBinding.getColorFromResource(this.editField, com.zennetec.nowchat.R.color.gable_green)) : (ViewDataBinding.getColorFromResource(this.editField, R.color.neutral_12)));
    } else {
        // These defaults are never applied, because the view updates below sit behind the same 0x5
        // mask.
        paramMandatory = false;
        editFieldTextColor = 0;
        paramParamFieldVisualizationTitle = null;
        paramToString = null;
    }

    // Trace for a null param: the value string is null so the label is visible with null text,
    // mandatory false hides the arrow, title and edit text are cleared, and since paramIsEmpty
    // stayed false the edit text is green.
    if ((dirtyFlags & 0x5L) != 0) {
        // The label appears only while the value is empty; the arrow follows the mandatory flag.
        ViewBindingAdapters.setVisibleState(this.labelView, paramParamValueIsEmpty);
        TextViewBindingAdapter.setText(this.labelView, paramParamFieldVisualizationPlaceholder);
        ViewBindingAdapters.setVisibleState(this.arrowView, paramMandatory);
        TextViewBindingAdapter.setText(this.valueView, paramParamFieldVisualizationTitle);
        TextViewBindingAdapter.setText(this.editField, paramToString);
        this.editField.setTextColor(editFieldTextColor);
    }
  }
}
