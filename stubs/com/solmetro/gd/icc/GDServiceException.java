// A stand-in for the MAM secure-container runtime's GDServiceException (the runtime is not served by any registry),
// thrown by the GDServiceClient stand-in.
package com.solmetro.gd.icc;

public class GDServiceException extends Exception {
    public GDServiceException(String message) {
        super(message);
    }
}
