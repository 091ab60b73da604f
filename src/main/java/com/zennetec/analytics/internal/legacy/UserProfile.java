/*
 * Immutable holder of one user id string, set at construction; null is allowed.
 */
package com.zennetec.analytics.internal.legacy;

public final class UserProfile {
    private final String userId;

    public UserProfile(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
