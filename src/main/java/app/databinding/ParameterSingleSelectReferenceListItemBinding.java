/*
 * Declares the three views of a themed radio-button row and the ColorScheme it is drawn with. A
 * generated subclass maps the views and passes them to the constructor, and it implements
 * setViewModel to store the scheme and schedule a rebind. getViewModel only returns what was last
 * stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

/**
 * Base binding for a radio row themed by a ColorScheme; the subclass applies the value set by
 * setViewModel.
 */
public abstract class ParameterSingleSelectReferenceListItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final AppCompatRadioButton radioButton;
  @NonNull
  public final FrameLayout radioContainer;
  /**
   * Only the subclass setter writes this field, and it stays null until a scheme is set, so
   * getViewModel can return null.
   */
  @Bindable
  protected ColorScheme mViewModel;

  /**
   * The arguments must come in the order the subclass reads them from its bindings array.
   */
  protected ParameterSingleSelectReferenceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root,
      AppCompatRadioButton radioButton,
      FrameLayout radioContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.radioButton = radioButton;
    this.radioContainer = radioContainer;
  }

  public abstract void setViewModel(@Nullable ColorScheme ViewModel);

  public ColorScheme getViewModel() {
    return mViewModel;
  }
}
