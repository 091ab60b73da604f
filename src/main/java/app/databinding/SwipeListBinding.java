/*
 * Holds final references to a list screen's parts: a RecyclerView, a SwipeRefreshLayout, header
 * and footer layouts, loading and empty frames, a retry button and an included
 * LayoutNewUpdateMessageBinding. Two bindable values, a ColorScheme and a ListTemplateViewModel,
 * are set through abstract setters that a concrete subclass implements. The getters return what
 * those setters stored.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.drawer.ListTemplateViewModel;
import app.theme.ColorScheme;

public abstract class SwipeListBinding extends ViewDataBinding {

	public final Button retryButton;
	public final ConstraintLayout contentLayout;
	public final LinearLayout headerLayout;
	public final FrameLayout loadingFrame;
	public final FrameLayout emptyFrame;
	public final LinearLayout footerLayout;
	public final LayoutNewUpdateMessageBinding toolbarInclude;
	public final RecyclerView itemList;
	public final SwipeRefreshLayout refreshLayout;
	@Bindable
	protected ColorScheme viewModel;
	/**
	 * Protected so that the subclass setter can assign it; getListState returns this same
	 * reference.
	 */
	@Bindable
	protected ListTemplateViewModel listState;

	/**
	 * After the base class receives the binding component, root and observable field count, the
	 * nine references are assigned once and cannot change afterwards.
	 */
	protected SwipeListBinding(Object _bindingComponent, View _root, int _localFieldCount, Button retryButton, ConstraintLayout contentLayout
		, LinearLayout headerLayout, FrameLayout loadingFrame, FrameLayout emptyFrame, LinearLayout footerLayout, LayoutNewUpdateMessageBinding toolbarInclude
		, RecyclerView itemList, SwipeRefreshLayout refreshLayout
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.retryButton = retryButton;
		this.contentLayout = contentLayout;
		this.headerLayout = headerLayout;
		this.loadingFrame = loadingFrame;
		this.emptyFrame = emptyFrame;
		this.footerLayout = footerLayout;
		this.toolbarInclude = toolbarInclude;
		this.itemList = itemList;
		this.refreshLayout = refreshLayout;
	}

	public abstract void setViewModel(ColorScheme viewModel);

	public abstract void setListState(ListTemplateViewModel listState);

  public ColorScheme getViewModel() {
    return viewModel;
  }

  public ListTemplateViewModel getListState() {
    return listState;
  }
}
