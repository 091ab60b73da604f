/*
 * Exposes the views of a paged parameter-choice list (header and footer button bars, primary,
 * secondary and paging lists, and an empty-state panel) together with the bindable state that
 * drives them. Callers get an instance through inflate, which builds the
 * item_parameter_choice_paging layout, then push state through the abstract setters a subclass
 * implements. Each setter stores into the matching m-prefixed field, which the getters return
 * unchanged. Values are boxed, so each getter yields null until its setter has been called.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.injection.ParameterActionListener;
import app.reportui2.ChoiceSelectionListener;
import app.theme.ColorScheme;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public abstract class ParameterChoicePagingBinding extends ViewDataBinding {
  /**
   * A nested binding for an included button-bar layout rather than a plain view, so the bar's own
   * views are reached through it.
   */
  @NonNull
  public final ButtonBarBinding header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final ConstraintLayout emptyState;

  @NonNull
  public final ButtonBarBinding footerItem;

  @NonNull
  public final RecyclerView pagingList;

  /**
   * Holds a ParameterActionListener despite its name; it is null until setPagingState runs.
   */
  @Bindable
  protected ParameterActionListener mPagingState;

  @Bindable
  protected ChoiceSelectionListener mSortState;

  @Bindable
  protected Input mInput;

  @Bindable
  protected Boolean mLoading;

  @Bindable
  protected Boolean mEmpty;

  @Bindable
  protected Boolean mHasMore;

  @Bindable
  protected Integer mPageNumber;

  @Bindable
  protected ColorScheme mItem;

  /**
   * The emptyHint view is passed in but not kept, so it is reachable only through the root view.
   */
  protected ParameterChoicePagingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonBarBinding header, RecyclerView list,
      LinearLayout footer, RecyclerView secondaryList, ConstraintLayout emptyState,
      ButtonBarBinding footerItem, RecyclerView pagingList, TextView emptyHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.list = list;
    this.footer = footer;
    this.secondaryList = secondaryList;
    this.emptyState = emptyState;
    this.footerItem = footerItem;
    this.pagingList = pagingList;
  }

  public abstract void setPagingState(@Nullable ParameterActionListener pagingState);

  @Nullable
  public ParameterActionListener getPagingState() {
    return mPagingState;
  }

  public abstract void setSortState(@Nullable ChoiceSelectionListener sortState);

  @Nullable
  public ChoiceSelectionListener getSortState() {
    return mSortState;
  }

  public abstract void setInput(@Nullable Input input);

  public abstract void setLoading(@Nullable Boolean loading);

  public abstract void setPageNumber(@Nullable Integer pageNumber);

  public abstract void setHasMore(@Nullable Boolean hasMore);

  @Nullable
  public Boolean getHasMore() {
    return mHasMore;
  }

  public abstract void setItem(@Nullable ColorScheme item);

  @Nullable
  public ColorScheme getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component from DataBindingUtil, so this call is the same as the
   * four-argument form given that component.
   */
  @NonNull
  public static ParameterChoicePagingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates item_parameter_choice_paging through inflateInternal and adds it to root only when
   * attachToRoot is true; the binding component is how custom binding adapters are supplied.
   */
  @NonNull
  @Deprecated
  public static ParameterChoicePagingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ParameterChoicePagingBinding>inflateInternal(inflater, R.layout.item_parameter_choice_paging, root, attachToRoot, bindingComponent);
  }

  public Input getInput() {
    return mInput;
  }

  public Boolean getLoading() {
    return mLoading;
  }

  public Boolean getEmpty() {
    return mEmpty;
  }

  public Integer getPageNumber() {
    return mPageNumber;
  }
}
