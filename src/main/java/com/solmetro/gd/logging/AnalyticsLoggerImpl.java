/*
 * Maps the AnalyticsLogger interface onto the analytics logs with shifted levels: i goes to
 * warning, v to debug, w to info, and sensitiveI to the sensitive log at info.
 */
package com.solmetro.gd.logging;

import com.solmetro.gd.analytics.AnalyticsLog;
import com.solmetro.gd.analytics.SensitiveLog;
import com.solmetro.gd.ui.utils.sis.AnalyticsLogger;

public class AnalyticsLoggerImpl implements AnalyticsLogger {

    @Override
    public void i(String tag, String message) {
        AnalyticsLog.logWarning(tag, message);
    }

    @Override
    public void sensitiveI(String tag, String message) {
        SensitiveLog.logInfo(tag, message);
    }

    @Override
    public void v(String tag, String message) {
        AnalyticsLog.logDebug(tag, message);
    }

    @Override
    public void w(String tag, String message) {
        AnalyticsLog.logInfo(tag, message);
    }
}
