// A stand-in for the MAM secure-container runtime's GDServiceClient (the runtime is not served by any registry),
// written from app/blackberry/BlackBerryUrlLauncher and BlackBerryEmailSender. Requests go to peer container apps
// over inter-container communication: to the peer the container's settings register at that address for the
// service (GDAndroid), which records what it is sent; any other address is unknown.
package com.solmetro.gd.icc;

import com.solmetro.gd.GDAndroid;
import com.solmetro.gd.GDServiceProvider;
import com.solmetro.gd.GDServiceType;

public final class GDServiceClient {
    private GDServiceClient() {
    }

    public static String sendTo(String application, String service, String version, String method, Object params,
            String[] attachments, GDICCForegroundOptions option) throws GDServiceException {
        for (GDServiceProvider peer : GDAndroid.getInstance().getServiceProvidersFor(service, version,
                GDServiceType.GD_SERVICE_TYPE_APPLICATION)) {
            if (peer.getAddress().equals(application)) {
                try {
                    return peer.receive(service, version, method, params, attachments);
                } catch (Exception e) {
                    throw new GDServiceException("Service request failed: " + e);
                }
            }
        }
        throw new GDServiceException("Service provider application not found: " + application);
    }
}
