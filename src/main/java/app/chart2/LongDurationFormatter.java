/*
 * Turns a millisecond count into labelled words such as "2 Hours 5 Minutes 0 Seconds". It finds
 * the largest nonzero unit, prints that unit, and then prints every smaller unit down to seconds,
 * zeros included. The unit breakdown works the same way as the compact formatter; only the labels
 * and the number of units shown differ.
 */
package app.chart2;

/** Formats durations with explicit Day/Hour labels. */
public final class LongDurationFormatter implements DurationFormatter {
  @Override
  public String format(long milliseconds) {
    // The divisor converts milliseconds to hours. Every unit below is derived from this one scaled value by
    // taking fractional parts.
    double seconds = milliseconds / 3600000.0;
    double hours = seconds / 24;
    double days = (hours - (long) hours) * 24;
    double minutes = (seconds - (long) seconds) * 60;
    double secs = (minutes - (long) minutes) * 60;
    int dValue = (int) hours;
    int hValue = (int) days;
    int mValue = (int) minutes;
    int sValue = (int) secs;

    String valueD;
    String valueH;
    String valueM;
    String valueS;

    // Each check narrows the output by one unit. Any input under one minute, including anything
    // below 1000 ms, reaches this branch. For example, 500 ms gives "0 Seconds". A negative input
    // gives nonpositive values, so it also lands here with a negative or zero seconds count.
    if (dValue <= 0 && hValue <= 0 && mValue <= 0) {
      valueS = seconds(sValue);
      return valueS;
    } else if (dValue <= 0 && hValue <= 0) {
      valueM = minutes(mValue);
      valueS = seconds(sValue);
      return valueM + " " + valueS;
    } else if (dValue <= 0) {
      valueH = hours(hValue);
      valueM = minutes(mValue);
      valueS = seconds(sValue);
      return valueH + " " + valueM + " " + valueS;
    }

    valueD = days(dValue);
    valueH = hours(hValue);
    valueM = minutes(mValue);
    valueS = seconds(sValue);
    return valueD + " " + valueH + " " + valueM + " " + valueS;
  }

  /**
   * These helpers only add the plural label, so a count of 1 still reads "1 Days". They are
   * public, so callers can reuse the same wording.
   */
  public String days(int days) {
    return days + " Days";
  }

  public String hours(int hours) {
    return hours + " Hours";
  }

  public String minutes(int minutes) {
    return minutes + " Minutes";
  }

  public String seconds(int seconds) {
    return seconds + " Seconds";
  }
}
