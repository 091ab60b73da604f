/*
 * Declares the binding for a collapsing-toolbar screen that holds a searchable, pull-to-refresh
 * list. It exposes the toolbar, the scroll container, the RecyclerView, the search input, the
 * empty-state text and the refresh layout as final fields. These fields are fixed once in the
 * constructor. A bindable SearchTemplateViewModel is set through the abstract setViewModel, so a
 * subclass controls how changes reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.report.search.SearchTemplateViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class CollapsingListBinding extends ViewDataBinding {

	@Bindable
	protected SearchTemplateViewModel viewModel;
	public final CollapsingToolbarLayout collapsingToolbar;
	public final NestedScrollView scrollView;
	public final RecyclerView list;
	public final EditText searchInput;
	public final CoordinatorLayout coordinator;
	public final TextView emptyText;
	public final SwipeRefreshLayout refreshLayout;
	public final Toolbar toolbar;

	/**
	 * Receives every view that the layout mapped and stores eight of them, in the same order they
	 * are declared. The views are already inflated, so the super call only records the component,
	 * the root and the number of observed fields.
	 */
	protected CollapsingListBinding (Object component, View view, int localFieldCount
			, AppBarLayout appbar
			, CollapsingToolbarLayout collapsingToolbar
			, NestedScrollView scrollView
			, RecyclerView list
			, EditText searchInput
			, LinearLayout searchLayout
			, CoordinatorLayout coordinator
			, ImageView tintBot
			, TextView emptyText
			, SwipeRefreshLayout refreshLayout
			, Toolbar toolbar

		) {
		super(component, view, localFieldCount);
		this.collapsingToolbar = collapsingToolbar;
		this.scrollView = scrollView;
		this.list = list;
		this.searchInput = searchInput;
		this.coordinator = coordinator;
		this.emptyText = emptyText;
		this.refreshLayout = refreshLayout;
		this.toolbar = toolbar;

	}

	public abstract void setViewModel(SearchTemplateViewModel viewModel);

  /**
   * Returns whatever the subclass last stored in setViewModel, and null before the first call.
   */
  public SearchTemplateViewModel getViewModel() {
    return viewModel;
  }
}
