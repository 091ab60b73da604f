/*
 * Builds AnalyticsRecord objects tagged historical for app lifecycle events, feature events and
 * crashes. buildEventRecord and buildCrashEventRecord pick a field list through fieldsFor and fill
 * each field with fieldValue, while buildFeatureEvent fills fixed keys per type code. Each path
 * asks currentLockState for the container state. The static activeStart links calls: an ACTIVE
 * record saves its timestamp and the next record asking for start consumes it.
 */
package com.garrobex.analytics.analyticsengine;

import com.solmetro.gd.record.AnalyticsRecord;

import java.util.Arrays;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides ability to construct analytics record JSON.
 */
public class EventRecordBuilder
{

    /**
     * Class Tag.
     */
    private static final Class tag = EventRecordBuilder.class;

    /**
     * Timestamp text of the last ACTIVE record, or null; reading start clears it, so one ACTIVE
     * start pairs with at most one later record.
     */
    private static String activeStart;

    private static final String[] launchFields = new String[]{
        "ts", "state", "telemetry"
    };
    private static final String[] activeFields = new String[]{
        "ts", "state", "telemetry"
    };
    private static final String[] usageFields = new String[]{
        "end", "start", "state", "telemetry"
    };
    private static final String[] crashFields = new String[]
    {
        "ts"
    };
    private static final String[] defaultFields = new String[]
    {
        "ts", "logEvent", "state", "telemetry"
    };

    /**
     * doneTimestamp must be non-null for every handled code, since it is unboxed for ts or end; a
     * null doneStart only leaves start out of FI.
     */
    public static AnalyticsRecord buildFeatureEvent(String eventType, String eventPayload,
            String context, Long doneTimestamp, Long doneStart)
    {

        com.solmetro.gd.analytics.AnalyticsLog.logDebug(tag,
                "Get Feature Event Json Record.");

        // Setup JSON record.
        JSONObject json = new JSONObject();

        try
        {
            String currentlockState = currentLockState();

            switch (eventType)
            {
            // AE stores the context argument as name and the payload as val, while FA and FI put
            // the payload under name and label; an unknown code leaves the object empty.
            case "AE":
                json.put("name", context);
                json.put("val", eventPayload);
                json.put("scope", "CUSTOM");
                json.put("state", currentlockState);
                json.put("ts", Long.toString(doneTimestamp));
                break;
            case "FA":
                json.put("name", eventPayload);
                json.put("scope", "FEATURE");
                json.put("state", currentlockState);
                json.put("ts", Long.toString(doneTimestamp));
                break;
            case "FI":
                json.put("label", eventPayload);
                json.put("scope", "FEATURE");
                json.put("state", currentlockState);
                if (doneStart != null)
                {
                    json.put("start", Long.toString(doneStart));
                }
                json.put("end", Long.toString(doneTimestamp));
                break;
            }
        }
        catch (JSONException e)
        {
            // A put failure is only printed; the record is still returned with the keys set before
            // it.
            e.printStackTrace();
        }

        return new AnalyticsRecord("historical", json);
    }

    private static String currentLockState()
    {
        String currentlockState;
        // Authorization is tested first, so an authorized container reports UNLOCKED even if it is
        // also blocked. The cast needs CallbacksHolder to hold an AnalyticsServiceImpl.
        if (((AnalyticsServiceImpl)CallbacksHolder.getCallbacks()).isContainerAuthorized())
        {
            currentlockState = "UNLOCKED";
        }
        else if (((AnalyticsServiceImpl)CallbacksHolder.getCallbacks()).isContainerBlocked())
        {
            currentlockState = "BLOCKED";
        }
        else
        {
            currentlockState = "LOCKED";
        }
        return currentlockState;
    }

    /**
     * Returns null for any name without a case, such as telemetry; callers skip nulls, so such
     * keys are left out.
     */
    private static String fieldValue(String fieldName)
    {
        String fieldValue = null;
        switch (fieldName)
        {
            case "ts":
            case "end":
                fieldValue = Long.toString(System.currentTimeMillis());
                break;
            case "start":
                // Reading start consumes it: ACTIVE at 1000 then USAGE at 5000 gives start 1000
                // and end 5000, and a second USAGE has no start.
                fieldValue = activeStart;
                activeStart = null;
                break;
            case "tz":
                fieldValue = TimeZone.getDefault().getID();
                break;
            case "state":
                fieldValue = currentLockState();
                break;
        }
        return fieldValue;
    }

    /**
     * Build JSON record for supplied event type.
     *
     * @param eventType
     *            Type of event.
     * @return JSON Object with record.
     */
    public static AnalyticsRecord buildEventRecord(String eventType)
    {
        com.solmetro.gd.analytics.AnalyticsLog.logDebug(tag, "Get Event JSON Record.");

        // Setup JSON record.
        JSONObject json = new JSONObject();

        try
        {
            // A null eventType makes fieldsFor return null, which the loop cannot iterate, so
            // callers must pass a name.
            String[] fields = fieldsFor(eventType);

            // This test is case-sensitive, unlike fieldsFor.
            if("USAGE".equals(eventType))
            {
                json.put("label", eventType);
                json.put("scope", "APP");
            }
            else
            {
                json.put("name", eventType);
                json.put("scope", "APP");
            }

            for (String fieldName : fields)
            {
                String fieldValue = fieldValue(fieldName);
                if(fieldValue!=null)
                {
                    // Saving the ACTIVE timestamp lets the next usage record carry a start; only
                    // the exact text ACTIVE matches.
                    if("ts".equals(fieldName) && "ACTIVE".equals(eventType))
                    {
                        activeStart = fieldValue;
                    }
                    json.put(fieldName, fieldValue);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return new AnalyticsRecord("historical", json);
    }

    public static void resetActiveStart()
    {
        // Drops a saved ACTIVE start so the next record asking for start leaves it out.
        activeStart = null;
    }

    private static String[] fieldsFor(String eventType)
    {
        String[] fields = null;

        // Matching ignores case and returns a copy, so callers cannot alter the shared lists; any
        // other non-null name gets the default list.
        if(eventType != null)
        {
            if (eventType.equalsIgnoreCase("LAUNCH"))
            {
                fields = Arrays.copyOf(launchFields, launchFields.length);
            }
            else if (eventType.equalsIgnoreCase("ACTIVE"))
            {
                fields = Arrays.copyOf(activeFields, activeFields.length);
            }
            else if (eventType.equalsIgnoreCase("USAGE"))
            {
                fields = Arrays.copyOf(usageFields, usageFields.length);
            }
            else if (eventType.equalsIgnoreCase("CRASH"))
            {
                fields = Arrays.copyOf(crashFields, crashFields.length);
            }
            else {
                fields = Arrays.copyOf(defaultFields, defaultFields.length);
            }
        }

        return fields;
    }


    /**
     * Build JSON record for crash event.
     *
     * @param timestamp
     *            Timestamp of the crash.
     * @return JSON Object with record.
     */
    public static AnalyticsRecord buildCrashEventRecord(String timestamp)
    {
        com.solmetro.gd.analytics.AnalyticsLog.logDebug(tag,
                "Get Crash Event Json Record.");

        // Setup JSON record.
        JSONObject json = null;

        // Add event data.
        json = new JSONObject();

        String eventType = "CRASH";
        String[] fields = fieldsFor("CRASH");
        try
        {
            json.put("name", eventType);
            json.put("scope", "APP");

            for(String fieldName : fields)
            {
                String fieldValue = fieldValue(fieldName);
                if(fieldValue!=null)
                {
                    // fieldValue's current time serves only as the non-null test; the caller's
                    // timestamp is written instead, and a null one makes put drop the key.
                    if("ts".equals(fieldName))
                    {
                        json.put(fieldName, timestamp);
                    }
                    else
                    {
                        json.put(fieldName, fieldValue);
                    }
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return new AnalyticsRecord("historical", json);
    }

}
