/*
 * Holds final references to a summary layout's two labels, a legend layout, two included
 * ButtonBarBinding rows and an included toolbar binding. The one bindable value is a ColorScheme;
 * a concrete subclass implements setViewModel, and getViewModel returns what it stored.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class SummaryBinding extends ViewDataBinding {

	public final ConstraintLayout rootLayout;
	public final TextView networkLabel;
	public final TextView serverLabel;
	public final ConstraintLayout legendLayout;
	public final ButtonBarBinding serverRow;
	public final ButtonBarBinding webRow;
	public final ToolbarLayoutBinding toolbarInclude;
	@Bindable
	protected ColorScheme viewModel;

	/**
	 * All references are fixed at construction. The two rows and the toolbar arrive as child
	 * bindings, not as plain views.
	 */
	protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, TextView networkLabel
		, TextView serverLabel, ConstraintLayout legendLayout, ButtonBarBinding serverRow, ButtonBarBinding webRow, ToolbarLayoutBinding toolbarInclude
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.networkLabel = networkLabel;
		this.serverLabel = serverLabel;
		this.legendLayout = legendLayout;
		this.serverRow = serverRow;
		this.webRow = webRow;
		this.toolbarInclude = toolbarInclude;
	}

	public abstract void setViewModel(ColorScheme viewModel);

  public ColorScheme getViewModel() {
    return viewModel;
  }
}
