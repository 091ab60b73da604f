// A stand-in for the MAM secure-container runtime's GDAppEvent (the runtime is not served by any registry), written
// from app/blackberry/AppEventListener: an application event of one of the in-tree GDAppEventType values.
package com.solmetro.gd;

public class GDAppEvent {
    private final String message;
    private final GDAppEventType eventType;

    public GDAppEvent(String message, GDAppEventType eventType) {
        this.message = message;
        this.eventType = eventType;
    }

    public String getMessage() {
        return message;
    }

    public GDAppEventType getEventType() {
        return eventType;
    }
}
