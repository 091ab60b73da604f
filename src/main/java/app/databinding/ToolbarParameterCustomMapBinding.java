/*
 * Abstract binding for a toolbar with a title, a back image and a themed background. The
 * constructor keeps three of the passed views in final fields. The color scheme lives in
 * viewModel, which a subclass's setViewModel writes and getViewModel reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base class holding the toolbar views and the bindable color scheme used to theme them.
 */
public abstract class ToolbarParameterCustomMapBinding extends ViewDataBinding {
  // views
  public final TextView titleTextView;
  public final Toolbar toolbar;
  public final ImageView backImageView;
  // variables
  @Bindable
  protected ColorScheme viewModel;

  /**
   * Only the title, toolbar and back image are kept as fields; extraInfo and titleLayout are
   * passed in but not stored.
   */
  protected ToolbarParameterCustomMapBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView extraInfo,
      TextView titleTextView, Toolbar toolbar, ImageView backImageView, ConstraintLayout titleLayout) {
    // The binding component, root and local field count are forwarded to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.backImageView = backImageView;
  }
  /**
   * Subclasses store the scheme and schedule a rebind.
   */
  public abstract void setViewModel(ColorScheme viewModel);

  /**
   * Returns null until setViewModel has been called.
   */
  public ColorScheme getViewModel() {
    return viewModel;
  }
}
