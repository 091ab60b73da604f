/*
 * Abstract binding base for a date and time picker layout. The constructor stores the two pickers,
 * their labels, the title and subtitle texts and a divider as public fields. The model field holds
 * the bindable PickerViewState, which subclasses set through setModel and getModel reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.picker.DateTimePickerFragment;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class DateTimePickerBinding extends ViewDataBinding {
    @NonNull
    public final TextView dateLabel;
    @Bindable
    protected DateTimePickerFragment.PickerViewState model;
    @NonNull
    public final DatePicker datePicker;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView timeLabel;
    @NonNull
    public final TimePicker timePicker;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    protected DateTimePickerBinding(Object obj, View view, int i, TextView textView, TextView textView2, DatePicker datePicker2, View view2, View view3, LinearLayout linearLayout, ConstraintLayout constraintLayout, TimePicker timePicker2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        // Argument order differs from field order: textView becomes the date label and textView2
        // the time label, while textView3 and textView4 go to title and subtitle.
        this.dateLabel = textView;
        this.timeLabel = textView2;
        this.datePicker = datePicker2;
        // The divider field takes view2; view3, the linear layout and the
        // constraint layout are not kept.
        this.divider = view2;
        this.timePicker = timePicker2;
        this.titleText = textView3;
        this.subtitleText = textView4;
    }

    public abstract void setModel(@Nullable DateTimePickerFragment.PickerViewState pickerViewState);

  public DateTimePickerFragment.PickerViewState getModel() {
    return model;
  }
}
