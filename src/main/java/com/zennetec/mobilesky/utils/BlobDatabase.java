/*
 * Room database that exposes a single DAO, blobDao(), typed as BlobStore.
 */
package com.zennetec.mobilesky.utils;

import androidx.room.RoomDatabase;

public abstract class BlobDatabase extends RoomDatabase {
    public abstract BlobStore blobDao();
}
