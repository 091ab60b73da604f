/*
 * Holds direct references to the views of an offline settings layout, along with two bindable
 * variables: a ColorScheme item and an OfflineViewModel. A concrete subclass implements setItem
 * and setViewModel, which decide how those values are stored and applied to the views, and the
 * getters return the protected fields without processing. The included simple toolbar has its own
 * binding object, so its views are reached through toolbarBinding rather than through fields here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.offline.OfflineViewModel;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;

public abstract class OfflineSettingsBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public final SwitchCompat enabledSwitch;

    public final LinearLayout headerRow;

    public final ConstraintLayout footerLayout;

    public final LinearLayout detailRow;

    public final TextView titleText;

    public final ConstraintLayout optionLayout;

    public final SwitchCompat optionSwitch;

    public final LinearLayout hintRow;

    public final TextView hintText;

    public final TextView summaryText;

    public final SwitchCompat notifySwitch;

    public final TextView valueText;

    public final TextView unitText;

    public final LinearLayout statusRow;

    public final ConstraintLayout statusLayout;

    public final TextView statusText;

    public final ConstraintLayout actionLayout;

    public final ImageView actionIcon;

    public final TextView subtitleText;

    public final TextView descriptionText;

    /**
     * Binding of the included simple toolbar layout; variables meant for the toolbar's views go
     * through this object, not through OfflineSettingsBinding.
     */
    public final ToolbarSimpleBinding toolbarBinding;

    /**
     * Stays null until a subclass assigns it; getItem returns the field as is, so callers must
     * handle null before the first setItem.
     */
    @Bindable
    protected ColorScheme item;

    /**
     * Same rule as item: null until assigned, and getViewModel returns it unchanged.
     */
    @Bindable
    protected OfflineViewModel viewModel;

    /**
     * Hands the root view and the count of observable local fields to ViewDataBinding, then keeps
     * the views this class exposes as public final fields for direct access by callers.
     */
    protected OfflineSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout container, SwitchCompat enabledSwitch, TextView captionText,
        TextView detailText, TextView actionText, LinearLayout headerRow,
        ConstraintLayout footerLayout, LinearLayout detailRow, TextView titleText,
        View topDivider, ConstraintLayout optionLayout, SwitchCompat optionSwitch,
        TextView hintLabel, LinearLayout hintRow, View middleDivider, View bottomDivider,
        TextView hintText, TextView valueLabel, TextView summaryText, SwitchCompat notifySwitch,
        TextView valueText, TextView unitText, LinearLayout statusRow,
        LinearLayout subLayout, ConstraintLayout statusLayout, TextView statusText,
        ConstraintLayout actionLayout, ImageView actionIcon, TextView subtitleText,
        TextView descriptionText, ProgressBar progressBar, ScrollView content,
        View beforeTopDivider, View beforeMiddleDivider, View beforeBottomDivider,
        View summaryValueSpacer, ToolbarSimpleBinding toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.enabledSwitch = enabledSwitch;
        this.headerRow = headerRow;
        this.footerLayout = footerLayout;
        this.detailRow = detailRow;
        this.titleText = titleText;
        this.optionLayout = optionLayout;
        this.optionSwitch = optionSwitch;
        this.hintRow = hintRow;
        this.hintText = hintText;
        this.summaryText = summaryText;
        this.notifySwitch = notifySwitch;
        this.valueText = valueText;
        this.unitText = unitText;
        this.statusRow = statusRow;
        this.statusLayout = statusLayout;
        this.statusText = statusText;
        this.actionLayout = actionLayout;
        this.actionIcon = actionIcon;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.toolbarBinding = toolbarBinding;
    }

    /**
     * Abstract so the concrete binding decides how the scheme is stored and when a rebind is
     * requested.
     */
    public abstract void setItem(ColorScheme item);

    /**
     * Abstract for the same reason; the concrete binding applies the view model to the views.
     */
    public abstract void setViewModel(OfflineViewModel viewModel);

  public ColorScheme getItem() {
    return item;
  }

  public OfflineViewModel getViewModel() {
    return viewModel;
  }
}
