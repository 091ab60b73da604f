/*
 * Abstract data-binding base for the custom map template screen: it holds views of
 * fragment_custom_map_template as public final fields, plus an included toolbar binding, and
 * declares three bindable variables whose setters a concrete subclass implements. Callers obtain
 * an instance through inflate, which hands inflation to ViewDataBinding.inflateInternal with that
 * layout resource. The getters return whatever the subclass's setters last stored, or null before
 * any set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.button.MaterialButton;
import com.dalrorix.sdk.MPIMapView;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;
import custommap.CustomMapTemplateViewModel;
import custommap.CustomMapViewModel;

public abstract class CustomMapFragmentBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final ImageView logoView;

  /**
   * This is a nested binding for an included layout rather than a view, so its variables and
   * pending bindings are reached through this object.
   */
  public final CustomMapItemBinding toolbarLayout;

  public final ConstraintLayout contentLayout;

  public final FrameLayout mapContainer;

  public final View currentLocation;

  public final ConstraintLayout controlsLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final MaterialButton primaryButton;

  public final View separator;

  public final DrawerLayout drawerLayout;

  public final TextView titleView;

  public final MaterialButton secondaryButton;

  public final CoordinatorLayout bottomCoordinator;

  public final MPIMapView mapView;

  public final TextView subtitleView;

  public final LinearLayout buttonRow;

  public final TextView nextStep;

  public final View scrim;

  public final ImageView locationIcon;

  public final Spinner floorSpinner;

  public final ProgressView loadingView;

  @Bindable
  protected CustomMapTemplateViewModel mapState;

  @Bindable
  protected CustomMapViewModel viewState;

  @Bindable
  protected ColorScheme item;

  protected CustomMapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageView logoView, BannerMessageView bannerMessageView,
      CustomMapItemBinding toolbarLayout, ConstraintLayout contentLayout, FrameLayout mapContainer,
      View currentLocation, ConstraintLayout controlsLayout, CoordinatorLayout coordinatorLayout,
      MaterialButton primaryButton, View separator, DrawerLayout drawerLayout, TextView titleView,
      MaterialButton secondaryButton, ProgressView progressView, Barrier barrier,
      CoordinatorLayout bottomCoordinator, TextView titleText, ConstraintLayout viewContent,
      MPIMapView mapView, TextView subtitleView, LinearLayout buttonRow, TextView nextStep,
      View scrim, ImageView locationIcon, Spinner floorSpinner, ProgressView loadingView,
      Barrier cameraButtonBarrier) {
    // _localFieldCount is the number of observables the subclass registers, passed straight to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.logoView = logoView;
    this.toolbarLayout = toolbarLayout;
    this.contentLayout = contentLayout;
    this.mapContainer = mapContainer;
    this.currentLocation = currentLocation;
    this.controlsLayout = controlsLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.primaryButton = primaryButton;
    this.separator = separator;
    this.drawerLayout = drawerLayout;
    this.titleView = titleView;
    this.secondaryButton = secondaryButton;
    this.bottomCoordinator = bottomCoordinator;
    this.mapView = mapView;
    this.subtitleView = subtitleView;
    this.buttonRow = buttonRow;
    this.nextStep = nextStep;
    this.scrim = scrim;
    this.locationIcon = locationIcon;
    this.floorSpinner = floorSpinner;
    this.loadingView = loadingView;
  }

  /**
   * Abstract so the subclass can mark its flags dirty and request a rebind along with storing the
   * value.
   */
  public abstract void setItem(ColorScheme item);

  public abstract void setMapState(CustomMapTemplateViewModel mapState);

  public abstract void setViewState(CustomMapViewModel viewState);

  public static CustomMapFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomMapFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    // The layout resource fixes which views exist; the result is a subclass of this type mapped
    // from that layout, with the Object component forwarded unchanged.
    return ViewDataBinding.<CustomMapFragmentBinding>inflateInternal(inflater, R.layout.fragment_custom_map_template, root, attachToRoot, component);
  }

  public CustomMapTemplateViewModel getMapState() {
    return mapState;
  }

  public CustomMapViewModel getViewState() {
    return viewState;
  }

  public ColorScheme getItem() {
    return item;
  }
}
