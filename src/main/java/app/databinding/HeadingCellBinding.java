/*
 * Binds a heading cell whose background follows a color scheme variable and whose title content
 * description follows the title's own text. A text watcher, installed on a full bind, marks bit
 * 0x2 on every title change, so each edit re-derives the description from the heading format
 * string. Setting the scheme marks bit 0x1. invalidateAll sets 0x4, which covers both derived
 * values and is the only path that installs the watcher.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import colors.ThemePalette;
import app.theme.ColorScheme;
import com.zennetec.velvirex.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class HeadingCellBinding extends CardTitleBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Runs after each title text change; it takes the same lock as the other flag updates so no bit
   * is lost between snapshot and clear.
   */
  private InverseBindingListener textWatcher=new InverseBindingListener() {
    @Override
    public void onChange() {
      synchronized(HeadingCellBinding.this) {
        mDirtyFlags |= 0x2L;
      }
      requestRebind();
    }
  };

  /**
   * Bits: 0x1 section, 0x2 title text changed, 0x4 full invalidation.
   */
  private long mDirtyFlags = -1L;

  public HeadingCellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private HeadingCellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // Zero observed local fields; changes reach this binding only through the setter and the
    // watcher.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        );
    this.root.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 124 is the section variable's bindable id; other ids return false.
    if (124 == variableId) {
      setSection((ColorScheme) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSection(@Nullable ColorScheme Section) {
    this.section = Section;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(124);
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
    int sectionBackgroundColorInt1 = 0;
    java.lang.String titleTextTextAndroidGetLocalizedTextTextViewAndCellSectionTitleA = null;
    CharSequence titleTextGetText = null;
    ThemePalette section = this.section;

    // 0x5 is the section bit or full invalidation; a null section leaves the color at 0.
    if ((dirtyFlags & 0x5L) != 0) {
      if (section != null) {
        sectionBackgroundColorInt1 = section.getBackgroundColor();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // the content description is the heading format applied to the current title text
      titleTextGetText = this.titleText.getText();
      titleTextTextAndroidGetLocalizedTextTextViewAndCellSectionTitleA = String.format(this.titleText.getResources().getString(R.string.heading), titleTextGetText);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // The integer color is wrapped in a drawable before being set as the root background.
      ViewBindingAdapter.setBackground(this.root, Converters.convertColorToDrawable(sectionBackgroundColorInt1));
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // View.setContentDescription exists only from API level 4, hence the guard.
      if(getBuildSdkInt() >= 4) {
        this.titleText.setContentDescription(titleTextTextAndroidGetLocalizedTextTextViewAndCellSectionTitleA);
      }
    }
    // Only bit 0x4 installs the watcher, so a rebind caused by the watcher itself does not install
    // it again. Example: typing into the title sets 0x2, the 0x6 branch refreshes the description,
    // and the 0x5 and 0x4 branches are skipped.
    if ((dirtyFlags & 0x4L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.titleText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textWatcher);
    }
  }
}
