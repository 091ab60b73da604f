/*
 * Serves as the base for event sinks. createEvent starts an EventBuilder that holds the
 * application id and a string map seeded with "event.type". Callers chain addParam, and send hands
 * the finished builder to the subclass's dispatchEvent.
 */
package com.zennetec.sdk.analytics;

import java.util.HashMap;

public abstract class AnalyticsTracker {

    public enum DispatchMode {
        NOW
    }

    public static class EventBuilder {
        String applicationId;
        HashMap<String, String> params = new HashMap<>();
        private final AnalyticsTracker tracker;

        public EventBuilder(String applicationId, String eventName, AnalyticsTracker tracker) {
            this.applicationId = applicationId;
            this.tracker = tracker;
            params.put("event.type", eventName);
        }

        EventBuilder addParam(String key, String value) {
            // A repeated key overwrites the earlier value, including "event.type".
            params.put(key, value);

            return this;
        }

        void send() {
            tracker.dispatchEvent(this);
        }
    }

    EventBuilder createEvent(String applicationId, String eventType) {
        return new EventBuilder(applicationId, eventType, this);
    }

    abstract void dispatchEvent(EventBuilder builder);
}
