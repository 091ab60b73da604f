/*
 * Exposes a user's identifier and the attribute bag for that user.
 */
package com.zennetec.analytics.internal.layers.lifecycle.users;

public interface User {
    String getId();
    AttributeBag getAttributes();
}
