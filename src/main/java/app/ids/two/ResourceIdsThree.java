/*
 * Holds one fixed int resource identifier, referenced by other code by name.
 */
package app.ids.two;

public final class ResourceIdsThree {
   public static final int id  = 2131231017;
}
