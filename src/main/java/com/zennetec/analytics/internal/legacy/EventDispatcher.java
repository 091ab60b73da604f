/*
 * Named dispatcher that can only be built inside this package, for example by
 * ComponentRegistry.createDispatcher. Its name is fixed when it is built.
 */
package com.zennetec.analytics.internal.legacy;

public final class EventDispatcher {
    private final String name;

    EventDispatcher(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void onConfigChanged() {
    }

    public void onConfigReady() {
    }

    public void beforeGroupChange() {
    }

    public void afterGroupChange() {
    }
}
