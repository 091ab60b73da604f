/*
 * Base of a settings screen binding. It keeps final references to eleven views, including the
 * nested toolbar binding, plus two bindable inputs: a ColorScheme theme and an
 * AnalyticsConsentViewModel. A subclass passes the views to the constructor once and implements
 * both setters, and the getters read the protected fields back.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import analytics.AnalyticsConsentViewModel;
import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binding base of fragment_appsee_settings: the analytics switch and its texts under an included
 * toolbar; settings drive the switch state, theme its colours.
 */
public abstract class AppseeSettingsBinding extends ViewDataBinding {
  public final ConstraintLayout analyticsContainer;

  public final SwitchCompat analyticsSwitch;

  public final BannerMessageView bannerMessageView;

  public final TextView disabledAnalytics;

  public final TextView analyticsDescription;

  public final View firstDivider;

  public final LinearLayout settingsContainer;

  public final LinearLayout rootLayout;

  /**
   * This is a nested binding object for the included toolbar, not a View; the toolbar's own views
   * are reached through it.
   */
  public final ToolbarLayoutBinding toolbarBinding;

  public final TextView analyticsTitle;

  public final ProgressBar progressBar;

  /**
   * Protected and bindable; it stays null until a subclass writes it.
   */
  @Bindable
  protected ColorScheme mTheme;

  @Bindable
  protected AnalyticsConsentViewModel mSettings;

  protected AppseeSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout analyticsContainer, SwitchCompat analyticsSwitch,
      BannerMessageView bannerMessageView, TextView disabledAnalytics,
      TextView analyticsDescription, View firstDivider, LinearLayout settingsContainer,
      LinearLayout rootLayout, ToolbarLayoutBinding toolbarBinding, TextView analyticsTitle,
      ProgressBar progressBar) {
    // _localFieldCount sizes the observable slots a subclass may register, and the views are then
    // stored exactly as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.analyticsContainer = analyticsContainer;
    this.analyticsSwitch = analyticsSwitch;
    this.bannerMessageView = bannerMessageView;
    this.disabledAnalytics = disabledAnalytics;
    this.analyticsDescription = analyticsDescription;
    this.firstDivider = firstDivider;
    this.settingsContainer = settingsContainer;
    this.rootLayout = rootLayout;
    this.toolbarBinding = toolbarBinding;
    this.analyticsTitle = analyticsTitle;
    this.progressBar = progressBar;
  }

  /**
   * Implementations decide how a new theme or settings value is stored and rebound.
   */
  public abstract void setTheme(@Nullable ColorScheme theme);

  public abstract void setSettings(@Nullable AnalyticsConsentViewModel settings);

  @Nullable
  public ColorScheme getTheme() {
    return mTheme;
  }

  @Nullable
  public AnalyticsConsentViewModel getSettings() {
    return mSettings;
  }
}
