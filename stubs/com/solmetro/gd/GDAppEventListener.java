// A stand-in for the MAM secure-container runtime's GDAppEventListener (the runtime is not served by any registry),
// written from app/blackberry/AppEventListener.
package com.solmetro.gd;

public interface GDAppEventListener {
    void onGDEvent(GDAppEvent event);
}
