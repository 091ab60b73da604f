/*
 * Integer ids for data binding variables, with _all at 0.
 */
package resources;

public class BR {
  public static final int _all = 0;

  public static final int displayTheme = 1;

  public static final int visible = 2;
}
