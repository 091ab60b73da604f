/*
 * Holds the padding dimension resource id from the generated R class.
 */
package app.main;

public final class DimenResourceIds {
  public static final int dimenPadding =
      R.dimen.dimenPadding;
}
