/*
 * Fluent builder that creates one BBDAppLockUpdateEvent when it is constructed. Callers set its
 * bundle id, download location, failure reason, name and version in any order, chaining the calls
 * because each setter returns the builder, and then call build.
 */
package com.solmetro.gd.ndkproxy.ui.event;

public class BBDAppLockUpdateEventBuilder {
    private BBDAppLockUpdateEvent mEvent = null;

    public BBDAppLockUpdateEventBuilder() {
        mEvent = new BBDAppLockUpdateEvent();
    }

    /**
     * Returns the same instance on every call rather than a copy, so setters called after build
     * still change an event that has already been handed out.
     */
    public BBDAppLockUpdateEvent build() {
        return mEvent;
    }

    public BBDAppLockUpdateEventBuilder setBundleId(String value) {
        mEvent.setBundleId(value);
        return this;
    }

    public BBDAppLockUpdateEventBuilder setDownloadLocation(String value) {
        mEvent.setDownloadLocation(value);
        return this;
    }

    public BBDAppLockUpdateEventBuilder setFailureReason(int value) {
        mEvent.setFailureReason(value);
        return this;
    }

    public BBDAppLockUpdateEventBuilder setName(String value) {
        mEvent.setName(value);
        return this;
    }

    public BBDAppLockUpdateEventBuilder setVersion(String value) {
        mEvent.setVersion(value);
        return this;
    }
}
