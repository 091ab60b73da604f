/*
 * Holds only static int copies of dimension resource IDs from this package's R; the unqualified R
 * resolves to app.main.R. Each field holds a resource ID, not a size, so callers still resolve it
 * through Resources.
 */
package app.main;

/**
 * Constant aliases for the dimension resource IDs of the SGV typography styles.
 */
public final class ItemViewModel {
  public static final int largeTitleTextSize =
      R.dimen.largeTitleTextSize;
  public static final int largeTitleMinTextSize =
      R.dimen.largeTitleMinTextSize;
  public static final int largeTitleMaxTextSize =
      R.dimen.largeTitleMaxTextSize;
  /**
   * The bounds differ by style: title1 and subhead have only a size, body and caption1 add a
   * maximum, caption2 adds a minimum, and largeTitle, title2 and highlightedValue have both.
   */
  public static final int title1TextSize =
      R.dimen.title1TextSize;
  public static final int title2TextSize =
      R.dimen.title2TextSize;
  public static final int title2MinTextSize =
      R.dimen.title2MinTextSize;
  public static final int title2MaxTextSize =
      R.dimen.title2MaxTextSize;
  public static final int highlightedValueTextSize =
      R.dimen.highlightedValueTextSize;
  public static final int highlightedValueMinTextSize =
      R.dimen.highlightedValueMinTextSize;
  public static final int highlightedValueMaxTextSize =
      R.dimen.highlightedValueMaxTextSize;
  public static final int bodyTextSize =
      R.dimen.bodyTextSize;
  public static final int bodyMaxTextSize =
      R.dimen.bodyMaxTextSize;
  public static final int subheadTextSize =
      R.dimen.subheadTextSize;
  public static final int caption1TextSize =
      R.dimen.caption1TextSize;
  public static final int caption1MaxTextSize =
      R.dimen.caption1MaxTextSize;
  public static final int caption2TextSize =
      R.dimen.caption2TextSize;
  public static final int caption2MinTextSize =
      R.dimen.caption2MinTextSize;
}
