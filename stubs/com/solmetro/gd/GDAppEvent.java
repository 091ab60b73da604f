// A stand-in for the MAM secure-container runtime's GDAppEvent (the runtime is not served by any registry), written
// from app/blackberry/AppEventListener: an application event of one of the in-tree GDAppEventType values.
package com.solmetro.gd;

public class GDAppEvent {
    private final GDAppEventType eventType;

    public GDAppEvent(GDAppEventType eventType) {
        this.eventType = eventType;
    }

    public GDAppEventType getEventType() {
        return eventType;
    }
}
