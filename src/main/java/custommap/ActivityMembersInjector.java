package custommap;

import app.indoor.AccessibilityFocusHelper;

import dagger.MembersInjector;

/**
 * Each method writes exactly the field named in its body. The method names do not follow the field
 * or parameter names.
 */
public abstract class ActivityMembersInjector implements MembersInjector<CustomMapTemplateFragment> {
  public static void injectDelegate(CustomMapTemplateFragment instance,
      MapBottomSheetController bottomSheetManager) {
    instance.bottomSheetManager = bottomSheetManager;
  }

  /**
   * Sets customMapAccessibility, so the fragment field must stay non-private.
   */
  public static void injectListener(CustomMapTemplateFragment instance,
      AccessibilityFocusHelper customMapAccessibility) {
    instance.customMapAccessibility = customMapAccessibility;
  }

  public static void injectPresenter(CustomMapTemplateFragment instance,
      CustomMapStepAdapter customMapTemplateAdapter) {
    instance.customMapTemplateAdapter = customMapTemplateAdapter;
  }
}
