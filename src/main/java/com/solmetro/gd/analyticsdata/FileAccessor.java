/*
 * Abstracts creating File objects, opening byte streams by File or by path, and the path
 * separator, so storage code such as StorageFile can work against whichever file backend is
 * supplied.
 */
package com.solmetro.gd.analyticsdata;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileAccessor {
    public File createFile(File f, String filename);
    public File createFile(String filename);
    public InputStream openInputStream(File file) throws FileNotFoundException;
    public InputStream openInputStream(String filename) throws FileNotFoundException;
    /**
     * StorageFile's writeText uses this path overload with an absolute path.
     */
    public OutputStream openOutputStream(String filename) throws FileNotFoundException;
    public OutputStream openOutputStream(File file, boolean append) throws FileNotFoundException;
    public OutputStream openOutputStream(File file) throws FileNotFoundException;
    public String getSeparator();
}
