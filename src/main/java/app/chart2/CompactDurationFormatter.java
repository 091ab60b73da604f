/*
 * Turns a millisecond count into a short string built from at most two units: days and hours,
 * hours and minutes, minutes and seconds, or seconds alone. The first nonzero unit picks the
 * format, and every unit is truncated toward zero.
 */
package app.chart2;

/** Formats durations using D/H/M/S shorthand. */
public final class CompactDurationFormatter implements DurationFormatter {
  @Override
  public String format(long milliseconds) {
    // The factor equals 1/3600000, so this value is hours. The lines below take fractional parts
    // to get leftover hours, minutes and seconds. For example, 5400000 ms gives 1.5, so hoursValue
    // is 1, minutesValue is 30 and the hours branch runs.
    double seconds = milliseconds * 0.0000002777777777777778;
    double hours = seconds / 24;
    double days = (hours - (long) hours) * 24;
    double minutes = (seconds - (long) seconds) * 60;
    double secs = (minutes - (long) minutes) * 60;
    int daysValue = (int) hours;
    int hoursValue = (int) days;
    int minutesValue = (int) minutes;
    int secondsValue = (int) secs;

    if (daysValue > 0) {
      return daysValue + "D " + hoursValue + "H";
    }

    if (hoursValue > 0) {
      return hoursValue + "H " + minutesValue + "M ";
    }

    if (minutesValue > 0) {
      return minutesValue + "M  " + secondsValue + "S";
    }

    return secondsValue + "S";
  }
}
