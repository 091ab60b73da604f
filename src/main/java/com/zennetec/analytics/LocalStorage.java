/*
 * Every path is rebuilt from the application's files dir under SNAnalytics/<name>, and the
 * directory is created again on each access. A session is written first as .partial and then as
 * .session, which removes the partial copy. Each session has a .meta JSON file that updateSession
 * and setSessionMarkers each read, change and write back. migrate moves .session and .meta files
 * between two storages. All writes go through write, which replaces the file unless it appends, as
 * the log does.
 */
package com.zennetec.analytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Files of one API key: recorded session files, their metadata, the offline configuration, the
 * user data and the SDK log, in a directory under the app's files dir named after the key (the
 * unnamed storage is the directory itself).
 */
public final class LocalStorage {
    private static final String ROOT_DIR = "SNAnalytics";
    private static final String SESSION_SUFFIX = ".session";
    private static final String PARTIAL_SUFFIX = ".partial";
    private static final String META_SUFFIX = ".meta";
    private static final String OFFLINE_CONFIG_FILE = "offline.config";
    private static final String USER_DATA_FILE = "user.data";
    private static final String LOG_FILE = "sdk.log";

    /**
     * Selects the subdirectory, and an empty name means the root itself; Preferences also uses it
     * to choose its preferences file.
     */
    private final String name;

    public LocalStorage(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    private File getDir() {
        File root = new File(AnalyticsContext.getApplication().getFilesDir(), ROOT_DIR);
        File dir = name.isEmpty() ? root : new File(root, name);
        // The result of mkdirs is ignored, so a directory that cannot be created only shows up as
        // an IOException on the next write.
        dir.mkdirs();
        return dir;
    }

    /**
     * Moves the session files left in the unnamed storage into a named one. True when any file
     * was moved.
     */
    public static boolean migrate(LocalStorage from, LocalStorage to) throws IOException {
        // Equal names mean the same directory, so every rename would land on itself; nothing is
        // moved.
        if (from.name.equals(to.name)) {
            return false;
        }
        // Only plain files are listed, so the named subdirectories inside the root are never
        // touched; listFiles gives null when the directory cannot be read.
        File[] files = from.getDir().listFiles(File::isFile);
        if (files == null || files.length == 0) {
            return false;
        }
        File target = to.getDir();
        boolean moved = false;
        for (File file : files) {
            // For example, "abc.session" and "abc.meta" move, while "abc.partial",
            // "offline.config", "user.data" and "sdk.log" stay in the source.
            if (!file.getName().endsWith(SESSION_SUFFIX) && !file.getName().endsWith(META_SUFFIX)) {
                continue;
            }
            // A failed rename stops the loop with an exception. Files moved before it stay in the
            // target and the rest stay in the source.
            if (!file.renameTo(new File(target, file.getName()))) {
                throw new IOException("Could not move " + file.getName());
            }
            moved = true;
        }
        return moved;
    }

    /** Writes a session's recorded content; partial files are replaced by the final one. */
    public File createFile(String content, String sessionId, boolean partial) throws IOException {
        File dir = getDir();
        // For example, sessionId "s1" with partial true writes s1.partial; with partial false it
        // writes s1.session and then deletes s1.partial.
        File file = new File(dir, sessionId + (partial ? PARTIAL_SUFFIX : SESSION_SUFFIX));
        write(file, content.getBytes(StandardCharsets.UTF_8), false);
        if (!partial) {
            // The partial copy is deleted only after the final file is written, so a failed write
            // keeps it. delete's result is ignored, so a missing partial file is fine.
            new File(dir, sessionId + PARTIAL_SUFFIX).delete();
        }
        return file;
    }

    /** Records the three flags the collector or the SDK set for a stored session. */
    public void updateSession(String sessionId, boolean first, boolean second, boolean third) {
        try {
            // Reading the existing meta first keeps the field the other method wrote, flags or
            // markers.
            JSONObject meta = readMeta(sessionId);
            // The flags are kept as a three-element array in argument order, e.g. [true, false,
            // true].
            meta.put("flags", new JSONArray().put(first).put(second).put(third));
            writeMeta(sessionId, meta);
        } catch (IOException | JSONException e) {
            SdkLogger.logError(e, "Could not update the session " + sessionId);
        }
    }

    public void setSessionMarkers(String sessionId, String markers) {
        try {
            JSONObject meta = readMeta(sessionId);
            meta.put("markers", markers);
            writeMeta(sessionId, meta);
        } catch (IOException | JSONException e) {
            SdkLogger.logError(e, "Could not update the session " + sessionId);
        }
    }

    public byte[] readOfflineConfig() throws IOException {
        // Files.readAllBytes throws NoSuchFileException when no offline config has been written
        // yet.
        return Files.readAllBytes(new File(getDir(), OFFLINE_CONFIG_FILE).toPath());
    }

    public void writeOfflineConfig(ConfigPayload payload) throws IOException {
        // The payload's content is stored as UTF-8 and replaces the previous config.
        write(new File(getDir(), OFFLINE_CONFIG_FILE), payload.content.getBytes(StandardCharsets.UTF_8), false);
    }

    /** Stores the user's data, or deletes it when null. */
    public void setUserData(String data) {
        File file = new File(getDir(), USER_DATA_FILE);
        try {
            if (data == null) {
                // delete on a missing file just returns false, so clearing twice does no harm.
                file.delete();
            } else {
                write(file, data.getBytes(StandardCharsets.UTF_8), false);
            }
        } catch (IOException e) {
            SdkLogger.logError(e, "Could not store the user data");
        }
    }

    /** Appends a line to the SDK log. */
    public void append(String line) throws IOException {
        // Append mode plus the trailing newline make each call add one line; the log file only
        // ever grows here.
        write(new File(getDir(), LOG_FILE), (line + '\n').getBytes(StandardCharsets.UTF_8), true);
    }

    private JSONObject readMeta(String sessionId) throws IOException, JSONException {
        File file = new File(getDir(), sessionId + META_SUFFIX);
        // A session with no metadata yet starts from an empty object, so its first update creates
        // the file.
        if (!file.exists()) {
            return new JSONObject();
        }
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private void writeMeta(String sessionId, JSONObject meta) throws IOException {
        write(new File(getDir(), sessionId + META_SUFFIX), meta.toString().getBytes(StandardCharsets.UTF_8), false);
    }

    private static void write(File file, byte[] bytes, boolean append) throws IOException {
        // try-with-resources closes the stream even when write throws; with append false the file
        // is truncated first.
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(bytes);
        }
    }
}
