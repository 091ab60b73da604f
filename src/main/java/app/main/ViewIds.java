/*
 * Static copies of eight view IDs from this package's R, each under its resource name, so code in
 * other packages can refer to them as ViewIds fields.
 */
package app.main;

/**
 * Constant aliases for the view IDs that the footer bindings look up.
 */
public final class ViewIds {
  public static final int card_title_container =
      R.id.card_title_container;
  public static final int page_image =
      R.id.page_image;
  public static final int page_sub_text =
      R.id.page_sub_text;
  public static final int subtitle_container =
      R.id.subtitle_container;
  public static final int video_container =
      R.id.video_container;
  public static final int video_player_view =
      R.id.video_player_view;
  public static final int video_view =
      R.id.video_view;
  public static final int view_pager_container =
      R.id.view_pager_container;
}
