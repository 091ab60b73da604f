/*
 * Binds the custom map parameter screen. The layout combines a map view, three recycler lists for
 * options, items and a summary, a progress view, and a footer with cancel and next buttons. It
 * also contains two nested bindings, one for the toolbar and one for the side menu. Two bindable
 * values feed it: a CustomMapViewModel named parameter and a ColorScheme named viewModel. inflate
 * builds the binding from fragment_parameter_custom_map_template, and the three-argument form uses
 * the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ParameterCustomMapTemplateBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton cancelButton;

  /**
   * A nested binding for the included toolbar layout, so its own views are reached through it.
   */
  @NonNull
  public final ToolbarParameterCustomMapBinding toolbar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  /**
   * The list of options. itemList and summaryList are the other two lists, so an adapter change
   * has to target the right field.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView optionList;

  @NonNull
  public final View divider;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView itemList;

  /**
   * A nested binding of type CustomMapErrorBinding, exposed under the name sideMenu.
   */
  @NonNull
  public final CustomMapErrorBinding sideMenu;

  /**
   * The map view from an external map library, placed in the content area.
   */
  @NonNull
  public final com.dalrorix.sdk.MPIMapView mapView;

  @NonNull
  public final View overlay;

  @NonNull
  public final android.widget.ImageView iconView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  /**
   * The progress indicator, shown in this layout next to the map and the lists.
   */
  @NonNull
  public final com.zennetec.nowviews.ProgressView progressView;

  /**
   * Holds the footer, which contains the cancel and next buttons.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton nextButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView summaryList;

  /**
   * The screen state model for the custom map parameter. It stays null until it is set.
   */
  @Bindable
  protected app.parameter.custommap.CustomMapViewModel mParameter;

  /**
   * Despite its name, this holds a ColorScheme, not a screen model.
   */
  @Bindable
  protected app.theme.ColorScheme mViewModel;

  /**
   * Of the 22 views passed in, 16 are stored. Arguments such as textView2, imageView12,
   * errorMessage and guideline have no field here, so changing the parameter order would silently
   * reassign views.
   */
  protected ParameterCustomMapTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatButton cancelButton,
      ToolbarParameterCustomMapBinding toolbar, TextView textView2,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.ImageView imageView12,
      TextView errorMessage, TextView titleView,
      androidx.recyclerview.widget.RecyclerView optionList, View divider, androidx.constraintlayout.widget.Guideline guideline,
      androidx.recyclerview.widget.RecyclerView itemList, CustomMapErrorBinding sideMenu,
      com.dalrorix.sdk.MPIMapView mapView, View overlay, android.widget.ImageView iconView,
      androidx.constraintlayout.widget.ConstraintLayout contentLayout, com.zennetec.nowviews.ProgressView progressView,
      androidx.constraintlayout.widget.ConstraintLayout footerLayout,
      androidx.appcompat.widget.AppCompatButton nextButton,
      androidx.recyclerview.widget.RecyclerView summaryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.toolbar = toolbar;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.optionList = optionList;
    this.divider = divider;
    this.itemList = itemList;
    this.sideMenu = sideMenu;
    this.mapView = mapView;
    this.overlay = overlay;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.progressView = progressView;
    this.footerLayout = footerLayout;
    this.nextButton = nextButton;
    this.summaryList = summaryList;
  }

  /**
   * Subclasses implement these setters, and both accept null.
   */
  public abstract void setParameter(@Nullable app.parameter.custommap.CustomMapViewModel Parameter);

  public abstract void setViewModel(@Nullable app.theme.ColorScheme ViewModel);

  /**
   * Forwards to the four-argument form with DataBindingUtil's default component.
   */
  @NonNull
  public static ParameterCustomMapTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParameterCustomMapTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the inflated binding to this type. The layout must map to this class.
    return (ParameterCustomMapTemplateBinding) ViewDataBinding.inflateInternal(inflater, com.zennetec.requestor.mam.blackberry.R.layout.fragment_parameter_custom_map_template, root, attachToRoot, component);
  }

  /**
   * Returns the last stored CustomMapViewModel, or null.
   */
  public app.parameter.custommap.CustomMapViewModel getParameter() {
    return mParameter;
  }

  /**
   * Returns the ColorScheme stored under the viewModel name, or null.
   */
  public app.theme.ColorScheme getViewModel() {
    return mViewModel;
  }
}
