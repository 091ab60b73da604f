/*
 * Holds the title and message string resource ids from the generated R class.
 */
package app.main;

public final class StringResourceIds {
  public static final int stringTitle =
      R.string.title;

  public static final int stringMessage =
      R.string.msg;
}
