/*
 * Declares the views and five bindable values of a layout inflated from
 * fragment_parameter_choice_modal. The header and footer button bars, and a further footer, are
 * included layouts exposed as their own bindings. They sit alongside three RecyclerViews for
 * content, selected items and options, plus an empty-state text. Subclasses implement the setters
 * for input, hint flag, position, multi-select flag and colour scheme. The getters only return the
 * protected fields, each of which is null until assigned.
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

import app.theme.ColorScheme;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public abstract class ParameterModalBindingBase extends ViewDataBinding {
  @NonNull
  public final ButtonBarBinding footerToolbar;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ButtonBarBinding headerToolbar;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final HeaderBinding footer;

  @NonNull
  public final TextView emptyText;

  @Bindable
  protected Input mInput;

  @Bindable
  protected Boolean mShowHint;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected Boolean mMultiSelect;

  @Bindable
  protected ColorScheme mViewModel;

  /**
   * Stores each view or included binding in its final field after passing the field count up to
   * ViewDataBinding.
   */
  protected ParameterModalBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonBarBinding footerToolbar, RecyclerView contentList, LinearLayout contentLayout,
      View divider, RecyclerView selectedList, BannerMessageView bannerMessageView,
      ConstraintLayout rootLayout, ButtonBarBinding headerToolbar, RecyclerView optionsList,
      HeaderBinding footer, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerToolbar = footerToolbar;
    this.contentList = contentList;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.selectedList = selectedList;
    this.rootLayout = rootLayout;
    this.headerToolbar = headerToolbar;
    this.optionsList = optionsList;
    this.footer = footer;
    this.emptyText = emptyText;
  }

  public abstract void setInput(@Nullable Input input);

  /**
   * The boxed type lets the flag be null as well as true or false.
   */
  public abstract void setShowHint(@Nullable Boolean showHint);

  /**
   * The position is an Integer, so it can also be null.
   */
  public abstract void setPosition(@Nullable Integer position);

  public abstract void setMultiSelect(@Nullable Boolean multiSelect);

  @Nullable
  public Boolean getMultiSelect() {
    return mMultiSelect;
  }

  public abstract void setViewModel(@Nullable ColorScheme viewModel);

  @Nullable
  public ColorScheme getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ParameterModalBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParameterModalBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_parameter_choice_modal and returns its binding as this
    // type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_parameter_choice_modal, root, attachToRoot, component);
  }

  /**
   * Like getShowHint and getPosition, this getter has no nullability mark but returns null while
   * the field is unset.
   */
  public Input getInput() {
    return mInput;
  }

  public Boolean getShowHint() {
    return mShowHint;
  }

  public Integer getPosition() {
    return mPosition;
  }
}
