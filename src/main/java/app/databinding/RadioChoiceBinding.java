/*
 * Concrete binding for a three-option radio layout that tints the background of all three radio
 * buttons with the view model's tint colour. setViewModel stores the model, marks bit 0x1 dirty
 * and requests a rebind, while invalidateAll marks bit 0x2. executeBindings later copies and
 * clears those bits under the lock and applies the tint if either is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import colors.ThemePalette;
import app.theme.ColorScheme;
import com.solmetro.gd.R;

public class RadioChoiceBinding extends RadioOptionsBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * Maps the ids of untagged views to their slots in the bindings array; slots 0 to 3 are the root
   * and the three options, which are found through their binding tags instead.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();

  /**
   * Starts with every bit set, so hasPendingBindings reports true until executeBindings first
   * clears it.
   */
  private long dirtyFlags = -1L;

  static {
    viewIds.put(R.id.title, 4);
    viewIds.put(com.zennetec.requestor.mam.blackberry.R.id.radioGroup1, 5);
    viewIds.put(com.zennetec.requestor.mam.blackberry.R.id.divider, 6);
  }

  public RadioChoiceBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
            mapBindings(bindingComponent, root, 7, INCLUDES, viewIds));
  }

  private RadioChoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0] ,
              (android.view.View) bindings[6]
              , (android.widget.RadioButton) bindings[1]
              , (android.widget.RadioButton) bindings[2]
              , (android.widget.RadioButton) bindings[3]
              , (android.widget.RadioGroup) bindings[5]
              , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
    );
    this.rootLayout.setTag(null);
    this.firstOption.setTag(null);
    this.secondOption.setTag(null);
    this.thirdOption.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so there is never a field change
    // to react to.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 124 is the only variable id this binding accepts, and it is taken as the view model; any
    // other id returns false.
    if (124 == variableId) {
        setViewModel((ColorScheme) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ColorScheme ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(124);
    // The view model is held by the ThemePalette type when bindings run.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags in one locked step means a setter running meanwhile leaves
    // its bit for the next pass instead of losing it.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    int viewModelTintColor = 0;
    ThemePalette ViewModel = mViewModel;

    // Mask 0x3 covers both the view-model bit and the invalidate-all bit. After construction the
    // flags are 0x2, so 0x2 & 0x3 is nonzero and the tint is applied; a null view model leaves the
    // tint at 0.
    if ((dirtyFlags & 0x3L) != 0) {
            if (ViewModel != null) {
                viewModelTintColor = ViewModel.getTintColor();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Background tint lists are applied only when the build SDK is 21 or higher; on older
        // builds the options keep their default background.
        if(getBuildSdkInt() >= 21) {
            // api target 21

            this.firstOption.setBackgroundTintList(Converters.convertColorToColorStateList(viewModelTintColor));
            this.secondOption.setBackgroundTintList(Converters.convertColorToColorStateList(viewModelTintColor));
            this.thirdOption.setBackgroundTintList(Converters.convertColorToColorStateList(viewModelTintColor));
        }
    }
  }
}
