package custommap;

import app.indoor.AccessibilityFocusHelper;

import dagger.MembersInjector;

/**
 * Each method writes exactly the field named in its body.
 */
public abstract class ActivityMembersInjector implements MembersInjector<CustomMapTemplateFragment> {
  public static void injectBottomSheetManager(CustomMapTemplateFragment instance,
      MapBottomSheetController bottomSheetManager) {
    instance.bottomSheetManager = bottomSheetManager;
  }

  /**
   * Sets customMapAccessibility, so the fragment field must stay non-private.
   */
  public static void injectCustomMapAccessibility(CustomMapTemplateFragment instance,
      AccessibilityFocusHelper customMapAccessibility) {
    instance.customMapAccessibility = customMapAccessibility;
  }

  public static void injectCustomMapTemplateAdapter(CustomMapTemplateFragment instance,
      CustomMapStepAdapter customMapTemplateAdapter) {
    instance.customMapTemplateAdapter = customMapTemplateAdapter;
  }
}
