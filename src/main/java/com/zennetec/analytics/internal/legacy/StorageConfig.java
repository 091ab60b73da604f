/*
 * Holds a public, mutable static base directory, which is null until assigned.
 */
package com.zennetec.analytics.internal.legacy;

import java.io.File;

public final class StorageConfig {
    public static File baseDir;

    private StorageConfig() {
    }
}
