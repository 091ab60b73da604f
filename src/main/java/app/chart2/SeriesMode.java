package app.chart2;

/** How chart series are identified. */
public enum SeriesMode {
  /**
   * Identifies each series by its name.
   */
  SeriesName,
  /**
   * Identifies each series by its position.
   */
  Index
}
