/*
 * Binds a Param to a text parameter row and derives seven view properties from it in
 * executeBindings. setParam and setVariable store the Param, set bit 0x1 and request a rebind;
 * invalidateAll sets 0x2, and either bit enables the pass. The pass reads the mandatory, loading
 * and empty flags, the value and the visualization, then sets bits on a local copy of the flags to
 * decide whether the placeholder must be read. The subtitle shows the value text when there is one
 * and the placeholder otherwise, and the title grows only when neither exists.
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

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.field.Visualization;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

public class RowParamTextBindingImpl extends RowParamTextBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // Slots 5 to 7 hold views without binding expressions; slots 0 to 4 are found by tag.
    viewIdMap.put(R.id.valueLayout, 5);
    viewIdMap.put(com.solmetro.gd.R.id.icon, 6);
    viewIdMap.put(R.id.divider, 7);
  }

  /**
   * Starts as all ones before invalidateAll. Bits above 0x2 are only ever set on the local copy
   * inside executeBindings.
   */
  private long dirtyFlags = -1L;
  public RowParamTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 8 is the size of the bindings array: slots 0 through 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
  }
  private RowParamTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass order. The caption comes from slot 7 (divider id), the badge
    // from slot 6 (icon id), the icon from 1, the container from 0, the title from 2, the progress
    // bar from 4, the root layout from slot 5 (valueLayout id) and the subtitle from 3.
    super(bindingComponent, root, 0
        , (TextView) bindings[7]
        , (AppCompatImageView) bindings[6]
        , (ImageView) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[2]
        , (ProgressBar) bindings[4]
        , (ConstraintLayout) bindings[5]
        , (TextView) bindings[3]
        );
    // Only the five tagged views have their tags cleared, because the id-mapped slots 5 to 7
    // carried none.
    this.iconView.setTag(null);
    this.container.setTag(null);
    this.titleView.setTag(null);
    this.progressBar.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit, inside the 0x3 mask that gates every read of param.
        dirtyFlags = 0x2L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 88 is the binding id for param; other ids return false.
    if (88 == variableId) {
        // A null passes the cast and gives the all-default display on the next pass. An object
        // that is not a Param throws ClassCastException.
        setParam((Param) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

        @Override
        public void setParam(Param Param) {
            this.mParam = Param;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            // mParam is already written, so listeners notified here read the new value.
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
    // The flags are taken and zeroed together, so a setParam during this pass sets bit 0x1 afresh
    // and schedules another pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
        boolean paramIsMandatory = false;
        Param param = this.mParam;
        boolean paramIsLoading = false;
        boolean paramIsEmpty = false;
        String valueText = null;
        String titleText = null;
        ParamFieldModel paramParamField = null;
        boolean uTextUtilsIsEmptyPaValueText = false;
        boolean hasValueText = false;
        ParamValue paramParamValue = null;
        Visualization paramParamFieldVisualization = null;
        int colorMainColorSecondaryText1 = 0;
        boolean uTextUtilsIsEmptyPhPlaceholder = false;
        boolean hasPlaceholder = false;
        String ph = null;
        String subtitleText = null;
        boolean subtitleVisible = false;
        boolean titleLarge = false;
        float titleTextSize = 0f;

        // Either bit recomputes everything. For example, flags of 0x2 from invalidateAll give 0x2
        // & 0x3 = 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null param leaves all defaults: not mandatory, not loading, no title and no
                // value text.
                if (param != null) {
                    // read param.isMandatory()
                    paramIsMandatory = param.isMandatory();
                    // read param.isLoading()
                    paramIsLoading = param.isLoading();
                    // read param.getParamField()
                    paramParamField = param.getParamField();
                    // read param.getParamValue()
                    paramParamValue = param.getParamValue();
                    // read param.isEmpty()
                    paramIsEmpty = param.isEmpty();
                }
                // Field and value are read separately because either may be null while the other
                // is present.
                if(paramParamField != null) {
                    // read param.getParamField().getVisualization()
                    paramParamFieldVisualization = paramParamField.getVisualization();
                }
                if(paramParamValue != null) {
                    // read param.getParamValue().toString()
                    valueText = paramParamValue.toString();
                }
                // Bits 0x4 and 0x8 record empty versus non-empty on the local copy only. No mask
                // below tests them.
                if((dirtyFlags & 0x3L) != 0) {
                    if(paramIsEmpty) {
                            dirtyFlags |= 0x4L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if(paramParamFieldVisualization != null) {
                    // read param.getParamField().getVisualization().getTitle()
                    titleText = paramParamFieldVisualization.getTitle();
                }
                // TextUtils.isEmpty treats null and "" alike, so a missing value and an empty
                // toString both count as no value.
                uTextUtilsIsEmptyPaValueText = TextUtils.isEmpty(valueText);
                // empty params use the secondary text color
                colorMainColorSecondaryText1 = getColorFromResource(this.subtitleView, paramIsEmpty ? com.zennetec.nowchat.R.color.secondary_text_color : com.zennetec.nowchat.R.color.primary_text_color);
                // 0x800 marks missing value text and is part of both placeholder masks below.
                // 0x400 is never tested again.
                if((dirtyFlags & 0x3L) != 0) {
                    if(uTextUtilsIsEmptyPaValueText) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // A value whose toString is "" counts as no value text, just like a null value.
                hasValueText = !uTextUtilsIsEmptyPaValueText;
                if((dirtyFlags & 0x3L) != 0) {
                    if(hasValueText) {
                            // 0x80/0x200 mean value text present; 0x40/0x100 mean no value text,
                            // and 0x40 gates the placeholder reads below.
                            dirtyFlags |= 0x80L | 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L | 0x100L;
                    }
                }
        }
        // the placeholder is only needed when there is no value text
        if ((dirtyFlags & 0x940L) != 0) {
                // Reached only when bit 0x40, 0x100 or 0x800 is set, meaning no value text. For
                // value "A", the bits set are 0x80, 0x200 and 0x400, so ph stays null.
                if(paramParamFieldVisualization != null) {
                    // read param.getParamField().getVisualization().getPlaceholder()
                    ph = paramParamFieldVisualization.getPlaceholder();
                }
                // Bits 0x40 and 0x800 are set together with 0x100, so whenever the outer test
                // passes, this one does too.
                if ((dirtyFlags & 0x840L) != 0) {
                    uTextUtilsIsEmptyPhPlaceholder = TextUtils.isEmpty(ph);
                    // hasPlaceholder can be true only when bit 0x40 is set, that is when there is
                    // no value text.
                    hasPlaceholder = (dirtyFlags & 0x40L) != 0 ? !uTextUtilsIsEmptyPhPlaceholder : false;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Value text wins over the placeholder: value "Open" with placeholder "Select"
                // shows "Open".
                subtitleVisible = hasValueText ? true : hasPlaceholder;
                // Take value null and placeholder "": the subtitle text is "" and hidden, and
                // titleLarge becomes true, so the title uses text_size_16_plus. With placeholder
                // "Pick", the subtitle shows "Pick" and the title stays small.
                subtitleText = hasValueText ? valueText : ph;
                // the title grows when neither a value nor a placeholder is shown
                if (uTextUtilsIsEmptyPaValueText) {
                    // With value text present, titleLarge stays false whatever the placeholder is.
                    titleLarge = uTextUtilsIsEmptyPhPlaceholder;
                }
                // 0x10 and 0x20 only record the size choice on the local copy and are not tested
                // later.
                if((dirtyFlags & 0x3L) != 0) {
                    if(titleLarge) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // getDimension returns pixels scaled for the titleView's display.
                titleTextSize = this.titleView.getResources().getDimension(titleLarge ? com.zennetec.nowchat.R.dimen.text_size_16_plus : com.zennetec.nowchat.R.dimen.text_size_12_small);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All views share the 0x3 mask, so any param change refreshes all of them together.
            ViewBindingAdapters.setVisibleState(this.iconView, paramIsMandatory);
            TextViewBindingAdapter.setText(this.titleView, titleText);
            // The size is set on every pass, so the size just chosen always replaces any earlier
            // one.
            TextViewBindingAdapter.setTextSize(this.titleView, titleTextSize);
            ViewBindingAdapters.setVisibleState(this.progressBar, paramIsLoading);
            ViewBindingAdapters.setVisibleState(this.subtitleView, subtitleVisible);
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
            // A null param counts as not empty, so the subtitle then gets the primary text color.
            this.subtitleView.setTextColor(colorMainColorSecondaryText1);
        }
  }
}
