/*
 * Static copies of four layout resource IDs from this package's R, each kept under its resource
 * name.
 */
package app.main;

/**
 * Constant aliases for the footer layout IDs.
 */
public final class LayoutIds {
  public static final int campaign_image =
      R.layout.campaign_image;
  public static final int footer_layout =
      R.layout.footer_layout;
  public static final int three_field =
      R.layout.three_field;
  public static final int video_text =
      R.layout.video_text;
}
