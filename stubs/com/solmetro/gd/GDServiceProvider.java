// A stand-in for the MAM secure-container runtime's GDServiceProvider (the runtime is not served by any registry),
// written from app/blackberry/BlackBerryUrlLauncher and BlackBerryEmailSender: a peer container app that offers
// services, reached by its address. The container's settings (GDAndroid) register it; what it is sent through
// GDServiceClient.sendTo it records, one JSON line a request, in the settings' received file.
package com.solmetro.gd;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Set;
import java.util.UUID;

public class GDServiceProvider {
    private final String address;
    private final Set<String> services;
    private final String received;

    public GDServiceProvider(String address, Set<String> services, String received) {
        this.address = address;
        this.services = services;
        this.received = received;
    }

    public String getAddress() {
        return address;
    }

    boolean offers(String serviceId) {
        return services.contains(serviceId);
    }

    /** The peer takes a request: it records it and answers with the request's id. */
    public String receive(String service, String version, String method, Object params, String[] attachments)
            throws IOException, JSONException {
        String id = UUID.randomUUID().toString();
        JSONObject request = new JSONObject().put("id", id).put("application", address).put("service", service)
                .put("version", version).put("method", method).put("params", JSONObject.wrap(params))
                .put("attachments", JSONObject.wrap(attachments));
        if (received != null) {
            Files.write(Paths.get(received), (request + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        return id;
    }
}
