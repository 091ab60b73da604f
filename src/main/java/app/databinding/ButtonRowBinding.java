/*
 * Abstract data-binding base for a row with a title and an action button, exposing three views as
 * public fields and a bindable ColorScheme. setViewModel here only stores the scheme; it sets no
 * dirty flag and requests no rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;

public abstract class ButtonRowBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final Button actionButton;

  public final TextView titleView;

  @Bindable
  protected ColorScheme mViewModel;

  protected ButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnInstall, ConstraintLayout rootLayout, Button actionButton,
      TextView productName, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.titleView = titleView;
  }

  public ColorScheme getViewModel() {
    return mViewModel;
  }

  public void setViewModel(ColorScheme viewModel) {
    mViewModel = viewModel;
  }
}
