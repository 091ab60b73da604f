/*
 * Declares reads and writes for favorite application ids. setFlag turns a boolean choice into
 * either an insert or a delete.
 */
package com.zennetec.mobilesky.database.app;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Data access for the favorite applications. Writes run on the calling thread.
 */
public abstract class FavoriteApplicationDao {

    public abstract LiveData<List<FavoriteApplicationEntity>> getAll();

    public abstract void insert(FavoriteApplicationEntity favorite);

    public abstract void deleteById(String applicationId);

    /**
     * Marks the application as a favorite, or removes the mark.
     */
    public void setFlag(String applicationId, boolean favorite) {
        // The implementation inserts with OR REPLACE, so setting the flag twice still leaves one
        // row.
        if (favorite) {
            insert(new FavoriteApplicationEntity(applicationId));
        } else {
            deleteById(applicationId);
        }
    }
}
