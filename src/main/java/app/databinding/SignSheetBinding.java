/*
 * Abstract data-binding holder for a signature bottom sheet that keeps the close, clear and
 * confirm controls, the SignatureView, the hint text and the included header binding as public
 * final fields, with one observable ColorScheme template. The static inflate methods build it: the
 * three-argument form supplies the default binding component and delegates to the four-argument
 * form, which inflates the dialog_sign_bottom_sheet layout into this binding type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.params.input.image.SignatureView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;

public abstract class SignSheetBinding extends ViewDataBinding {
  @Bindable
  protected ColorScheme template;

  public final AppCompatImageView closeButton;

  public final AppCompatImageView clearButton;

  public final SignatureView signatureView;

  public final ButtonBarBinding headerBinding;

  public final TextView signHint;

  public final TextView confirmButton;

  protected SignSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeButton, View headerHandler, AppCompatImageView clearButton,
      ImageView headerBackground, SignatureView signatureView, ButtonBarBinding headerBinding,
      TextView signHint, TextView confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.clearButton = clearButton;
    this.signatureView = signatureView;
    this.headerBinding = headerBinding;
    this.signHint = signHint;
    this.confirmButton = confirmButton;
  }

  public static SignSheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil.setDefaultComponent installed, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignSheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // the layout parameters.
    return ViewDataBinding.<SignSheetBinding>inflateInternal(inflater, R.layout.dialog_sign_bottom_sheet, root, attachToRoot, component);
  }

  public abstract void setTemplate(ColorScheme template);

  public ColorScheme getTemplate() {
    return template;
  }
}
