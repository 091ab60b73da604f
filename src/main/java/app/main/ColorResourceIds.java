/*
 * Exposes four Android color resource ids from the generated R class as public static int
 * constants.
 */
package app.main;

public final class ColorResourceIds {
  public static final int colorPrimary =
      R.color.colorPrimary;
  public static final int colorAccent =
      R.color.colorAccent;
  public static final int colorSurface =
      R.color.colorSurface;
  public static final int colorBackground =
      R.color.colorBackground;
}
