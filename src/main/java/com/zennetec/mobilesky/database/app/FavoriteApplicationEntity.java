/*
 * Holds one favorite application id; the DAO reads and writes the public field directly when it
 * binds and maps rows.
 */
package com.zennetec.mobilesky.database.app;

/**
 * An application the user marked as a favorite, by its id.
 */
public class FavoriteApplicationEntity {
    public String applicationId;

    public FavoriteApplicationEntity() {
    }

    public FavoriteApplicationEntity(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationId() {
        return applicationId;
    }
}
