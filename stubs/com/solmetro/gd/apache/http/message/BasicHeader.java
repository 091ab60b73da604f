// A stand-in for the MAM secure-container runtime's repackaged Apache HttpCore BasicHeader (not served by any registry).
package com.solmetro.gd.apache.http.message;

import com.solmetro.gd.apache.http.Header;

public class BasicHeader implements Header {
    private final String name;
    private final String value;

    public BasicHeader(String name, String value) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + ": " + (value == null ? "" : value);
    }
}
