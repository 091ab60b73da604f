/*
 * Binds a signature sheet layout to a ColorScheme template and drives one included footer_button
 * layout held as headerBinding. setTemplate and changes of the included binding OR bits into
 * dirtyFlags. executeBindings themes two image buttons from the template, passes the template's
 * text color to the included binding's setters, and then runs the included binding's pending work.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each forward to headerBinding so the
 * parent and the included layout stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.params.input.image.SignatureView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import binding2.ViewBindingAdapters;

public class SignatureFragmentBinding extends SignSheetBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The array has 10 slots; slot 1 (contentRoot) includes footer_button, whose binding is placed
    // in slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, 
            new String[] {"footer_button"},
            new int[] {4}, 
            new int[] {R.layout.footer_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleTextView, 5);
    sViewsWithIds.put(R.id.divider, 6);
    sViewsWithIds.put(R.id.signatureView, 7);
    sViewsWithIds.put(com.solmetro.gd.R.id.text, 8);
    sViewsWithIds.put(R.id.signature_image_view, 9);
  }

  private final FrameLayout frameRoot;
  private final ConstraintLayout contentRoot;
  /**
   * 0x1 means the included binding changed, 0x2 that the template was set and 0x4 invalidate-all;
   * -1 lasts only until the constructor's invalidateAll.
   */
  private long dirtyFlags = -1L;

  public SignatureFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SignatureFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There is 1 local field, the included binding, which setContainedBinding below registers as
    // field 0.
    super(bindingComponent, root, 1
        , (AppCompatImageView) bindings[3]
        , (View) bindings[6]
        , (AppCompatImageView) bindings[2]
        , (ImageView) bindings[9]
        , (SignatureView) bindings[7]
        , (ButtonBarBinding) bindings[4]
        , (TextView) bindings[8]
        , (TextView) bindings[5]
        );
    this.closeButton.setTag(null);
    this.clearButton.setTag(null);
    this.frameRoot = (FrameLayout) bindings[0];
    this.frameRoot.setTag(null);
    this.contentRoot = (ConstraintLayout) bindings[1];
    this.contentRoot.setTag(null);
    // Registers the included binding as an observed child so its changes reach onFieldChange with
    // id 0.
    setContainedBinding(this.headerBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The nested binding keeps its own flags, so it has to be invalidated separately here.
        dirtyFlags = 4L;
    }
    headerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // A pending nested binding also counts, so anything waiting for this binding to settle waits
    // for the footer too.
    if (headerBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 124 is the id for the template variable, also sent to notifyPropertyChanged; other ids
    // return false.
    if (124 == variableId) {
      setTemplate((ColorScheme) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTemplate(ColorScheme Template) {
    this.template = Template;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarding ties LiveData observed by the included layout to the same lifecycle as this
    // layout.
    headerBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onFooterChanged((ButtonBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onFooterChanged(ButtonBarBinding Footer, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              // executeBindings has no branch for bit 0x1; the bit makes hasPendingBindings report
              // true and, with the true return, leads to a rebind whose executeBindingsOn call
              // refreshes the included binding.
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ColorScheme template = this.template;
    int templateTextColor = 0;

    // 0x6 means the template was set or invalidate-all. With a null template the color stays 0,
    // and that 0 is what the included binding receives.
    if (((dirtyFlags & 0x6L) != 0) && (template != null)) {
      templateTextColor = template.getTextColor();
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Called even when the template is null; the adapter receives null in that case.
      ViewBindingAdapters.applyImageViewTheme(this.closeButton, template);
      ViewBindingAdapters.applyImageViewTheme(this.clearButton, template);
      this.headerBinding.setTitleRes(templateTextColor);
      this.headerBinding.setSubtitleRes(templateTextColor);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Runs only on the first pass or after invalidateAll; a template change alone leaves the
      // icon value as it was.
      this.headerBinding.setIconRes(-1);
    }
    // Runs after the setters above so the included layout applies the values set in this same
    // pass.
    executeBindingsOn(headerBinding);
  }
}
