/*
 * Abstract data-binding base for a range slider filter, holding the container, the RangeSeekBar
 * and the min and max value text views. It declares bindable SliderFilter and color-scheme
 * variables that subclasses store through the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

import com.jaygoo.widget.RangeSeekBar;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.filters.SliderFilter;

public abstract class SliderFilterBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final RangeSeekBar rangeSlider;
    @NonNull
    public final TextView minValueView;
    @NonNull
    public final TextView maxValueView;

    @Bindable
    protected SliderFilter mSliderFilter;
    @Bindable
    protected ColorScheme mModel;

    /**
     * The RangeSeekBar argument is stored in the rangeSlider field.
     */
    protected SliderFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout container, View filterInfoLayout, RangeSeekBar rangeSeekBar,
        TextView minValueView, TextView maxValueView, ConstraintLayout sliderFilterLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.rangeSlider = rangeSeekBar;
        this.minValueView = minValueView;
        this.maxValueView = maxValueView;
    }
    /**
     * Subclasses implement these; the getters below only read the stored fields.
     */
    public abstract void setFilter(@Nullable SliderFilter SliderFilter);
    public abstract void setModel(@Nullable ColorScheme Model);

  public SliderFilter getSliderFilter() {
    return mSliderFilter;
  }

  public ColorScheme getModel() {
    return mModel;
  }

  /**
   * Returns the same field as getSliderFilter.
   */
  public SliderFilter getFilter() {
    return mSliderFilter;
  }
}
