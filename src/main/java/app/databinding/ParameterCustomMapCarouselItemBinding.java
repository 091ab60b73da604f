/*
 * Abstract data-binding base for the parameter_custom_map_carousel_item layout. It keeps a card, a
 * check box and a frame meant to host a map, with a ColorScheme as its one bindable item.
 * Instances come from inflate through ViewDataBinding.inflateInternal, and a subclass implements
 * setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

import com.zennetec.requestor.mam.blackberry.R;

public abstract class ParameterCustomMapCarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final FrameLayout mapContainer;

  /**
   * Protected so a subclass setter can store it; getItem returns the last stored scheme, or null
   * before any.
   */
  @Bindable
  protected ColorScheme mItem;

  protected ParameterCustomMapCarouselItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, ConstraintLayout cardContainer,
      AppCompatCheckBox checkBox, FrameLayout mapContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.checkBox = checkBox;
    this.mapContainer = mapContainer;
  }

  public abstract void setItem(@Nullable ColorScheme item);

  /**
   * Same as the four-argument form, using the default binding component from DataBindingUtil.
   */
  @NonNull
  public static ParameterCustomMapCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParameterCustomMapCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast expects inflateInternal to return the binding registered for this layout.
    return (ParameterCustomMapCarouselItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.parameter_custom_map_carousel_item, root, attachToRoot, component);
  }

  public ColorScheme getItem() {
    return mItem;
  }
}
