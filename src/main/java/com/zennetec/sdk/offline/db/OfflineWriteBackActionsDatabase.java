/*
 * Room database base type that exposes one accessor, returning an ItemRepository.
 */
package com.zennetec.sdk.offline.db;

import androidx.room.RoomDatabase;

import data.items.ItemRepository;

public abstract class OfflineWriteBackActionsDatabase extends RoomDatabase {
    public abstract ItemRepository getWriteBackDao();
}
