/*
 * Static helpers that write each dependency straight into the matching package-private field of a
 * MapTemplateFragment. The fragment reads these fields from attach onward, so each must be set
 * before the fragment is attached.
 */
package app.map;

import app.theme.ColorScheme;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.config.PermissionDelegate;

public abstract class MapTemplateFragmentInjector implements MembersInjector<MapTemplateFragment> {
  /**
   * setupViews passes this factory to ViewModelProvider to obtain the fragment's MapViewModel.
   */
  public static void injectViewModelFactory(MapTemplateFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAdapterFactory(MapTemplateFragment instance,
      CardAdapterFactory adapterFactory) {
    instance.adapterFactory = adapterFactory;
  }

  public static void injectIntentFactory(MapTemplateFragment instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  /**
   * The fragment calls get() on each use, and some callers check the result for null.
   */
  public static void injectAnalyticsProvider(MapTemplateFragment instance,
      Provider<AnalyticsTracker2> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectPermissionHelper(MapTemplateFragment instance,
      PermissionDelegate permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  /**
   * onAttach reads theme's primary colour right after super.onAttach, so this must already have
   * run.
   */
  public static void injectTheme(MapTemplateFragment instance, ColorScheme theme) {
    instance.theme = theme;
  }
}
