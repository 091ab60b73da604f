/*
 * Backs the FileAccessor operations with the managed-container file classes, so the files and
 * streams it hands out are MgmtContainerFile objects and their stream types rather than plain
 * java.io ones; each method only constructs the matching object.
 */
package com.solmetro.gd.analyticsdata;

import com.solmetro.gd.internal.MgmtContainerFile;
import com.solmetro.gd.internal.MgmtContainerFileInputStream;
import com.solmetro.gd.internal.MgmtContainerFileOutputStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

public class ContainerFileAccessor implements FileAccessor {

    @Override
    public File createFile(String filename) {
        // Returns a MgmtContainerFile typed as File, so callers such as StorageFile run length,
        // exists, createNewFile and delete on the container-backed object.
        return new MgmtContainerFile(filename);
    }

    @Override
    public OutputStream openOutputStream(String filename)  throws FileNotFoundException {
        return new MgmtContainerFileOutputStream(filename);
    }

    @Override
    public InputStream openInputStream(String filename) throws FileNotFoundException {
        return new MgmtContainerFileInputStream(filename);
    }

    @Override
    public File createFile(File f, String filename){
        return new MgmtContainerFile(f, filename);
    }

    @Override
    public InputStream openInputStream(File file) throws FileNotFoundException {
        return new MgmtContainerFileInputStream(file);
    }

    @Override
    public OutputStream openOutputStream(File file) throws FileNotFoundException {
        return new MgmtContainerFileOutputStream(file);
    }

    @Override
    public OutputStream openOutputStream(File file, boolean append) throws FileNotFoundException {
        return new MgmtContainerFileOutputStream(file, append);
    }

    @Override
    public String getSeparator(){
        // The separator comes from the platform's java.io.File, not from the container classes.
        return java.io.File.separator;
    }

}
