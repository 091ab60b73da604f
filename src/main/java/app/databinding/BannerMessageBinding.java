/*
 * Holds final references to the views of a screen with a list and a banner, plus two bindable
 * values: a ColorScheme named viewModel and a FoldersViewModel named uiState. How these values
 * reach the views is left to a concrete subclass, which implements the two abstract setters. The
 * getters return whatever those setters last stored in the protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.folders.FoldersViewModel;
import app.theme.ColorScheme;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;

public abstract class BannerMessageBinding extends ViewDataBinding {

	public final FrameLayout emptyFrame;
	public final LinearLayout contentList;
	public final RecyclerView recyclerView;
	public final ToolbarSimpleBinding actionBanner;
	public final com.zennetec.sdk.mam.ui.views.TextView titleView;
	/**
	 * Protected so that the subclass setter can assign it; getViewModel returns this reference
	 * unchanged.
	 */
	@Bindable
	protected ColorScheme viewModel;
	@Bindable
	protected FoldersViewModel uiState;


	/**
	 * The binding component, root view and observable field count go to ViewDataBinding first. The
	 * views are then stored once in final fields that cannot be reassigned later.
	 */
	protected BannerMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
		, FrameLayout emptyFrame
		, LinearLayout contentList
		, BannerMessageView bannerMessageView
		, RecyclerView recyclerView
		, ToolbarSimpleBinding actionBanner
		, com.zennetec.sdk.mam.ui.views.TextView titleView
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.emptyFrame = emptyFrame;
		this.contentList = contentList;
		this.recyclerView = recyclerView;
		this.actionBanner = actionBanner;
		this.titleView = titleView;
	}

	public abstract void setUiState(FoldersViewModel uiState);

	public abstract void setViewModel(ColorScheme viewModel);

  public ColorScheme getViewModel() {
    return viewModel;
  }

  public FoldersViewModel getUiState() {
    return uiState;
  }
}
