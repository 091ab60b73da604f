/*
 * Holds final references to a signature screen's two ConstraintLayouts, its SignatureView, save
 * button and included toolbar binding. It also carries two bindable values, a SignatureViewModel
 * and a ColorScheme. A concrete subclass implements their setters, and the getters return what
 * those setters last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.ui.params.input.image.SignatureView;
import com.zennetec.mobilesky.ui.params.input.image.SignatureViewModel;

public abstract class SignatureBinding extends ViewDataBinding {

	public final ConstraintLayout rootLayout;
	public final ConstraintLayout buttonLayout;
	public final SignatureView signatureView;
	public final FloatingActionButton saveButton;
	public final ToolbarSimpleBinding bannerInclude;
	@Bindable
	protected SignatureViewModel signatureModel;
	@Bindable
	protected ColorScheme viewModel;

	/**
	 * ViewDataBinding receives the binding component, root and observable field count first. The
	 * views are then assigned once to final fields.
	 */
	protected SignatureBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ImageView backgroundImage
		, ConstraintLayout buttonLayout, SignatureView signatureView, FloatingActionButton saveButton, ToolbarSimpleBinding bannerInclude
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.buttonLayout = buttonLayout;
		this.signatureView = signatureView;
		this.saveButton = saveButton;
		this.bannerInclude = bannerInclude;
	}

	public abstract void setViewModel(ColorScheme viewModel);

	/**
	 * The implementing subclass is expected to store the value in signatureModel, which
	 * getSignatureModel returns.
	 */
	public abstract void setSignatureModel(SignatureViewModel signatureModel);

  public SignatureViewModel getSignatureModel() {
    return signatureModel;
  }

  public ColorScheme getViewModel() {
    return viewModel;
  }
}
