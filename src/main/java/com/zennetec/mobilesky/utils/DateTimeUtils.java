/*
 * Converts between epoch milliseconds and threeten LocalDate and LocalTime values through a
 * default Calendar, so the device's time zone applies. It also formats dates, times, relative
 * spans and durations for display, with durations split by DurationParts and rendered through
 * plural resources.
 */
package com.zennetec.mobilesky.utils;

import android.content.res.Resources;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import com.zennetec.requestor.mam.blackberry.R;

import java.util.Calendar;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

public class DateTimeUtils {
  /**
   * Chooses the time of day toMillis uses: midnight, 23:59:00, or SYSTEM_DEFAULT, which keeps the
   * current time of day.
   */
  public enum DayBoundary {
    DAY_START,
    SYSTEM_DEFAULT,
    DAY_END
  }

  /**
   * Starts from the current moment and replaces only the date. With SYSTEM_DEFAULT, hour, minute
   * and second stay those of now: if now is 14:30:27.512, the result is that date at 14:30:27.000,
   * because milliseconds are zeroed for every boundary.
   */
  public static long toMillis(@NonNull LocalDate date, @NonNull DateTimeUtils.DayBoundary boundary) {
    Calendar calendar = Calendar.getInstance();
    // Calendar months are zero-based while LocalDate months run 1 to 12, hence the -1 here and the
    // +1 in toLocalDate.
    calendar.set(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());

    if (boundary.equals(DayBoundary.DAY_START)) {
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
    } else if (boundary.equals(DayBoundary.DAY_END)) {
      calendar.set(Calendar.HOUR_OF_DAY, 23);
      calendar.set(Calendar.MINUTE, 59);
      // DAY_END leaves seconds at 0, so the result is 23:59:00.000, not the last millisecond of
      // the day.
      calendar.set(Calendar.SECOND, 0);
    }

    calendar.set(Calendar.MILLISECOND, 0);

    return calendar.getTimeInMillis();
  }

  @NonNull
  public static LocalDate toLocalDate(long time) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time);

    return LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
  }

  public static CharSequence toRelativeTimeString(long time) {
    return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
        DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);
  }

  public static String formatDate(long timestamp, String format) {
    LocalDate date = DateTimeUtils.toLocalDate(timestamp);
    // A null or empty format falls back to LocalDate.toString(), the ISO yyyy-MM-dd form. An
    // invalid pattern makes ofPattern throw IllegalArgumentException.
    return (format != null && !format.isEmpty()) ? date.format(DateTimeFormatter.ofPattern(format)) : date.toString();
  }

  public static String formatTime(long timestamp, String format) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(timestamp);

    // Milliseconds are dropped; only hour, minute and second reach the LocalTime.
    LocalTime time = LocalTime.of(calendar.get(Calendar.HOUR_OF_DAY),
        calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));

    return (format != null && !format.isEmpty()) ? time.format(DateTimeFormatter.ofPattern(format)) : time.toString();
  }

  private static String pluralOrEmpty(Resources resources, int count, int resId) {
    // A count of zero or below gives an empty string, so that unit drops out of the joined result.
    return count > 0 ? resources.getQuantityString(resId, count, count) : "";
  }

  public static String formatDuration(long duration, Resources resources, boolean omitSeconds, String emptyValue) {
    if (duration <= 0) {
      return emptyValue;
    }

    DurationParts parts = new DurationParts(duration);

    String hoursString = pluralOrEmpty(resources, parts.hours, R.plurals.hours);
    String minutesString = pluralOrEmpty(resources, parts.minutes, R.plurals.minutes);
    String secondsString = omitSeconds ? "" : pluralOrEmpty(resources, parts.seconds, R.plurals.seconds);

    // A ", " separator is added only between two non-empty parts. Example: hours 1, minutes 0,
    // seconds 5 gives an empty minutes string, so minutesAndSeconds is just the seconds text, and
    // the result is the hours text, one ", ", then the seconds text.
    String minutesAndSeconds = minutesString + (minutesString.isEmpty() || secondsString.isEmpty() ? "" : ", ") + secondsString;
    String result = hoursString + (hoursString.isEmpty() || minutesAndSeconds.isEmpty() ? "" : ", ") + minutesAndSeconds;

    // If every shown unit is zero, for example when omitSeconds is set and only seconds remain,
    // the result is empty and emptyValue is returned instead.
    if (!result.isEmpty()) {
      return result;
    } else {
      return emptyValue;
    }
  }
}
