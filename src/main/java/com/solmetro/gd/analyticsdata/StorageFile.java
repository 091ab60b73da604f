/*
 * Wraps one File made through the FileAccessor from ServiceLocator.getNetworkMonitor, offering
 * existence, length, create and delete calls plus whole-file UTF-8 text reads and writes. readText
 * and writeText reopen the file by absolute path and close their own streams, while streams from
 * the open methods are the caller's to close.
 */
package com.solmetro.gd.analyticsdata;

import com.solmetro.gd.analytics.AnalyticsLog;
import com.garrobex.analytics.analyticsengine.ServiceLocator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class StorageFile {
    private final Class logTag = StorageFile.class;

    private File file;
    /**
     * Fetched at construction, before any constructor body runs, so the constructors can use it.
     */
    private FileAccessor fileAccess = ServiceLocator.getNetworkMonitor();

    public StorageFile(String filename) {
        file = fileAccess.createFile(filename);
    }

    /**
     * A null parent falls back to a bare filename.
     */
    public StorageFile(File f, String filename) {
        if (f != null) {
            file = fileAccess.createFile(f, filename);
        } else {
            file = fileAccess.createFile(filename);
        }
    }

    public StorageFile(File f) {
        file = f;
    }

    public long getLength() {
        return file.length();
    }

    public boolean createIfMissing() throws IOException {
        // Returns false when the file already exists, as File.createNewFile does.
        return file.createNewFile();
    }

    public File getFile() {
        return file;
    }

    public InputStream openInputStream() throws FileNotFoundException {
        return fileAccess.openInputStream(file);
    }

    public OutputStream openOutputStream(boolean append) throws FileNotFoundException {
        // Looks the accessor up again instead of using the field.
        return ServiceLocator.getNetworkMonitor().openOutputStream(file, append);
    }

    public boolean deleteFile() {
        return file.delete();
    }

    public boolean fileExists() {
        return file.exists();
    }

    public String readText() {
        // Stays null if opening or reading throws, which callers can tell apart from a read of an
        // empty file.
        String result = null;
        String filePath = file.getAbsolutePath();
        InputStream is = null;
        int bytesRead = 0;
        byte[] bytesBuffer = new byte[1024];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            is = fileAccess.openInputStream(filePath);
            // Copies in chunks of at most 1024 bytes until read returns -1; for example, a
            // 2500-byte file may take reads of 1024, 1024 and 452 bytes.
            while ((bytesRead = is.read(bytesBuffer)) != -1) {
                bos.write(bytesBuffer, 0, bytesRead);
            }
            result = bos.toString("UTF-8");

        } catch (IOException e) {
            AnalyticsLog.logError(logTag, "File can't be loaded.");
        } finally {
            FileUtils.closeQuietly(is);
        }
        return result;
    }

    public boolean writeText(String stringToFile) {
        // Starts true and flips only on IOException; a null argument throws NullPointerException
        // at getBytes, which is not caught.
        boolean writeSuccessfull = true;
        String filePath = file.getAbsolutePath();
        OutputStream os = null;
        try {
            os = fileAccess.openOutputStream(filePath);
                byte[] messageByte = stringToFile.getBytes(StandardCharsets.UTF_8);
                os.write(messageByte);
                os.flush();
        } catch (IOException e) {
            writeSuccessfull = false;
            AnalyticsLog.logError(logTag, "File can't be saved.");
        } finally {
            // Runs even after a failed write, so a stream opened before the failure still gets
            // closed.
            FileUtils.closeQuietly(os);
        }
        return writeSuccessfull;
    }
}
