package custommap;

import androidx.lifecycle.ViewModelProvider;

import app.config.PermissionDelegate;
import app.theme.ColorScheme;

import dagger.MembersInjector;

public abstract class ViewModelHostMembersInjector implements MembersInjector<CustomMapEditLocationFragment> {
  /**
   * Each method assigns one fragment field directly.
   */
  public static void injectViewModelFactory(CustomMapEditLocationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFloorSwitcherAdapter(CustomMapEditLocationFragment instance,
      FloorSwitcherAdapter floorSwitcherAdapter) {
    instance.floorSwitcherAdapter = floorSwitcherAdapter;
  }

  public static void injectPermissionHelper(CustomMapEditLocationFragment instance,
      PermissionDelegate permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  /**
   * Sets themeColors, so that field must stay non-private.
   */
  public static void injectThemeColors(CustomMapEditLocationFragment instance,
      ColorScheme themeColors) {
    instance.themeColors = themeColors;
  }
}
