/*
 * Holds the resource ids for the main and detail activity layouts.
 */
package app.main;

public final class LayoutResourceIds {
  public static final int layoutMain =
      R.layout.activity_main;
  public static final int layoutDetail =
      R.layout.activity_detail_view;
}
