// A stand-in for the MAM secure-container runtime's GDServiceClient (the runtime is not served by any registry),
// written from app/blackberry/BlackBerryUrlLauncher and BlackBerryEmailSender. Requests go to peer container apps
// over inter-container communication; the stand-in container has no peers, so every address is unknown.
package com.solmetro.gd.icc;

public final class GDServiceClient {
    private GDServiceClient() {
    }

    public static String sendTo(String application, String service, String version, String method, Object params,
            String[] attachments, GDICCForegroundOptions option) throws GDServiceException {
        throw new GDServiceException("Service provider application not found: " + application);
    }
}
