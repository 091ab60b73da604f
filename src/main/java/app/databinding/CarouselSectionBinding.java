/*
 * Abstract data-binding base for a carousel section layout: a title and subtitle, an
 * InterceptFrameLayout wrapping a frame container, a page indicator and a RecyclerView. The views
 * are fixed at construction. The one bindable variable, an AlpCarouselSectionModel, is written
 * through a subclass's setSection.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.PageIndicatorView;
import com.zennetec.mobilesky.utils.InterceptFrameLayout;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.sections.AlpCarouselSectionModel;

public abstract class CarouselSectionBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleView;
  @NonNull
  public final InterceptFrameLayout interceptFrame;
  @NonNull
  public final FrameLayout frameContainer;
  @NonNull
  public final PageIndicatorView pageIndicator;
  @NonNull
  public final TextView subtitleView;
  @NonNull
  public final RecyclerView recyclerView;
  /**
   * Stays null until setSection runs; getSection hands back the stored reference.
   */
  @Bindable
  protected AlpCarouselSectionModel mSection;

  /**
   * Same-typed parameters, such as the two TextViews, are told apart only by position, so the
   * subclass must pass them in this order.
   */
  protected CarouselSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView,
      InterceptFrameLayout interceptFrame,
      FrameLayout frameContainer,
      PageIndicatorView pageIndicator,
      TextView subtitleView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.interceptFrame = interceptFrame;
    this.frameContainer = frameContainer;
    this.pageIndicator = pageIndicator;
    this.subtitleView = subtitleView;
    this.recyclerView = recyclerView;
  }

  public abstract void setSection(@Nullable AlpCarouselSectionModel Section);

  public AlpCarouselSectionModel getSection() {
    return mSection;
  }
}
