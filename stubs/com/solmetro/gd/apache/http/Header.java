// A stand-in for the MAM secure-container runtime's repackaged Apache HttpCore Header (not served by any registry): a name and value,
// as HttpEntity and HttpResponse hand them out.
package com.solmetro.gd.apache.http;

public interface Header {
    String getName();

    String getValue();
}
