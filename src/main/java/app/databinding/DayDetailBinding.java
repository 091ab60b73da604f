/*
 * Holds a day-detail layout's three buttons, calendar, container and three text views as final
 * fields, plus three bindable values: two boolean flags and a ColorScheme. Concrete subclasses
 * implement the three setters. The getters read the protected fields directly, so they report
 * whatever a subclass last stored: false for the flags and null for the scheme until then.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;

public abstract class DayDetailBinding extends ViewDataBinding {
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final Button tertiaryButton;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final MaterialCalendarView calendarView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * Backs isButtonsEnabled and starts false until the subclass's setButtonsEnabled stores a
     * value.
     */
    @Bindable
    protected boolean mButtonsEnabled;

    /**
     * Backs isActionsVisible and starts false until the subclass's setActionsVisible stores a
     * value.
     */
    @Bindable
    protected boolean mActionsVisible;

    @Bindable
    protected ColorScheme mViewModel;

    /**
     * Calls the ViewDataBinding constructor before any field assignment, then stores each widget
     * once; because the fields are final they cannot be swapped after construction.
     */
    protected DayDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ConstraintLayout rootLayout, Button primaryButton, Button secondaryButton,
                               final Button tertiaryButton, ConstraintLayout containerLayout,
                               MaterialCalendarView calendarView, TextView titleText,
                               TextView subtitleText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;

        this.secondaryButton = secondaryButton;

        this.tertiaryButton = tertiaryButton;

        this.containerLayout = containerLayout;

        this.calendarView = calendarView;

        this.titleText = titleText;

        this.subtitleText = subtitleText;

        this.footerText = footerText;

    }

    /**
     * The three setters are abstract, so how a flag or scheme reaches the buttons and views is
     * left to the concrete binding.
     */
    public abstract void setButtonsEnabled(boolean buttonsEnabled);

    public abstract void setActionsVisible(boolean actionsVisible);

    public abstract void setViewModel(@Nullable ColorScheme viewModel);

  public boolean isButtonsEnabled() {
    return mButtonsEnabled;
  }

  public boolean isActionsVisible() {
    return mActionsVisible;
  }

  public ColorScheme getViewModel() {
    return mViewModel;
  }
}
