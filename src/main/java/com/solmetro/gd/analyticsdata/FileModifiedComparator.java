package com.solmetro.gd.analyticsdata;

import java.io.File;
import java.util.Comparator;

/**
 * Comparator class to order files by their last modified time
 */
final class FileModifiedComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        File file1 = (File) o1;
        File file2 = (File) o2;
        // Long.compare avoids the overflow that subtracting two timestamps could cause.
        return Long.compare(file1.lastModified(), file2.lastModified());
    }
}
