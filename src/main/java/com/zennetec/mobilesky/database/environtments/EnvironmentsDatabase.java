/*
 * Hands out the two DAOs; EnvironmentsDatabase_Impl builds each one once per database object.
 */
package com.zennetec.mobilesky.database.environtments;

import androidx.room.RoomDatabase;

import app.location.LocationDao;

/**
 * The saved instances and the locations recorded for upload.
 */
public abstract class EnvironmentsDatabase extends RoomDatabase {
    public abstract EnvironmentDao environmentDao();

    public abstract LocationDao locationDao();
}
