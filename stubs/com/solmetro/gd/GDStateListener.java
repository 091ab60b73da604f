// A stand-in for the MAM secure-container runtime's GDStateListener (the runtime is not served by any registry),
// written from app/auth/MamStateListener: the container's authorization and settings callbacks.
package com.solmetro.gd;

import java.util.Map;

public interface GDStateListener {
    void onAuthorized();

    void onLocked();

    void onWiped();

    void onUpdateConfig(Map<String, Object> config);

    void onUpdatePolicy(Map<String, Object> policy);

    void onUpdateServices();

    void onUpdateEntitlements();
}
