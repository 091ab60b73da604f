/*
 * Binds a two-line text layout to a title and a subtitle string. Each setter stores its value,
 * sets flag 0x1 (subtitle) or 0x2 (title), notifies id 66 or 132 and schedules a rebind.
 * executeBindings then writes each text view whose own flag or the full-invalidation flag 0x4 is
 * set. The three views are kept in private fields filled from binding tags, since no ids are
 * mapped.
 */
package app.databinding;

import android.view.View;

public class TwoLineTextBinding
        extends TitleSubtitleBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final android.util.SparseIntArray viewIndexes = null;

  private final android.widget.LinearLayout container;
  private final com.zennetec.sdk.mam.ui.views.TextView primaryText;
  private final com.zennetec.sdk.mam.ui.views.TextView secondaryText;


  public TwoLineTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The array has 3 slots: the container at 0, primaryText at 1 and secondaryText at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIndexes));
  }
  private TwoLineTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent receives no views, so this class casts and holds them itself.
    super(bindingComponent, root, 0
    );
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    this.primaryText = (com.zennetec.sdk.mam.ui.views.TextView) bindings[1];
    this.primaryText.setTag(null);
    this.secondaryText = (com.zennetec.sdk.mam.ui.views.TextView) bindings[2];
    this.secondaryText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 lies in both masks, 0x5 and 0x6, so a full invalidation rewrites both views, passing
      // null for an unset string.
      mDirtyFlags = 0x4L;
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
    // Ids 66 and 132 route to setSubtitle and setTitle; any other id returns false.
    if (66 == variableId) {
      setSubtitle((String) variable);
    }
    else if (132 == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSubtitle(String Subtitle) {
    this.mSubtitle = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(66);
    super.requestRebind();
  }
  @Override
  public void setTitle(String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(132);
    super.requestRebind();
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
    java.lang.String subtitle = null;
    java.lang.String title = null;

    // Both fields are read on every pass; the masks below decide which view is written.
    subtitle = this.mSubtitle;
    title = this.mTitle;

    // primaryText shows mSubtitle and secondaryText shows mTitle. Example: setSubtitle alone
    // leaves dirtyFlags at 0x1, which matches 0x5 but not 0x6, so only primaryText is rewritten.
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, subtitle);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, title);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): subtitle
      flag 1 (0x2L): title
      flag 2 (0x4L): null
    null
  flag mapping end*/
}
