/*
 * Broadcast receiver that reacts to system time zone change intents while the analytics handler is
 * enabled. It compares the device's current zone ID with the one saved under timezone in the store
 * from ServiceLocator. Only when they differ, or none was saved, does it save the new ID and
 * notify BlackberryAnalyticsCommon.
 */
package com.garrobex.analytics.analyticsengine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solmetro.gd.analytics2.AnalyticsHandler;
import com.solmetro.gd.common.AnalyticsStore;

import java.util.TimeZone;

public class TimezoneChangeReceiver extends BroadcastReceiver
{

    public TimezoneChangeReceiver()
    {
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent != null)
        {
            String action = intent.getAction();
            if ((action != null) && (action.equals(Intent.ACTION_TIMEZONE_CHANGED)))
            {
                if (AnalyticsHandler.getInstance().isEnabled())
                {
                    String timeZone = TimeZone.getDefault().getID();
                    com.solmetro.gd.analytics.AnalyticsLog.logWarning(TimezoneChangeReceiver.class, "Timezone has been changed, Updated timezone is: " + timeZone);
                    AnalyticsStore eventsSink = ServiceLocator.getLogSink();
                    String previousTimeZone = eventsSink.getValue("timezone");
                    // A saved ID equal to the current one, such as Europe/Paris both times, skips
                    // the save and the notify; a null saved value counts as a change.
                    if ((previousTimeZone != null) && (true == previousTimeZone.equals(timeZone)))
                    {
                        //ignoring timezone update event since there is no actual timezone change
                    }
                    else
                    {
                        eventsSink.setValue("timezone", timeZone);
                        BlackberryAnalyticsCommon.getInstance().onTimezoneChanged();
                    }
                }
            }
        }
    }
}
