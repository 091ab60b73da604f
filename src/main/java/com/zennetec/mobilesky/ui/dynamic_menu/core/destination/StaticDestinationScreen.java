/*
 * Destination for a fixed app screen, identified by a StaticScreenType and an optional Bundle of
 * arguments. Its screen id is the bundle's DOCUMENT_ID string when that is set, and otherwise
 * comes from ScreenIdGenerator.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core.destination;

import android.os.Bundle;

import app.notify.ScreenIdGenerator;

public class StaticDestinationScreen extends DestinationScreen {

  public enum StaticScreenType {
    LIST,
    BROWSER,
    FORM_SCREEN,
    APPLICATIONS,
    FOLDERS,
    SETTINGS,
    FAVORITES,
    SETTINGS_PREFERENCES,
    SETTINGS_NOTIFICATION_PREFERENCES,
    NOTIFICATION_PREFERENCES,
    INDOOR_NAVIGATION,
    SETTINGS_LEGAL,
    NOTIFICATIONS,
    GLOBAL_SEARCH,
    GLOBAL_SEARCH_SEE_ALL,
    VELVIREX_WEBVIEW,
    FORM,
    ALERTS,
    MORE,
    SGV_MOCK_LIST,
    SGV_MOCK,
    MULTI_SCAN_REVIEW,
    PDF_VIEW,
    SECURITY,
    APPSEE_SETTINGS,
    OFFLINE_SETTINGS,
    OUTBOX,
    SETTINGS_DEBUG,
    IMPERSONATE_LIST,
    LINK_ROUTING,
  }

  /**
   * Bundle key whose string value, when non-null, becomes the screen id.
   */
  private static final String DOCUMENT_ID_KEY = "DOCUMENT_ID";

  private StaticScreenType staticScreenType;
  private Bundle args;


  public StaticDestinationScreen(StaticScreenType staticScreenType, Bundle args) {
    super(getUniqueScreenId(args), DestinationScreenType.STATIC_SCREEN);
    this.staticScreenType = staticScreenType;
    this.args = args;
  }

  /**
   * Lets the caller choose the DestinationScreenType; the parcel reader uses it to restore the
   * type that was written.
   */
  public StaticDestinationScreen(DestinationScreenType destinationScreenType, StaticScreenType staticScreenType, Bundle args) {
    super(getUniqueScreenId(args), destinationScreenType);
    this.staticScreenType = staticScreenType;
    this.args = args;
  }


  /**
   * Uses the document id from the args as screen id when present, otherwise generates a new one.
   */
  private static String getUniqueScreenId(Bundle args) {
    return args != null && args.getString(DOCUMENT_ID_KEY) != null ? args.getString(DOCUMENT_ID_KEY) : ScreenIdGenerator.INSTANCE.generateScreenId();
  }

  public Bundle getArgs() {
    return args;
  }

  public StaticScreenType getStaticScreenType() {
    return staticScreenType;
  }

  @Override
  public String toString() {
    // args is printed through Bundle's own toString; the screen id is left out.
    return "StaticDestinationScreen{" +
        "staticScreenType=" + staticScreenType +
        ", args=" + args +
        '}';
  }
}
