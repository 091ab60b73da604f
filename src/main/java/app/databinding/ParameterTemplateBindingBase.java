/*
 * Declares the typed view handles, three parameter-row bindings, a nested toolbar binding and
 * three bindable variables for the parameter template fragment. It also offers static inflate
 * helpers that build the concrete binding from R.layout.fragment_parameter_template. Inflation
 * goes through ViewDataBinding.inflateInternal, which picks the binding class registered for that
 * layout and returns it typed as this base. Subclasses implement the three setters, and the
 * getters return the protected fields, which stay null until a setter assigns them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.parameter.ParameterViewModel;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel;

import app.theme.ColorScheme;

/**
 * Base binding for fragment_parameter_template. The three parameter rows reuse the same
 * FooterButtonParameterBinding layout.
 */
public abstract class ParameterTemplateBindingBase extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final FooterButtonParameterBinding firstParameterView;

  @NonNull
  public final FooterButtonParameterBinding secondParameterView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FooterButtonParameterBinding thirdParameterView;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected ParameterViewModel parameterState;

  @Bindable
  protected ParameterTemplateModel templateModel;

  @Bindable
  protected ColorScheme viewModelState;

  /**
   * Declared after the bindable fields but passed as the last constructor argument.
   */
  @NonNull
  public final ToolbarDetailBinding toolbarBinding;

  /**
   * Arguments are positional. Three FooterButtonParameterBinding arguments sit side by side, so swapping
   * two still compiles but wires the wrong row.
   */
  protected ParameterTemplateBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, BannerMessageView bannerView, RelativeLayout rootLayout,
      LinearLayout contentLayout, TextView titleView, ConstraintLayout containerLayout,
      FooterButtonParameterBinding firstParameterView, FooterButtonParameterBinding secondParameterView,
      FrameLayout frameLayout, FooterButtonParameterBinding thirdParameterView,
      ProgressView progressView, RecyclerView recyclerView, ToolbarDetailBinding toolbarBinding) {
    // bannerView is the only argument not kept in a field; every other view and binding is
    // assigned below.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.containerLayout = containerLayout;
    this.firstParameterView = firstParameterView;
    this.secondParameterView = secondParameterView;
    this.frameLayout = frameLayout;
    this.thirdParameterView = thirdParameterView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.toolbarBinding = toolbarBinding;
  }

  /**
   * The setter names do not follow the field names. This one takes the ParameterViewModel that
   * getParameterState returns.
   */
  public abstract void setViewModel(@Nullable ParameterViewModel parameterState);

  /**
   * Pairs with getTemplateModel.
   */
  public abstract void setParameterTemplateModel(@Nullable ParameterTemplateModel templateModel);

  /**
   * Takes the ColorScheme that getViewModelState returns.
   */
  public abstract void setThemeColors(@Nullable ColorScheme viewModelState);

  /**
   * Uses DataBindingUtil's default component. root supplies layout parameters and, when
   * attachToRoot is true, becomes the inflated view's parent.
   */
  public static ParameterTemplateBindingBase inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParameterTemplateBindingBase inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The layout resource is fixed, so every call yields a binding for fragment_parameter_template
    // regardless of the caller.
    return ViewDataBinding.<ParameterTemplateBindingBase>inflateInternal(inflater, R.layout.fragment_parameter_template, root, attachToRoot, component);
  }

  public ParameterViewModel getParameterState() {
    return parameterState;
  }

  public ParameterTemplateModel getTemplateModel() {
    return templateModel;
  }

  public ColorScheme getViewModelState() {
    return viewModelState;
  }
}
