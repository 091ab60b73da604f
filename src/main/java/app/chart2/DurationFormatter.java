package app.chart2;

/** Converts a duration value into its display string. */
public interface DurationFormatter {
  /**
   * Takes a duration in milliseconds and returns its text form.
   */
  String format(long durationMillis);
}
