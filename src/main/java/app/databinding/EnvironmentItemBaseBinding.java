/*
 * Declares typed view handles and two bindable variables, an EnvironmentModel and a ColorScheme,
 * for an environment list item. A subclass supplies the views through the constructor and
 * implements the two setters. The getters return whatever was last assigned to the protected
 * fields, which is null until a setter stores a value.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;

public abstract class EnvironmentItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView urlView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView detailView;

  @Bindable
  protected EnvironmentModel environmentModel;

  @Bindable
  protected ColorScheme viewModelState;

  /**
   * Arguments are positional. Of the eleven view arguments only seven are stored: closeButton,
   * deleteButton, disclosureIndicatorView and duplicateButton are accepted but not kept. The four
   * trailing TextView parameters share a type, so swapping two of them still compiles and wires
   * the wrong text field.
   */
  protected EnvironmentItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout closeButton, View deleteButton, View disclosureIndicatorView,
      View duplicateButton, ConstraintLayout rootLayout, AppCompatImageView iconView,
      SwipeLayout swipeLayout, TextView nameView, TextView urlView, TextView statusView,
      TextView detailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.swipeLayout = swipeLayout;
    this.nameView = nameView;
    this.urlView = urlView;
    this.statusView = statusView;
    this.detailView = detailView;
  }

  /**
   * Nothing here stores the value, so getEnvironmentModel reflects only what an implementation
   * writes to environmentModel.
   */
  public abstract void setEnvironmentModel(@Nullable EnvironmentModel environmentModel);

  /**
   * The same holds for viewModelState: getViewModelState returns only what an implementation
   * assigns to that field.
   */
  public abstract void setViewModelState(@Nullable ColorScheme viewModelState);

  public EnvironmentModel getEnvironmentModel() {
    return environmentModel;
  }

  public ColorScheme getViewModelState() {
    return viewModelState;
  }
}
