/*
 * Binds a web content screen: a RelativeLayout root with an included simple toolbar, a banner
 * message, bottom buttons, an authenticated web view and a progress view with its mask. A
 * ColorScheme and a loading flag are the two inputs, and each setter marks its own dirty bit and
 * requests a rebind. executeBindings then pushes both into the contained binding bannerModel,
 * setting its root visibility from the loading flag and handing it the scheme. Lifecycle owner,
 * invalidation and pending checks are forwarded to that contained binding so the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.velvirex.AuthenticatedWebView;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.blackberry.R;

public class WebViewContainerBinding extends WebContentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The toolbar_simple include sits under root slot 0 and gets slot 1, which the constructor
    // casts to ToolbarSimpleBinding.
    sIncludes.setIncludes(0, new String[]{"toolbar_simple"}, new int[]{1}, new int[]{R.layout.toolbar_simple});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.banner_message_view, 2);
    sViewsWithIds.put(R.id.bottomButtons, 3);
    sViewsWithIds.put(R.id.webview_container, 4);
    sViewsWithIds.put(R.id.webview, 5);
    sViewsWithIds.put(R.id.progress_view_mask, 6);
    sViewsWithIds.put(R.id.progress_view, 7);
  }

  /**
   * The bits are 0x1 toolbar change, 0x2 view model, 0x4 loading and 0x8 full invalidation;
   * starting at -1 sets every bit, so the first pass binds everything.
   */
  private long mDirtyFlags = -1L;

  public WebViewContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root takes 0, the toolbar include takes 1 and the ids take 2 to 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private WebViewContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves local field 0, which onFieldChange routes to
    // onToolbarChanged.
    super(bindingComponent, root, 1, (BannerMessageView) bindings[2],
        (LinearLayout) bindings[3], (ProgressView) bindings[7], (LinearLayout) bindings[6],
        (ToolbarSimpleBinding) bindings[1], (RelativeLayout) bindings[0], (AuthenticatedWebView) bindings[5],
        (LinearLayout) bindings[4]
    );
    // Registers the nested binding with this one, so its rebind requests are handled through this
    // binding.
    this.setContainedBinding(this.bannerModel);
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 alone satisfies both the 0xc and 0xa checks in executeBindings, so a full invalidation
      // reapplies both the visibility and the scheme.
      mDirtyFlags = 0x8L;
    }
    bannerModel.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Also reports pending work when only the nested binding has unapplied changes.
    if (bannerModel.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 124 and 113 are the same ids the setters pass to notifyPropertyChanged; a null value for 113
    // fails when the cast Boolean is unboxed for setLoading(boolean).
    if (124 == variableId) {
      setViewModel((ColorScheme) variable);
    } else if (113 == variableId) {
      setLoading((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ColorScheme viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // Observers are notified before the rebind is scheduled; the views themselves change later, in
    // executeBindings, not here.
    notifyPropertyChanged(124);
    super.requestRebind();
  }

  @Override
  public void setLoading(boolean loading) {
    this.mLoading = loading;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    bannerModel.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onToolbarChanged((ToolbarSimpleBinding) object, fieldId);
      default:
        break;
    }
    return false;
  }

  private boolean onToolbarChanged(ToolbarSimpleBinding Toolbar, int fieldId) {
    // Only field id 0 marks 0x1 and returns true, which reports a change; any other id leaves the
    // flags unchanged and returns false.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copies and clears the flags under the lock, so a setter running during the pass sets bits
      // for the next pass instead of having them lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ColorScheme viewModel = this.mViewModel;
    boolean loading = this.mLoading;
    int loadingViewGONEViewVISIBLE = 0;


    // Entered when either loading (0x4) or full invalidation (0x8) is dirty.
    if ((dirtyFlags & 0xcL) != 0) {
      if ((dirtyFlags & 0xcL) != 0) {
        dirtyFlags |= loading ? 0x20L : 0x10L;
      }

      // read !loading
      if (!(loading)) {
        // 8 is View.GONE, and with loading true the value stays 0, View.VISIBLE. For example,
        // setLoading(false) sets 0x4, and this pass then hides the root of bannerModel.
        loadingViewGONEViewVISIBLE = 8;
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {

      this.bannerModel.getRoot().setVisibility(loadingViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      // Runs when 0x2 or 0x8 is set, for example after setViewModel has set 0x2.
      this.bannerModel.setViewModel(viewModel);
    }
    // Called on every pass, so the nested binding applies its own pending changes even when none
    // of this binding's bits were set.
    executeBindingsOn(bannerModel);
  }
}
