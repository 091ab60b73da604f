/*
 * Declares the binding for the custom-map parameter item. It joins an MPIMapView with a side panel
 * of lists, a footer range panel, a progress view and an included error binding. Two bindable
 * variables drive it: a CustomMapViewModel and a ThemePalette. Both have abstract setters, so a
 * subclass applies them to the views. The static inflate methods are the entry point: they build
 * the item_parameter_custom_map layout and return it cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.parameter.custommap.CustomMapViewModel;
import colors.ThemePalette;
import com.dalrorix.sdk.MPIMapView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class CustomMapParameterBinding extends ViewDataBinding {

	@Bindable
	protected CustomMapViewModel customMapModel;
	@Bindable
	protected ThemePalette model;
	public final AppCompatButton saveButton;
	public final ConstraintLayout mapContainer;
	public final TextView titleText;
	public final RecyclerView list;
	public final View divider;
	public final ConstraintLayout panel;
	public final RecyclerView secondaryList;
	public final CustomMapErrorBinding mapInfo;
	public final MPIMapView mapView;
	public final View overlay;
	public final ImageView icon;
	public final ProgressView progress;
	public final ConstraintLayout footer;
	public final AppCompatButton cancelButton;
	public final RecyclerView optionList;

	/**
	 * Several fields take arguments whose names differ from the field names. titleText holds
	 * value, list holds recyclerView, and secondaryList holds recyclerView2. icon holds pinArrow,
	 * footer holds rangePanel, cancelButton holds rangePanelButton, and optionList holds
	 * rangePanelRecycler. Keep this mapping intact when the layout changes.
	 */
	protected CustomMapParameterBinding (Object component, View view, int localFieldCount

			, AppCompatButton saveButton
			, TextView label
			, ConstraintLayout mapContainer
			, ImageView map
			, TextView titleText
			, TextView value
			, RecyclerView recyclerView
			, View divider
			, Guideline guideline
			, ConstraintLayout panel
			, RecyclerView recyclerView2
			, CustomMapErrorBinding mapInfo
			, MPIMapView mapView
			, View overlay
			, ImageView pinArrow
			, ProgressView progress
			, ConstraintLayout rangePanel
			, AppCompatButton rangePanelButton
			, RecyclerView rangePanelRecycler

		) {
		super(component, view, localFieldCount);
		this.saveButton = saveButton;
		this.mapContainer = mapContainer;
		this.titleText = value;
		this.list = recyclerView;
		this.divider = divider;
		this.panel = panel;
		this.secondaryList = recyclerView2;
		this.mapInfo = mapInfo;
		this.mapView = mapView;
		this.overlay = overlay;
		this.icon = pinArrow;
		this.progress = progress;
		this.footer = rangePanel;
		this.cancelButton = rangePanelButton;
		this.optionList = rangePanelRecycler;

	}

	public abstract void setModel(ThemePalette model);

	public abstract void setCustomMapModel(CustomMapViewModel customMapModel);

	/**
	 * Delegates to the four-argument form with the process-wide default component from
	 * DataBindingUtil. The boolean follows LayoutInflater: true attaches the inflated tree to
	 * viewGroup.
	 */
	public static CustomMapParameterBinding  inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean root) {
		return CustomMapParameterBinding.inflate( inflater, viewGroup, root, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * The cast relies on item_parameter_custom_map being bound to this class. If the layout is
	 * bound to a different class, the cast fails with ClassCastException.
	 */
	@Deprecated
	public static CustomMapParameterBinding  inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean root, Object component) {
		return (CustomMapParameterBinding)
				ViewDataBinding.inflateInternal( inflater, R.layout.item_parameter_custom_map,
				viewGroup, root, component);
	}

  /**
   * Both getters return the last values given to the abstract setters, and null before those
   * setters run.
   */
  public CustomMapViewModel getCustomMapModel() {
    return customMapModel;
  }

  public ThemePalette getModel() {
    return model;
  }
}
