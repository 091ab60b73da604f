/*
 * Abstract base for the simple toolbar layout's binding. The generated constructor hands over the
 * title, subtitle and toolbar views, and the class also holds two bindable inputs: a ColorScheme
 * and an expanded flag. Subclasses implement the setters, which store the values that the getters
 * here read back.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Toolbar binding driven by mViewModel and mExpanded; rightBottomToolbar is accepted but not
 * stored.
 */
public abstract class ToolbarSimpleBinding extends ViewDataBinding {
  /**
   * The three views arrive already looked up, so these final fields stay fixed for the binding's
   * life.
   */
  public final TextView title;

  public final TextView subtitle;

  public final Toolbar toolbar;

  /**
   * Null until a subclass's setViewModel stores a scheme; getViewModel returns whatever was stored
   * last.
   */
  @Bindable
  protected ColorScheme mViewModel;

  /**
   * Primitive boolean, so it starts false until setExpanded is called.
   */
  @Bindable
  protected boolean mExpanded;

  protected ToolbarSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView subtitle, Toolbar toolbar, ConstraintLayout rightBottomToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
  }

  /**
   * Concrete bindings store the model and request a rebind.
   */
  public abstract void setViewModel(ColorScheme viewModel);

  public abstract void setExpanded(boolean expanded);

  public ColorScheme getViewModel() {
    return mViewModel;
  }

  public boolean isExpanded() {
    return mExpanded;
  }
}
