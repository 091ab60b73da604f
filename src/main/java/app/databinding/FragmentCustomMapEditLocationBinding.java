/*
 * Abstract base binding for the fragment_custom_map_edit_location layout. It holds the map view,
 * two buttons, a recycler view, a progress view, an empty view and an included header binding,
 * plus three bindable variables. The abstract setters are where a subclass stores the colour
 * scheme and the two view models. The getters return whatever was last stored, including null. The
 * inflate overloads reach the concrete binding through the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dalrorix.sdk.MPIMapView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.blackberry.R;

import app.theme.ColorScheme;
import custommap.CustomMapViewModel;
import custommap.CustomMapEditLocationViewModel;

/**
 * Base binding for the fragment_custom_map_edit_location layout. Subclasses implement the three
 * setters and decide which dirty flags each one marks.
 */
public abstract class FragmentCustomMapEditLocationBinding extends ViewDataBinding {
  /**
   * The public final view references are assigned once in the constructor and stay fixed for the
   * binding's lifetime.
   */
  @NonNull
  public final AppCompatImageButton locationButton;

  @NonNull
  public final MPIMapView editLocationMapView;

  @NonNull
  public final MaterialButton pinToggleButton;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView floorRecycler;

  @NonNull
  public final ProgressView progressView;

  /**
   * Protected so a subclass setter can write it directly; the matching getter reads it back
   * unchanged.
   */
  @Bindable
  protected ColorScheme themeColors;

  @Bindable
  protected CustomMapViewModel parentViewModel;

  @Bindable
  protected CustomMapEditLocationViewModel editLocationViewModel;

  /**
   * Kept as a binding rather than a view, so the header's views are reached through that binding's
   * own fields.
   */
  @NonNull
  public final ScreenHeaderBinding nodeButtons;

  /**
   * Arguments are positional and must match the subclass call. The int is handed to
   * ViewDataBinding as the number of local fields it observes for changes.
   */
  protected FragmentCustomMapEditLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton locationButton, MPIMapView mapView, MaterialButton pinToggleButton,
      ConstraintLayout rootLayout, View emptyView, RecyclerView recyclerView,
      ProgressView progressView, ScreenHeaderBinding nodeButtons) {
    // Must run before the field assignments, as Java requires for a super constructor call.
    super(_bindingComponent, _root, _localFieldCount);
    // The parameter names differ from the field names: mapView is stored as editLocationMapView,
    // rootLayout as panel and recyclerView as floorRecycler.
    this.locationButton = locationButton;
    this.editLocationMapView = mapView;
    this.pinToggleButton = pinToggleButton;
    this.panel = rootLayout;
    this.emptyView = emptyView;
    this.floorRecycler = recyclerView;
    this.progressView = progressView;
    this.nodeButtons = nodeButtons;
  }

  /**
   * All three setters accept null, so the layout must tolerate a missing scheme, settings or
   * state.
   */
  public abstract void setThemeColors(@Nullable ColorScheme themeColors);

  public abstract void setParentViewModel(@Nullable CustomMapViewModel parentViewModel);

  public abstract void setEditLocationViewModel(@Nullable CustomMapEditLocationViewModel editLocationViewModel);

  /**
   * Inflates with whatever default component was registered through DataBindingUtil.
   */
  public static FragmentCustomMapEditLocationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. The three-argument overload is the path that fills in the default
   * component.
   */
  @Deprecated
  public static FragmentCustomMapEditLocationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The layout id fixes which binding class is returned. Pointing it at another layout breaks
    // the cast to this type.
    return ViewDataBinding.<FragmentCustomMapEditLocationBinding>inflateInternal(inflater, R.layout.fragment_custom_map_edit_location, root, attachToRoot, component);
  }

  /**
   * Returns null until a scheme has been stored.
   */
  public ColorScheme getThemeColors() {
    return themeColors;
  }

  public CustomMapViewModel getParentViewModel() {
    return parentViewModel;
  }

  public CustomMapEditLocationViewModel getEditLocationViewModel() {
    return editLocationViewModel;
  }
}
