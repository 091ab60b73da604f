/*
 * Abstract binding for the ranking parameter modal layout. It holds the description view, icon,
 * title, subtitle and root layout, plus two bindable variables: the parameter state listener and
 * the Input, whose abstract setters a concrete subclass implements. Callers create it through the
 * static inflate methods and read the variables back through the getters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.injection.ParameterActionListener;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public abstract class ParameterRankingModalBinding extends ViewDataBinding {
  public final ParameterInputDescriptionView descriptionView;

  public final ImageView icon;

  public final TextView subtitle;

  public final TextView title;

  public final ConstraintLayout root;

  /**
   * Written only by subclass setters. getParameterState returns whatever was last stored, or null
   * before anything is set.
   */
  @Bindable
  protected ParameterActionListener mParameterState;

  @Bindable
  protected Input mInput;

  protected ParameterRankingModalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dismissView, AppCompatImageView dismissButton,
      ParameterInputDescriptionView descriptionView, ImageView icon, TextView title,
      TextView subtitle, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionView = descriptionView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.root = root;
  }

  public abstract void setParameterState(ParameterActionListener parameterState);

  public abstract void setInput(Input input);

  public static ParameterRankingModalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParameterRankingModalBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the item_parameter_modal_ranking layout and returns the binding created for it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ParameterRankingModalBinding>inflateInternal(inflater, R.layout.item_parameter_modal_ranking, root, attachToRoot, component);
  }

  public ParameterActionListener getParameterState() {
    return mParameterState;
  }

  /**
   * Returns the stored Input, which is null until a subclass setter stores one.
   */
  public Input getInput() {
    return mInput;
  }
}
