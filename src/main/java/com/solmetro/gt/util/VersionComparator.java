/*
 * Compares dotted version strings and returns -1, 0 or 1. Equal leading parts are skipped, and the
 * first part that differs is compared as an integer; if one string runs out of parts first, the
 * one with more parts is greater.
 */
package com.solmetro.gt.util;

public class VersionComparator {
    public static Integer compareVersions(String v1, String v2)
    {
        String[] v1Parts = v1.split("\\.");
        String[] v2Parts = v2.split("\\.");
        int partsToCompare = 0;
        while (partsToCompare < v1Parts.length && partsToCompare < v2Parts.length && v1Parts[partsToCompare].equals(v2Parts[partsToCompare]))
        {
            partsToCompare++;
        }
        // For example, 1.2.10 against 1.2.9 gives 1 because 10 > 9, and 1.2 against 1.2.0 gives -1
        // by part count.
        return partsToCompare < v1Parts.length && partsToCompare < v2Parts.length
                ? Integer.signum(Integer.valueOf(v1Parts[partsToCompare]).compareTo(Integer.valueOf(v2Parts[partsToCompare])))
                : Integer.signum(v1Parts.length - v2Parts.length);
    }
}
