/*
 * Sets up the custom map parameter row's views, including one included error layout, and accepts a
 * theme palette and a custom map view model. Both setters store their value, set a dirty bit and
 * request a rebind. executeBindings only clears the mask and touches no view, so setting either
 * variable changes nothing on screen from here. Only the model variable can be set through
 * setVariable; the custom map view model must be set by calling its setter directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_parameter_custom_map: slots 1 to 19 in the order of the CustomMapParameterBinding constructor, slot 12 the included error layout. The parameter view holder drives the views; the variables are kept for it.
 */
public class ItemParameterCustomMapBinding extends CustomMapParameterBinding {
  /**
   * The include is declared under the view in slot 0, and its binding object lands in slot 12.
   */
  private static final ViewDataBinding.IncludedLayouts includes;

  /**
   * No views are looked up by id; every slot comes from a tagged view or from the include.
   */
  private static final android.util.SparseIntArray idIndexMap = null;

  static {
    includes = new ViewDataBinding.IncludedLayouts(20);
    includes.setIncludes(0, new String[] {"fragment_custom_map_error"}, new int[] {12},
        new int[] {com.zennetec.requestor.mam.blackberry.R.layout.fragment_custom_map_error});
  }

  private long dirtyFlags = -1L;

  public ItemParameterCustomMapBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Twenty slots: the root, the nineteen views passed to the base class, and the include among
    // them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, idIndexMap));
  }

  private ItemParameterCustomMapBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 12 is passed as a binding object rather than a View, so the tag-clearing calls below
    // skip it. Slot 0, the root, is only untagged.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[1]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.view.View) bindings[8]
        , (androidx.constraintlayout.widget.Guideline) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (CustomMapErrorBinding) bindings[12]
        , (com.dalrorix.sdk.MPIMapView) bindings[13]
        , (android.view.View) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (com.zennetec.nowviews.ProgressView) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (androidx.appcompat.widget.AppCompatButton) bindings[18]
        , (androidx.recyclerview.widget.RecyclerView) bindings[19]
        );
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[4]).setTag(null);
    ((View) bindings[5]).setTag(null);
    ((View) bindings[6]).setTag(null);
    ((View) bindings[7]).setTag(null);
    ((View) bindings[8]).setTag(null);
    ((View) bindings[9]).setTag(null);
    ((View) bindings[10]).setTag(null);
    ((View) bindings[11]).setTag(null);
    ((View) bindings[13]).setTag(null);
    ((View) bindings[14]).setTag(null);
    ((View) bindings[15]).setTag(null);
    ((View) bindings[16]).setTag(null);
    ((View) bindings[17]).setTag(null);
    ((View) bindings[18]).setTag(null);
    ((View) bindings[19]).setTag(null);
    // Registers the included error binding so it is rebound together with this one.
    setContainedBinding(this.mapInfo);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 marks a full refresh; model sets 0x1 and customMapModel sets 0x2.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reading the mask under the lock keeps this check consistent with setters running on other
      // threads.
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only the model id is accepted; any other id, including one meant for the custom map view
    // model, returns false.
    if (com.zennetec.requestor.mam.blackberry.BR.model == variableId) {
      setModel((colors.ThemePalette) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setModel(colors.ThemePalette model) {
    this.model = model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.zennetec.requestor.mam.blackberry.BR.model);
    super.requestRebind();
  }

  @Override
  public void setCustomMapModel(app.parameter.custommap.CustomMapViewModel customMapModel) {
    // Unlike setModel, this sends no property-change notification, so observers are not told the
    // custom map model changed.
    this.customMapModel = customMapModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so change events are always ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is cleared without being read, because no view depends on either variable.
    // hasPendingBindings turns false after one pass.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
