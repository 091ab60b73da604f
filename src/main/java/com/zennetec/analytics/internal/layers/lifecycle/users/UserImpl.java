/*
 * Pairs a fixed user id with a new AttributeMap made in the constructor, so each instance starts
 * with no attributes.
 */
package com.zennetec.analytics.internal.layers.lifecycle.users;

import com.zennetec.analytics.internal.legacy.ErrorStrings;

/**
 * Holds the current user
 *
 */
public final class UserImpl implements User {

    final String id;

    private final AttributeMap attributes;

    public UserImpl(String userId) {
        this.id = userId;
        this.attributes = new AttributeMap();
    }

    //region Core
    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String toString() {
        return String.format(ErrorStrings.unscramble(""), id);
    }
    //endregion


    //region Additional Overrides
    @Override
    public AttributeMap getAttributes() {
        // Narrows the return type to AttributeMap, giving callers remove and getData beyond the
        // AttributeBag interface.
        return this.attributes;
    }
    //endregion
}
