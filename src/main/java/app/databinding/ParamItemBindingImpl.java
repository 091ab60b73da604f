/*
 * Binds a parameter list row to a Param: setParam stores it, sets bit 0x1 and requests a rebind,
 * while invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock, follows
 * param to its field, visualization and title, and reads the mandatory flag. When either bit is
 * set it applies visibility to the icon and text to the title view. A null at any link of that
 * chain yields a null title, and a null param hides the icon.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.requestor.mam.blackberry.R;

/**
 * Parameter row: a mandatory marker icon and the title from the param field's visualization.
 */
public class ParamItemBindingImpl extends ParamItemBinding {
  /**
   * With no included layouts, mapBindings resolves only the tagged views and the ids in the map
   * below.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids 3 to 6 line up with the bindings slots cast in the constructor; a mismatch would fail
    // the casts.
    sViewsWithIds.put(R.id.valueLayout, 3);
    sViewsWithIds.put(R.id.valueTextView, 4);
    sViewsWithIds.put(R.id.camera_icon, 5);
    sViewsWithIds.put(R.id.divider, 6);
  }

  // bit set of properties awaiting a rebind
  private long mDirtyFlags = -1L;

  public ParamItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: icon, root and title are tagged views, the rest come from the id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ParamItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 0 to 2 are the tagged views and 3 to 6 the id-mapped ones; the argument order must
    // match the superclass constructor.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
        );

    // The tags mapBindings used to place these views are cleared once the views are stored.
    this.icon.setTag(null);
    this.container.setTag(null);
    this.titleText.setTag(null);

    setRootTag(root);
    // The full-rebind bit makes the first pass fill the icon and title even if no param is ever
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the "all" bit; 0x1 is the param bit, and mask 0x3 covers both.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The -1 start value also counts as pending until the first executeBindings clears it.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // 88 is the generated param id; others return false.
      if (88 == variableId) {
          setParam((com.zennetec.mobilesky.ui.params.Param) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setParam(Param Param) {
    // The field is written before the locked flag update, so the rebind requested below reads the
    // new param.
    this.mParam = Param;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(88);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes never schedule a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing under the lock lets a setParam during this pass set a fresh bit and request its
      // own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String paramParamFieldVisualizationTitle = null;
    boolean paramMandatory = false;
    com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel paramParamField = null;
    com.zennetec.mobilesky.ui.params.Param param = this.mParam;
    com.zennetec.sdk.rest.models.application.report.params.field.Visualization paramParamFieldVisualization = null;

    // Example: invalidateAll then setParam leaves 0x2 | 0x1 = 0x3, which passes the mask, so the
    // chain is read; with flags 0 both blocks are skipped and the views keep their values.
    if ((dirtyFlags & 0x3L) != 0) {
        if((dirtyFlags & 0x3L) != 0) {
                // read param.paramField
                paramParamField = (param != null) ? param.getParamField() : null;
                // read param.mandatory
                paramMandatory = (param != null) ? param.isMandatory() : false;
        }
        if((dirtyFlags & 0x3L) != 0) {
                // read param.paramField.visualization
                paramParamFieldVisualization = (paramParamField != null) ? paramParamField.getVisualization() : null;
                // read param.paramField.visualization.title
                paramParamFieldVisualizationTitle = (paramParamFieldVisualization != null) ? paramParamFieldVisualization.getTitle() : null;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The icon's visibility tracks only the mandatory flag.
        binding2.ViewBindingAdapters.setVisibleState(this.icon, paramMandatory);
        // The title is set whenever the mask passes, even when the chain produced null.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, paramParamFieldVisualizationTitle);
    }
  }
}
