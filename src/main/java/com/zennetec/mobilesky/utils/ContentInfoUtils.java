/*
 * Reads the display name and MIME type of a content Uri through the ContentResolver. queryInfo
 * takes the MIME type from getType and the name from the first row of a query. It returns null
 * when the query yields no row, or when it is refused with a SecurityException, which is reported
 * to CrashReporter. getDisplayName and getMimeType each run queryInfo and pick one field, the
 * former falling back to the Uri's last path segment.
 */
package com.zennetec.mobilesky.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import crash.CrashReporter;

public class ContentInfoUtils {
    public static class ContentInfo {
        public final String displayName;
        public final String mimeType;

        ContentInfo(String displayName, String mimeType, long size) {
            this.displayName = displayName;
            this.mimeType = mimeType;
        }
    }

    public static ContentInfo queryInfo(Context context, Uri uri) {
        String mimeType = context.getContentResolver().getType(uri);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null, null);

            // A null cursor and an empty result both count as no information.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }

            // Starts empty rather than null, so a provider without a DISPLAY_NAME column yields an
            // empty name, which getDisplayName returns instead of its fallback.
            String name = "";
            int displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (displayNameIndex >= 0) {
                name = cursor.getString(displayNameIndex);
            }

            // the size may be null, in which case 0 is used
            String sizeString = null;
            // If the SIZE column is missing, the index is -1 and the size is treated as null.
            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
            if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
                sizeString = cursor.getString(sizeIndex);
            }

            // Long.valueOf throws NumberFormatException for a non-numeric size, and this method
            // does not catch it.
            long size = sizeString != null ? Long.valueOf(sizeString) : 0;

            return new ContentInfo(name, mimeType, size);
        } catch (SecurityException e) {
            CrashReporter.report(e);
        } finally {
            // Closing in finally releases the cursor on every return, on the SecurityException
            // path, and on uncaught exceptions.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static String getDisplayName(Context context, Uri uri) {
        String fallbackName = uri.getLastPathSegment();
        ContentInfo info = queryInfo(context, uri);
        if (info == null) return fallbackName;
        return info.displayName != null ? info.displayName : fallbackName;
    }

    public static String getMimeType(Context context, Uri uri) {
        ContentInfo info = queryInfo(context, uri);
        if (info == null) return null;
        return info.mimeType;
    }
}
