/*
 * Holds one string resource ID copied from this package's R.
 */
package app.main;

/**
 * Constant alias for the pending attachment title string ID.
 */
public final class ResourceIds {
  public static final int pending_attachment_title =
      R.string.pending_attachment_title;
}
