/*
 * Binds a legend row made of an icon and a label from two plain variables, label and position,
 * with no observables. Each setter stores its value, sets its own dirty bit, notifies property
 * listeners and asks for a rebind. executeBindings then writes the label to the text view and uses
 * position as a colour filter on the icon. Each write happens only when its own bit or the
 * full-rebind bit 0x4 is set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of debug_drawer_transaction_detail_legend_layout: slot 1 is the icon, slot 2 the label
 * text. position carries the legend colour, which tints the icon.
 */
public class DebugDrawerTransactionDetailLegendLayoutBinding extends ImageLabelBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * With no id map, all three slots come from tagged views: 0 is the root, 1 the icon and 2 the
   * label.
   */
  private static final android.util.SparseIntArray idIndexMap = null;

  /**
   * Held here because the base constructor receives only the icon.
   */
  private final android.widget.TextView labelText;

  /**
   * All bits stay set until invalidateAll in the constructor narrows them to 0x4.
   */
  private long dirtyFlags = -1L;

  public DebugDrawerTransactionDetailLegendLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, idIndexMap));
  }

  private DebugDrawerTransactionDetailLegendLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    ((View) bindings[0]).setTag(null);
    this.icon.setTag(null);
    this.labelText = (android.widget.TextView) bindings[2];
    this.labelText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids are compared with the BR constants; any other id leaves the state untouched and returns
    // false.
    if (com.zennetec.requestor.mam.blackberry.BR.label == variableId) {
      setLabel((String) variable);
    } else if (com.zennetec.requestor.mam.blackberry.BR.position == variableId) {
      // The cast to Integer and unboxing mean a null value throws NullPointerException and a
      // non-Integer value throws ClassCastException.
      setPosition((Integer) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setLabel(String label) {
    this.label = label;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.zennetec.requestor.mam.blackberry.BR.label);
    super.requestRebind();
  }

  @Override
  public void setPosition(int position) {
    this.position = position;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.zennetec.requestor.mam.blackberry.BR.position);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized(this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    // 0x5 is the label bit 0x1 or the full rebind 0x4; after setLabel alone flags is 0x1, so only
    // the text is written.
    if ((flags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, label);
    }
    if ((flags & 0x6L) != 0) {
      // 0x6 is the position bit 0x2 or 0x4; setColorFilter(int) tints the icon with that colour
      // value.
      this.icon.setColorFilter(position);
    }
  }
}
