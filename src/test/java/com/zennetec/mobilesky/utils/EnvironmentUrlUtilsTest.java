/*
 * Checks how EnvironmentUrlUtils turns what a user types into an instance URL or host name, with
 * ".example.com" as the default domain.
 */
package com.zennetec.mobilesky.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Adding an instance: a typed name or URL becomes an https URL on the default domain. */
public class EnvironmentUrlUtilsTest {

    private static final String DOMAIN = ".example.com";

    @Test
    public void bareNameGetsHttpsAndDefaultDomain() {
        assertEquals("https://acme.example.com", EnvironmentUrlUtils.normalizeUrl("acme", DOMAIN));
        assertEquals("acme.example.com", EnvironmentUrlUtils.toHostName("acme", DOMAIN));
    }

    @Test
    public void givenSchemeAndHostAreKept() {
        // A given scheme is kept but lowercased, and a host that already has a domain keeps it and
        // gets https.
        assertEquals("http://intra.corp.net", EnvironmentUrlUtils.normalizeUrl("HTTP://intra.corp.net", DOMAIN));
        assertEquals("https://acme.other.org", EnvironmentUrlUtils.normalizeUrl("acme.other.org", DOMAIN));
    }

    @Test
    public void emptyHostFallsBackToDefaultWithoutScheme() {
        // An empty host takes the default URL's host without its scheme; the test lowercases the
        // default itself, so case folding by getHostOrDefault is not checked.
        assertEquals("acme.example.com", EnvironmentUrlUtils.getHostOrDefault("", "HTTPS://Acme.Example.com".toLowerCase()));
        assertEquals("given.net", EnvironmentUrlUtils.getHostOrDefault("given.net", "https://acme.example.com"));
    }
}
