/*
 * Binds a banner layout whose ConstraintLayout root holds a BannerMessageView and a FrameLayout;
 * it accepts a report variable but binds no expressions, so a rebind only clears the dirty state.
 * The static tables map view ids to slots in the array that mapBindings fills. The public
 * constructor passes that array to the private one, which hands the typed views to the superclass
 * and then schedules the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.ReportModel;

public class BannerContainerBinding extends BannerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, so these ids take slots 1 and 2 of the three-slot array built in the
    // public constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bannerMessageView, 1);
    // This id comes from the com.solmetro.gd R class rather than the app's, so the layout must use
    // that same id for the lookup to match.
    sViewsWithIds.put(com.solmetro.gd.R.id.container, 2);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings
   * clears it.
   */
  private long mDirtyFlags = -1L;

  public BannerContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private BannerContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes message view, frame and root in that order, which is slot order 1, 2,
    // 0.
    super(bindingComponent, root, 0, (BannerMessageView) bindings[1],
        (FrameLayout) bindings[2], (ConstraintLayout) bindings[0]
    );
    // Clears the tag that mapBindings used to find this view, so the view is not matched again.
    this.bannerContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags rather than OR-ing into them; 0x2 is the one bit this class uses for a
      // full rebind.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 101 is recognised; any other id returns false, so the caller knows the variable does
    // not belong to this binding.
    if (101 == variableId) {
      setReport((ReportModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setReport(@Nullable ReportModel report) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, which matches the zero passed to the superclass as the
    // local field count.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound from variables, so a pass only resets the flags, after which
    // hasPendingBindings returns false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
