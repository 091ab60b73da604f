/*
 * Room database base type whose methods drive the offline DAO and measure the database's on-disk
 * size. The maintenance methods forward to getOfflineDao(), which the subclass supplies.
 * getDiskUsage reads file sizes directly from the app's databases folder.
 */
package com.zennetec.sdk.offline.db;

import android.content.Context;

import androidx.room.RoomDatabase;

import java.io.File;
import java.util.Set;

/**
 * Database class for holding the Offline data
 */
public abstract class OfflineDatabase extends RoomDatabase {

    public abstract OfflineDocumentDao getOfflineDao();

    /**
     * Makes five DAO calls in a fixed order, then calls truncate() only when pendingAttachments is
     * true.
     */
    public void clearData(boolean pendingAttachments) {
        getOfflineDao().reset();
        getOfflineDao().optimize();
        getOfflineDao().clearDocuments();
        getOfflineDao().flush();
        getOfflineDao().vacuum();
        if (pendingAttachments) {
            getOfflineDao().truncate();
        }
    }

    public void trimStale() {
        getOfflineDao().syncAll();
    }

    /**
     * Adds the byte lengths of every file in the databases folder whose name begins with
     * "offline-db", so companion files that share that prefix are counted too. A SecurityException
     * discards any partial sum and returns 0.
     */
    public long getDiskUsage(Context context) {
        long size = 0;
        try {
            File dbFile = context.getDatabasePath("offline-db");
            File parent = dbFile.getParentFile();
            File[] files = parent.listFiles((f) -> isOfflineDbFile(f));
            // listFiles returns null when the databases folder does not exist yet
            if (files != null) {
                for(File file: files) {
                    if (file != null) {
                        size += file.length();
                    }
                }
            }
        }
        catch (SecurityException e) {
            size = 0;
        }
        return size;
    }

    private static boolean isOfflineDbFile(File f) {
        String filename = f.getName();
        return filename.startsWith("offline-db");
    }

    public void removeByIds(Set<String> ids, Set<String> itemIds) {
        getOfflineDao().purgeDocuments(ids, itemIds);
    }

    public void flushPending() {
        getOfflineDao().resetAll();
    }
}
