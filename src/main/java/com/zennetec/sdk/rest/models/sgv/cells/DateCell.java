/*
 * Holds a date value for a cell and turns it into display text. The value can come from an epoch
 * string, a millisecond Long or ready-made text. getText and getMilliseconds both prefer epochDate
 * over milliseconds. A static cache keeps one DateFormat per pattern, shared by every DateCell.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

public class DateCell extends Cell implements TextValueCell {
    /**
     * Keyed by pattern string; an entry is created on first use and reused afterwards.
     */
    private static Map<String, DateFormat> dateFormatCache = new ArrayMap<>();
    @SerializedName("Milliseconds")
    Long milliseconds;
    @SerializedName("Date")
    String formattedDate;
    @SerializedName("EpochDate")
    String epochDate;
    @SerializedName("DateFormat")
    String dateFormat;
    /**
     * Despite the field name, this takes the JSON key "FormattedDate", while formattedDate takes
     * "Date"; getText shows this one first.
     */
    @SerializedName("FormattedDate")
    String formattedTimeAgoString;
    @SerializedName("UseUTCTimeZone")
    boolean useUtcTimeZone;

    private static String fromMillis(long millis, String dateFormat, boolean isUtcTimeZone) {
        DateFormat df = dateFormatCache.get(dateFormat);
        if (df == null) {
            df = new SimpleDateFormat(dateFormat, Locale.getDefault());
            dateFormatCache.put(dateFormat, df);
        }

        // The cached formatter keeps whatever zone was set last, so the zone is set again on every
        // call before formatting.
        df.setTimeZone(isUtcTimeZone ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
        return df.format(new Date(millis));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        DateCell dateCell = (DateCell) o;
        // useUtcTimeZone, formattedTimeAgoString and typography do not take part in equality.
        return Objects.equals(dateFormat, dateCell.dateFormat) &&
                Objects.equals(formattedDate, dateCell.formattedDate) &&
                Objects.equals(milliseconds, dateCell.milliseconds) &&
                Objects.equals(epochDate, dateCell.epochDate);
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public Long getMilliseconds() {
        // epochDate wins when set; for example epochDate "1500" with milliseconds 900 returns
        // 1500. A non-numeric epochDate makes parseLong throw NumberFormatException.
        return this.epochDate == null ? this.milliseconds : Long.parseLong(this.epochDate);
    }

    @Override
    public CellType getType() {
        return CellType.DATE;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), dateFormat, formattedDate, milliseconds, epochDate);
    }

    @Override
    public boolean isEmpty() {
        // Ready-made text alone does not make the cell non-empty.
        return milliseconds == null && epochDate == null;
    }

    @Override
    public String getText(Context context) {
        // The order decides what is shown: the ready "time ago" text, then the formatted epoch
        // date, then the formatted milliseconds.
        if (!TextUtils.isEmpty(formattedTimeAgoString)) {
            return formattedTimeAgoString;
        }

        // Without a pattern the epoch string is returned as it is; for example "1500" is shown as
        // "1500".
        if (epochDate != null) {
            return dateFormat == null ? epochDate
                    : DateCell.fromMillis(Long.parseLong(epochDate), dateFormat, useUtcTimeZone);
        }

        // With no text, no epoch string and no milliseconds, the result is an empty string rather
        // than null.
        if (milliseconds == null) {
            return "";
        }

        return DateCell.fromMillis(milliseconds, dateFormat, useUtcTimeZone);
    }
}
