/*
 * Holds two fixed int resource identifiers, referenced by other code by name.
 */
package app.ids.one;

public final class ResourceIdsTwo {
  public static final int firstId  = 2131558960;

  public static final int secondId  = 2131558962;


}
