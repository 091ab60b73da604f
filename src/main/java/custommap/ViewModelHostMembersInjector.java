package custommap;

import androidx.lifecycle.ViewModelProvider;

import app.config.PermissionDelegate;
import app.theme.ColorScheme;

import dagger.MembersInjector;

public abstract class ViewModelHostMembersInjector implements MembersInjector<CustomMapEditLocationFragment> {
  /**
   * Each method assigns one fragment field directly. The field written is the one in the body,
   * whatever the method is called.
   */
  public static void injectViewModelFactory(CustomMapEditLocationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectRouter(CustomMapEditLocationFragment instance,
      FloorSwitcherAdapter floorSwitcherAdapter) {
    instance.floorSwitcherAdapter = floorSwitcherAdapter;
  }

  /**
   * Sets permissionHelper, not an analytics field.
   */
  public static void injectAnalytics(CustomMapEditLocationFragment instance,
      PermissionDelegate permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  /**
   * Sets themeColors, so that field must stay non-private.
   */
  public static void injectNavigator(CustomMapEditLocationFragment instance,
      ColorScheme themeColors) {
    instance.themeColors = themeColors;
  }
}
