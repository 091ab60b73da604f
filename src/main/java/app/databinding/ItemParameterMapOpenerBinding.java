/*
 * Holds the views of a map-opener row and three bindable variables: presenter, input and map
 * model. The class is abstract, so a subclass passes the mapped views to the constructor and
 * implements the three setters. The getters only return the protected fields, so they reflect
 * whatever those setters store there.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

import app.injection.ParameterActionListener;

/**
 * Binding base of item_parameter_custom_map_modal_opener: the input's label and placeholder, its
 * mandatory mark and the chevron shown once the map model has loaded.
 */
public abstract class ItemParameterMapOpenerBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  public final View divider;

  public final AppCompatImageView chevron;

  public final AppCompatImageView icon;

  public final TextView subtitle;

  public final TextView title;

  /**
   * The bindable fields start as null and stay null until a setter runs, so every getter may
   * return null.
   */
  @Bindable
  protected ParameterActionListener mPresenter;

  @Bindable
  protected Input mInput;

  @Bindable
  protected OfflineModeController mMapModel;

  /**
   * Passes the binding component, root and local field count up to ViewDataBinding before storing
   * the six views, which are final and fixed for the life of the binding.
   */
  protected ItemParameterMapOpenerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, View divider, AppCompatImageView chevron, AppCompatImageView icon,
      TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.divider = divider;
    this.chevron = chevron;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setPresenter(@Nullable ParameterActionListener presenter);

  public abstract void setInput(@Nullable Input input);

  public abstract void setMapModel(@Nullable OfflineModeController mapModel);

  @Nullable
  public ParameterActionListener getPresenter() {
    return mPresenter;
  }

  @Nullable
  public Input getInput() {
    return mInput;
  }

  @Nullable
  public OfflineModeController getMapModel() {
    return mMapModel;
  }
}
