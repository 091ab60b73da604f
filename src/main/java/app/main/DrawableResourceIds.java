/*
 * Exposes four drawable resource ids from the generated R class as constants: share, logo, back
 * arrow and menu.
 */
package app.main;

public final class DrawableResourceIds {
  public static final int iconShare =
      R.drawable.ic_action_share;
  public static final int iconLogo =
      R.drawable.ic_servicenow_logo_stacked;
  public static final int iconBack =
      R.drawable.ic_outline_arrow_back_24;
  public static final int iconMenu =
      R.drawable.ic_menu_cg;
}
