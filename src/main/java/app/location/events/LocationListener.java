/*
 * Contract for a listener that is registered with a ProviderHolder and later stopped.
 */
package app.location.events;

import app.core.ProviderHolder;

public interface LocationListener {
    void onStop();
    void register(ProviderHolder providerHolder);
}
