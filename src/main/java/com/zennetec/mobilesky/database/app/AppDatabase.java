/*
 * Declares the Room database that hands out the DAOs for stored push notifications and favorite
 * application ids.
 */
package com.zennetec.mobilesky.database.app;

import androidx.room.RoomDatabase;

/**
 * Received push notifications and favorite applications.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract PushNotificationDao pushNotificationDao();

    public abstract FavoriteApplicationDao favoriteApplicationDao();
}
