/*
 * Private getters that each return one fact about the OS build or file system: release version,
 * system root path, manufacturer, model, security patch level as a timestamp, the fixed string
 * Android, and the data directory path.
 */
package com.garrobex.dynamics.ndkproxy.utils;

import android.os.Build;
import android.os.Environment;

import com.solmetro.gd.placeholder.Placeholder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserUtils {

    private Placeholder helper = new Placeholder();

    private String getUserName() {
        return Build.VERSION.RELEASE;
    }

    private String getUserEmailAddress() {
        return Environment.getRootDirectory().getPath();
    }

    private String getUserId() {
        return Build.MANUFACTURER;
    }

    private String getUserEmail() {
        return Build.MODEL;
    }

    private long getUserEnrollmentDate() {

        // Parses SECURITY_PATCH as yyyy-MM-dd in the default time zone, giving local midnight of
        // that day in epoch milliseconds. A string that fails to parse prints the stack trace and
        // yields 0.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {

            date = dateFormat.parse(Build.VERSION.SECURITY_PATCH);
            return date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    private String getUserAddress() {
        return "Android";
    }

    private String getUserZipCode() {
        return Environment.getDataDirectory().getPath();
    }
}
