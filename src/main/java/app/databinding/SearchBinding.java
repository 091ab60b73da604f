/*
 * Declares the views of a search screen together with two bindable variables, a search category
 * and a color model. The views are chips in a horizontal scroll view, two lists, header, count and
 * hint texts, a progress view and an empty-state layout. Subclasses implement the two setters.
 * Each variable has a pair of getters that return the same field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.zennetec.mobilesky.ui.search.GlobalSearchViewModel;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.theme.ColorScheme;

public abstract class SearchBinding extends ViewDataBinding {
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final ProgressView progressView;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ConstraintLayout emptyStateLayout;
    @Bindable
    protected GlobalSearchViewModel searchCategory_;
    @Bindable
    protected ColorScheme viewModel_;

    /**
     * Each view kept here is a final field, so it must be supplied at construction and cannot be
     * replaced later.
     */
    protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            ChipGroup chipGroup, HorizontalScrollView scrollView, View divider, FrameLayout frameLayout, RecyclerView recyclerView, TextView headerText, RecyclerView resultList, ProgressView progressView, TextView countText, TextView errorText, TextView hintText, TextView emptyText, ConstraintLayout emptyStateLayout) {
        // The local field count is passed straight to the base binding, which sizes its tracking
        // of observable fields by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroup = chipGroup;
        this.scrollView = scrollView;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.headerText = headerText;
        this.resultList = resultList;
        this.progressView = progressView;
        this.countText = countText;
        this.hintText = hintText;
        this.emptyStateLayout = emptyStateLayout;
    }

    public abstract void setViewModel(@Nullable ColorScheme viewModel);

    public abstract void setSearchCategory(@Nullable GlobalSearchViewModel searchCategory);

  /**
   * getSearchCategory_ and getSearchCategory both return searchCategory_, and the two viewModel
   * getters both return viewModel_, so either name reads the same value.
   */
  public GlobalSearchViewModel getSearchCategory_() {
    return searchCategory_;
  }

  public ColorScheme getViewModel_() {
    return viewModel_;
  }

  public ColorScheme getViewModel() {
    return viewModel_;
  }

  public GlobalSearchViewModel getSearchCategory() {
    return searchCategory_;
  }
}
