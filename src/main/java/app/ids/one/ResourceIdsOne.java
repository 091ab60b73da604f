/*
 * Holds one fixed int resource identifier, referenced by other code by name.
 */
package app.ids.one;

public final class ResourceIdsOne {
   public static final int id  = 2131427376;
}
