package com.zennetec.mobilesky.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Adding an instance: a typed name or URL becomes an https URL on the default domain. */
public class UrlUtils2Test {

    private static final String DOMAIN = ".example.com";

    @Test
    public void bareNameGetsHttpsAndDefaultDomain() {
        assertEquals("https://acme.example.com", UrlUtils2.normalizeUrl("acme", DOMAIN));
        assertEquals("acme.example.com", UrlUtils2.toHostName("acme", DOMAIN));
    }

    @Test
    public void givenSchemeAndHostAreKept() {
        assertEquals("http://intra.corp.net", UrlUtils2.normalizeUrl("HTTP://intra.corp.net", DOMAIN));
        assertEquals("https://acme.other.org", UrlUtils2.normalizeUrl("acme.other.org", DOMAIN));
    }

    @Test
    public void emptyHostFallsBackToDefaultWithoutScheme() {
        assertEquals("acme.example.com", UrlUtils2.getHostOrDefault("", "HTTPS://Acme.Example.com".toLowerCase()));
        assertEquals("given.net", UrlUtils2.getHostOrDefault("given.net", "https://acme.example.com"));
    }
}
