/*
 * Binds the parameter attachment modal: a root LinearLayout holding an included toolbar layout, an
 * offline banner and a file list. The parameter is stored here and forwarded to the toolbar
 * binding as its handler. Invalidation, pending-binding checks and the lifecycle owner all cascade
 * to the toolbar, and each bind pass ends by running the toolbar's own bindings. Changes reported
 * by the toolbar, which is watched as local field 0, set a dirty bit here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentParameterAttachmentModalBinding extends ParameterAttachmentModalBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final android.util.SparseIntArray idIndexMap;

  static {
    // Four views in total. The include under root slot 0 places the toolbar_parameter layout in
    // slot 1.
    includes = new ViewDataBinding.IncludedLayouts(4);
    includes.setIncludes(0
      , new String[] {"toolbar_parameter"}
      , new int[] {1}
      , new int[] {com.zennetec.requestor.mam.blackberry.R.layout.toolbar_parameter});
    idIndexMap = new android.util.SparseIntArray();
    // Slots 2 and 3 come from ids, after the root and the include.
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.offline_indicator, 2);
    idIndexMap.put(com.zennetec.requestor.mam.blackberry.R.id.rv_file_list, 3);
  }
  private long dirtyFlags = -1L;
  public FragmentParameterAttachmentModalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, idIndexMap));
  }
  private FragmentParameterAttachmentModalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves observed slot 0 for the included toolbar binding, which
    // onFieldChange matches as case 0.
    super(bindingComponent, root, 1
        , (com.zennetec.mobilesky.ui.offline.BannerMessageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (app.databinding.ToolbarDetailBinding) bindings[1]
        );
    this.contentLayout.setTag(null);
    // Registers the toolbar as a child binding of this one.
    setContainedBinding(this.toolbarBinding);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit map: 0x1 is a toolbar change, 0x2 the parameter and 0x8 a full rebind. invalidateAll
        // keeps only 0x8.
        dirtyFlags = 0x8L;
    }
    // Invalidates the child as well, so a full refresh also reaches the toolbar views.
    toolbarBinding.invalidateAll();
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the toolbar also counts as pending here.
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
    // Id 124 goes to setParameter and id 36 to setInput. Any other id returns false.
    if (124 == variableId) {
      setParameter((app.theme.ColorScheme) variable);
    }
    else if (36 == variableId) {
      setInput((com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setInput(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input Input) {
  }
  @Override
  public void setParameter(@Nullable app.theme.ColorScheme Parameter) {
    this.mParameter = Parameter;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    app.theme.ColorScheme parameter = this.mParameter;

    // setExpanded(true) is applied only on a full rebind, never on a parameter change.
    if ((dirtyFlags & 0x8L) != 0) {

        this.toolbarBinding.setExpanded(true);
    }
    // 0xa is 0x8 | 0x2. After setParameter the flags hold 0x2, and 0x2 & 0xa is not 0, so the
    // handler is set; a full rebind sets it too.
    if ((dirtyFlags & 0xaL) != 0) {

        this.toolbarBinding.setHandler(parameter);
    }
    // Runs the toolbar's bindings in the same pass, after its expanded state and handler are set.
    executeBindingsOn(toolbarBinding);
  }
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }
  private boolean onStateChanged(app.databinding.ToolbarDetailBinding State, int fieldId) {
    // Only field id 0 from the toolbar marks bit 0x1. Other ids return false, so no rebind
    // follows.
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onStateChanged((app.databinding.ToolbarDetailBinding) object, fieldId);
    }
    return false;
  }
}
