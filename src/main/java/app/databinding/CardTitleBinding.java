/*
 * Declares the binding for a card title: it holds the root layout and title text view and a
 * bindable colour scheme named section, which subclasses store and apply through setSection while
 * getSection returns the last value held.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class CardTitleBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  public final TextView titleText;

  /**
   * Null until a subclass's setSection stores a value; getSection simply reads it back.
   */
  @Bindable
  protected ColorScheme section;

  protected CardTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.titleText = titleText;
  }

  public abstract void setSection(ColorScheme section);

  public ColorScheme getSection() {
    return section;
  }
}
