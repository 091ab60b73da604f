/*
 * Declares the binding for a radio button item, holding the radio button and its root layout. A
 * bindable colour scheme, model, can be read through getModel, but no setter for it is declared
 * here.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

public abstract class RadioButtonItemBinding extends ViewDataBinding {
  public final AppCompatRadioButton radioButton;

  public final ConstraintLayout root;

  @Bindable
  protected ColorScheme model;

  protected RadioButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton radioButton, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.root = root;
  }

  public ColorScheme getModel() {
    return model;
  }
}
