/*
 * Declares the view handles and the themed view-model slot for the ranking modal layout, and
 * creates the concrete binding by inflating that layout. Callers inflate through the static
 * methods, then supply the input and color scheme through the abstract setters, which a concrete
 * subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorScheme;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public abstract class RankingModalBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Binding of an included header layout, exposed so callers can reach its own views and
   * variables.
   */
  @NonNull
  public final HeaderBinding bannerView;

  /**
   * Bindable so the concrete setter can notify observers of this property; getViewModel returns it
   * as last stored.
   */
  @Bindable
  protected ColorScheme viewModel;

  protected RankingModalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerMessageView bannerMessageView, LinearLayout container, RecyclerView recyclerView,
      HeaderBinding bannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.bannerView = bannerView;
  }

  public abstract void setInput(@Nullable Input Input);

  public abstract void setViewModel(@Nullable ColorScheme ViewModel);

  @NonNull
  public static RankingModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RankingModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the binding class registered for this layout, so the cast holds only
    // while that layout is bound to a subclass of this type.
    return (RankingModalBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_parameter_ranking_modal, root, attachToRoot, component);
  }

  public ColorScheme getViewModel() {
    return viewModel;
  }
}
