/*
 * Holds one lazily created instance wrapping a StorageFile named auth_keys in the storage
 * directory, and can delete that file to clear the cached keys.
 */
package com.solmetro.gd.analyticsdata;

import com.solmetro.gd.analytics.AnalyticsLog;

/**
 * Storage for cached auth keys
 */
public class AuthKeyStorage {
    private final String tag = AuthKeyStorage.class.getSimpleName();

    private static AuthKeyStorage instance = null;

    /** File to store auth keys */
    private final StorageFile keyFile;

    private AuthKeyStorage() {
        this.keyFile = new StorageFile(FileUtils.getStorageDirectory(), "auth_keys");
    }

    public static AuthKeyStorage getInstance() {
        if (instance == null) {
            instance = new AuthKeyStorage();
        }
        return instance;
    }

    public boolean clearStorage() {
        AnalyticsLog.logWarning(tag, "Clean up App auth token storage.");
        // A missing file is skipped, so clearing twice does no harm.
        if (keyFile != null && keyFile.fileExists())
            keyFile.deleteFile();
        // Reports true even when no file existed or the deletion failed.
        return true;
    }
}
