/*
 * File helpers for attachments. They name new files in a directory from a yyyyMMddHHmmss
 * timestamp, optionally with a given extension or one looked up from a MIME type. They resolve a
 * Uri's display name from the content provider, falling back to its path. They copy an InputStream
 * into a file inside an RxJava Single. Timestamp names have one-second resolution, so two files
 * created in the same second and directory get the same name.
 */
package com.zennetec.mobilesky.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.IOUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import crash.CrashReporter;

public class FileUtils {


    /**
     * Locale.US keeps the digits ASCII whatever the device locale is.
     */
    private static DateFormat timestampFormat =
            new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    /**
     * Nothing runs until subscription; the copy then runs on the subscribing thread, the input
     * stream is left open for the caller, and an exception thrown during the copy reaches the
     * subscriber as onError.
     */
    public static Single<File> copyStreamToFileAsync(InputStream in, String fileName, File basedir) {
        return Single.create(emitter -> writeStreamToFile(fileName, basedir, in, emitter));
    }

    /**
     * Returns a File with the name of the current timestamp ("yyyyMMddHHmmss" format).
     */
    public static File newTimestampedFile(File dir) {
        return newFile(timestampFormat.format(new Date()), null, dir);
    }

    public static File newTimestampedFileWithExtension(File dir, String extension) {
        return newFile(timestampFormat.format(new Date()), extension, dir);
    }

    /**
     * A null displayName falls back to the current timestamp; name "a" with extension "jpg" gives
     * dir/a.jpg, and a null extension adds no dot.
     */
    public static File newFile(String displayName, String extension, File dir) {
        if (displayName == null) {
            displayName = timestampFormat.format(new Date());
        }
        if (extension != null) {
            displayName += "." + extension;
        }

        return new File(dir, displayName);
    }

    /**
     * When MimeTypeMap knows no extension it returns null, and the file is named by the timestamp
     * alone.
     */
    public static File newFileForMimeType(File dir, String mimeType) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        return newTimestampedFileWithExtension(dir, extension);
    }

    /**
     * Prefers the provider's DISPLAY_NAME and otherwise uses the text after the last slash of the
     * Uri path; for example, /docs/report.pdf gives report.pdf.
     */
    public static String getDisplayName(Uri uri, ContentResolver cr) {
        String name = queryDisplayName(uri, cr);
        if (name == null) {
            name = getPathFileName(uri);
        }
        return name;
    }

    private static String getPathFileName(Uri uri) {
        if (uri == null) return null;
        String path = uri.getPath();
        // A path without any slash yields null rather than the whole path.
        if (path == null || path.contains("/") == false) return null;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static String queryDisplayName(Uri uri, ContentResolver cr) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        // Only content Uris are queried; file and other schemes go straight to the path fallback.
        if (scheme == null || scheme.equals("content") == false) return null;

        try (Cursor cursor = cr.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int i = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (i >= 0) {
                    return cursor.getString(i);
                }
            }

        } catch (SecurityException e) {
            CrashReporter.report(e);
        }
        return null;
    }

    private static void writeStreamToFile(String fileName, File basedir, InputStream in, SingleEmitter emitter) throws Throwable {
        File outFile = FileUtils.newFile(fileName, null, basedir);
        try (FileOutputStream out = new FileOutputStream(outFile)) {
            IOUtils.copy(in, out);
        }
        emitter.onSuccess(outFile);
    }
}
