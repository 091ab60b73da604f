// A stand-in for the MAM secure-container runtime's GDServiceProvider (the runtime is not served by any registry),
// written from app/blackberry/BlackBerryUrlLauncher and BlackBerryEmailSender: a peer container app that offers
// a service, reached by its address.
package com.solmetro.gd;

public class GDServiceProvider {
    private final String address;

    public GDServiceProvider(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
