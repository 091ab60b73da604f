/*
 * Concrete binding for a signature parameter row that binds one Param and derives its look from
 * isEmpty() and isMandatory(). An empty param shows a larger label, hides the icon and gets the
 * content description "signature-empty". A filled param uses a smaller label, shows the icon and
 * gets "signature". The badge follows isMandatory(). setParam sets bit 0x1 and requests a rebind.
 * executeBindings recomputes everything when that bit or the full-rebind bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.requestor.mam.blackberry.R;

import binding2.ViewBindingAdapters;

public class RowParamSignatureBinding extends SignatureRowBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The divider has no expressions and is located by id into slot 5.
    sViewsWithIds.put(R.id.divider, 5);
  }

  public RowParamSignatureBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private RowParamSignatureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots as passed to the superclass: 2 container, 5 divider, 4 icon, 3 label, 1 badge, 0 root.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (android.view.View) bindings[5]
      , (android.widget.ImageView) bindings[4]
      , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
      , (android.widget.ImageView) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      );
    this.container.setTag(null);
    this.icon.setTag(null);
    this.label.setTag(null);
    this.badge.setTag(null);
    // This is the root field taken from slot 0, not the constructor's root parameter.
    this.root.setTag(null);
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 88 matches the id setParam notifies. Any other id returns false.
    if (88 == variableId) {
      setParam((Param) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setParam(@Nullable Param Param) {
    this.param = Param;
    synchronized(this) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean paramIsEmpty = false;
    java.lang.String containerContentDescription = null;
    boolean paramIsMandatory = false;
    float labelTextSize = 0f;
    Param param = this.param;
    boolean iconVisible = false;
    boolean descriptionIsEmpty = false;

    // A null param counts as filled and optional. It gets the small label, a visible icon, the
    // description "signature" and a hidden badge.
    if ((dirtyFlags & 0x3L) != 0) {
      if (param != null) {
        // read param.isMandatory()
        paramIsMandatory = param.isMandatory();
        // read param.isEmpty()
        paramIsEmpty = param.isEmpty();
        // Reads the same isEmpty() as paramIsEmpty, so the content description and label size
        // always agree.
        descriptionIsEmpty = param.isEmpty();
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (paramIsEmpty) {
                    dirtyFlags |= 0x8L;
        }
        else {
                    dirtyFlags |= 0x4L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (descriptionIsEmpty) {
                    dirtyFlags |= 0x20L;
        }
        else {
                    dirtyFlags |= 0x10L;
        }
      }
      // getDimension returns pixels, and the text-size adapter applies the value as pixels.
      if (paramIsEmpty) {
        // read label.getResources().getDimension(R.dimen.text_size_16_plus)
        labelTextSize = this.label.getResources().getDimension(com.zennetec.nowchat.R.dimen.text_size_16_plus);
      }
      else {
        // read label.getResources().getDimension(R.dimen.text_size_12_small)
        labelTextSize = this.label.getResources().getDimension(com.zennetec.nowchat.R.dimen.text_size_12_small);
      }
      if (descriptionIsEmpty) {
        containerContentDescription = "signature-empty";
      }
      else {
        containerContentDescription = "signature";
      }
      // read !param.isEmpty()
      iconVisible = !paramIsEmpty;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The content description is set only when the build SDK reports 4 or higher.
      if(getBuildSdkInt() >= 4) {
        this.container.setContentDescription(containerContentDescription);
      }
      ViewBindingAdapters.setVisibleState(this.icon, iconVisible);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.label, labelTextSize);
      ViewBindingAdapters.setVisibleState(this.badge, paramIsMandatory);
    }
  }
  // dirty flag: 0x1 param, 0x2 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
