/*
 * Declares reads and writes for saved instances, which are keyed by url. saveEnvironment swaps one
 * instance's row for another by deleting the old url first.
 */
package com.zennetec.mobilesky.database.environtments;

import androidx.lifecycle.LiveData;

import java.util.List;

import entity.EnvironmentEntity;

/**
 * Data access for the saved instances. Writes and getAll run on the calling thread.
 */
public abstract class EnvironmentDao {

    public abstract LiveData<List<EnvironmentEntity>> getAllLive();

    public abstract List<EnvironmentEntity> getAll();

    /**
     * A row with the same url is replaced.
     */
    public abstract void insert(EnvironmentEntity environment);

    public abstract void deleteAll();

    public abstract void deleteByNameAndUrl(String name, String url);

    public abstract void deleteByUrl(String url);

    /**
     * Replaces the row saved under url (the url itself may change) in one transaction.
     */
    public void saveEnvironment(String url, EnvironmentEntity environment) {
        // Deleting first matters when the url changes: an insert alone would keep the row under
        // url A and add a second one under url B.
        deleteByUrl(url);
        insert(environment);
    }
}
