/*
 * Binds a sort option row made of a CheckBox inside a ConstraintLayout, both found by tag because
 * no ids are mapped. The presenter, checked and enabled setters each store a value, set one dirty
 * bit under the lock and request a rebind. executeBindings picks the checkbox's left drawable from
 * enabled and checked, and tints its button from the presenter. A change to checked or enabled
 * redraws only the icon, a change to presenter only the tint, and a full rebind does both.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.requestor.mam.blackberry.R;

import app.theme.ColorScheme;
import colors.ThemePalette;

public class SortCheckBoxBinding extends RowFilterValueBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Null means no view is looked up by id, so mapBindings fills both slots from tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // bit 0: presenter, bit 1: checked, bit 2: enabled, bit 3: full rebind
  private long mDirtyFlags = -1;

  public SortCheckBoxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: 0 is the root layout and 1 the checkbox.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  @SuppressWarnings("unchecked")
  private SortCheckBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CheckBox) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    // Drops the tags mapBindings used to find both views; setRootTag then links root to this
    // binding.
    this.checkBox.setTag(null);
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-rebind bit, and both masks used below (0x9 and 0xe) include it.
        mDirtyFlags = 0x8L;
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
    // 124, 40 and 61 are the ids for presenter, checked and enabled; a value of the wrong type
    // throws ClassCastException in the cast.
    if (124 == variableId) {
      setPresenter((ColorScheme) variable);
    }
    else if (40 == variableId) {
      setChecked((Boolean) variable);
    }
    else if (61 == variableId) {
      setEnabled((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPresenter(@Nullable ColorScheme presenter) {
    this.mPresenter = presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }
  @Override
  public void setChecked(@Nullable Boolean checked) {
    this.mChecked = checked;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }
  @Override
  public void setEnabled(@Nullable Boolean enabled) {
    this.mEnabled = enabled;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ThemePalette presenter = this.mPresenter;
    Boolean checked = this.mChecked;
    Boolean enabled = this.mEnabled;
    boolean enabledValue = false;
    // The tint color is read only on presenter or full rebind and only from a non-null presenter;
    // otherwise it is 0.
    int presenterDrawableColorInt = (dirtyFlags & 0x9L) != 0 && presenter != null ? presenter.getTintColor() : 0;

    // Runs on checked, enabled or full rebind; a null enabled unboxes to false, then 0x80 marks
    // enabled and 0x40 disabled in the local copy.
    if ((dirtyFlags & 0xeL) != 0) {
        enabledValue = ViewDataBinding.safeUnbox(enabled);
        if((dirtyFlags & 0xeL) != 0) {
            if(enabledValue) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
    }
    Drawable checkBoxDrawableLeft = null;
    Drawable sortIcon;
    // The icon is loaded only for an enabled row, so a disabled row leaves sortIcon null.
    if((dirtyFlags & 0x80L) != 0) {
        boolean checkedValue = ViewDataBinding.safeUnbox(checked);
        if((dirtyFlags & 0x80L) != 0) {
            if(checkedValue) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // ascending icon when checked, descending otherwise
        Context context;
        int iconRes;
        // Example: enabled true and checked null unboxes checked to false, which picks
        // ic_sort_descending.
        if(checkedValue) {
            context = this.checkBox.getContext();
            iconRes = R.drawable.ic_sort_ascending;
        }
        else {
            context = this.checkBox.getContext();
            iconRes = R.drawable.ic_sort_descending;
        }
        sortIcon = AppCompatResources.getDrawable(context, iconRes);
    } else {
        sortIcon = null;
    }
    // A disabled row passes a null left drawable, which removes any icon set before.
    if((dirtyFlags & 0xeL) != 0 && enabledValue) {
        checkBoxDrawableLeft = sortIcon;
    }

    if ((dirtyFlags & 0xeL) != 0) {
        TextViewBindingAdapter.setDrawableLeft(this.checkBox, checkBoxDrawableLeft);
    }
    // setButtonTintList exists from API 21, so older devices keep the default button tint; a null
    // presenter gives color 0.
    if ((dirtyFlags & 0x9L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
        this.checkBox.setButtonTintList(Converters.convertColorToColorStateList(presenterDrawableColorInt));
    }
  }
}
