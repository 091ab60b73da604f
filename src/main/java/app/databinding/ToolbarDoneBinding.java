/*
 * Binds a toolbar with a title, a close button and a done text. The color scheme item paints the
 * toolbar background, and the title's content description is the heading string formatted with the
 * title's current text. A text watcher installed on the first pass calls doneListener whenever the
 * title text changes. That sets flag 0x4 and rebinds, so the description follows the text. Flags:
 * 0x1 item, 0x4 title text, 0x8 full invalidation.
 */
package app.databinding;

import android.view.View;

import colors.ThemePalette;
import com.zennetec.requestor.mam.blackberry.R;

public class ToolbarDoneBinding
        extends ToolbarItemBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();

  static {
    viewIndexes.put(R.id.toolbar_simple_constraint_layout, 2);
    viewIndexes.put(R.id.iv_close_btn, 3);
    viewIndexes.put(R.id.done, 4);
  }

  public ToolbarDoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexes));
  }

  @Override
  public void setItem(app.theme.ColorScheme Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Uses the same id, 124, that setVariable routes to setItem.
    notifyPropertyChanged(124);
    super.requestRebind();
  }

  public void setEnabled(boolean Enabled) {
  }

  private ToolbarDoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
    this.titleView.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (124 == variableId) {
      setItem((app.theme.ColorScheme) variable);
    }
    else if (45 == variableId) {
      // The cast unboxes a Boolean, so a null value here throws NullPointerException.
      setEnabled((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ThemePalette item = this.mItem;
    int itemColor = 0;
    java.lang.String titleViewContentDescription = null;
    java.lang.CharSequence titleViewGetText = null;

    // 0x9 combines a new item (0x1) and a full invalidation (0x8); a null item leaves the color at
    // 0.
    if ((dirtyFlags & 0x9L) != 0) {
        // read item.getColor()
        itemColor = (item != null) ? item.getColor() : 0;
    }
    // 0xc combines a title text change (0x4) and a full invalidation (0x8); the text is read back
    // from the view rather than from a variable.
    if ((dirtyFlags & 0xcL) != 0) {
        // read titleView.getText()
        titleViewGetText = titleView.getText();

        // read String.format(@string/heading, titleView.getText())
        titleViewContentDescription = java.lang.String.format(titleView.getResources().getString(com.zennetec.velvirex.R.string.heading), titleViewGetText);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        if (getBuildSdkInt() >= 4) {
            this.titleView.setContentDescription(titleViewContentDescription);
        }
    }
    // Only 0x8, set by invalidateAll as in the constructor, installs the watcher; later item or
    // text changes leave it in place.
    if ((dirtyFlags & 0x8L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleView, null, null, null, doneListener);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // Example: after setItem, dirtyFlags is 0x1, which passes 0x9 but not 0xc, so only the
      // background is repainted with item.getColor(). A color of 0 gives a transparent
      // ColorDrawable.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(itemColor));
    }
  }
  // marks the title text as changed so the content description is rebound
  private androidx.databinding.InverseBindingListener doneListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            synchronized(ToolbarDoneBinding.this) {
                mDirtyFlags |= 0x4L;
            }
            requestRebind();
        }
    };
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
