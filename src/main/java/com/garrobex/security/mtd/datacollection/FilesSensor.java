/*
 * Builds snapshots of the filesystem and reports what changed between them, with one entry per
 * listable directory or regular file holding its path, permission bits and size. start must run
 * first: it derives the external storage roots and fills scanPaths with the fixed roots, the app
 * cache directory and those storage roots. collect walks each scan path with the recursive
 * scanDirectory under the sensor lock. diffSnapshots then compares the result with the previous
 * snapshot, producing added, removed and updated sets. flush logs those sets, plus the certificate
 * and dalvik-cache subsets gathered while scanning, and clears them.
 */
package com.garrobex.security.mtd.datacollection;

import android.content.Context;
import android.os.Build;

import com.solmetro.gd.log.DebugLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFilePermission;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class FilesSensor extends LoggingSensor {
    private static FilesSensor instance = null;

    /**
     * Storage root prefixes; any path under them is recorded as a SHA-256 hex digest instead of
     * plain text.
     */
    protected List<String> externalDirs;
    protected String cacheDirPath;

    /**
     * Roots overlap, since "/" covers the rest; entries reached twice share a key, so each
     * snapshot keeps one entry per path.
     */
    private static String[] scanRoots = {
            "/acct",
            "/cache",
            "/charger",
            "/config",
            "/data",
            "/dev",
            "/dsp",
            "/firmware",
            "/mnt",
            "/nvram",
            "/oem",
            "/persist",
            "/res",
            "/root",
            "/sbin",
            "/storage",
            "/system",
            "/vendor",
            "/"                // Root directory
    };

    /**
     * lastFiles is the previous completed snapshot, currentFiles the one being built, and the
     * three delta maps hold the latest diff; all are keyed by the recorded path.
     */
    private HashMap<String, HashMap<String, Object>> lastFiles;
    private HashMap<String, HashMap<String, Object>> currentFiles;
    private HashMap<String, HashMap<String, Object>> filesAdded;
    private HashMap<String, HashMap<String, Object>> filesRemoved;
    private HashMap<String, HashMap<String, Object>> filesUpdated;
    /**
     * Subsets filled while scanning: files directly inside a directory whose name contains
     * "cacerts", and files whose parent directory path starts with /data/dalvik-cache.
     */
    private HashMap<String, HashMap<String, Object>> caCertFiles;
    private HashMap<String, HashMap<String, Object>> dalvikCacheFiles;
    ArrayList<String> scanPaths;

    private FilesSensor() {
        super();
        this.sensorId = SensorType.FILES_SENSOR.getId();

        this.lastFiles = new HashMap<>();
        this.currentFiles = new HashMap<>();
        this.caCertFiles = new HashMap<>();
        this.dalvikCacheFiles = new HashMap<>();
        this.scanPaths = new ArrayList<>();
        this.filesAdded = new HashMap<>();
        this.filesRemoved = new HashMap<>();
        this.filesUpdated = new HashMap<>();
    }

    /**
     * Records item and everything below it into fileSet. item is appended to its own child list,
     * so a root that is a plain file or a directory is recorded too. A directory that cannot be
     * listed and is not a regular file is not recorded.
     */
    private void scanDirectory(File item, HashMap<String, HashMap<String, Object>> fileSet) {
        File[] items = item.listFiles();
        ArrayList<File> fileList = new ArrayList<>();
        if (items != null)
            fileList = new ArrayList<>(Arrays.asList(items));

        Boolean externalStorage = false;

        // Prefix match on the path plus a trailing slash, e.g. /storage/emulated/0/DCIM becomes
        // /storage/emulated/0/DCIM/, which starts with /storage/emulated/0.
        for (String extDirPath : this.externalDirs) {
            if ((item.getAbsolutePath() + "/").startsWith(extDirPath)) {
                externalStorage = true;
            }
        }

        // Add the parent and try again if we are a file
        fileList.add(item);

        String fqp;
        for (File f : fileList) {
            if (task != null && task.isCancelled()) {
                break;
            }

            // Grab our full qualified path name
            fqp = f.getAbsolutePath();
            if (externalStorage) {
                try {
                    // The digest is printed as 64 zero-padded hex digits; if SHA-256 is
                    // unavailable the plain path is kept.
                    byte[] hashPath = MessageDigest.getInstance("SHA-256").digest(fqp.getBytes());
                    fqp = String.format("%064x", new java.math.BigInteger(1, hashPath));
                } catch (NoSuchAlgorithmException e) {
                    DebugLog.error("DCF", " ", e);
                }
            }

            // We may not have access to check the permissions. If we can't read
            // the permissions just return the default value
            int permissions = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Set<PosixFilePermission> perms;
                Path p = f.toPath();
                PosixFileAttributeView attr = null;
                try {
                    attr = Files.getFileAttributeView(p, PosixFileAttributeView.class);
                    perms = attr.readAttributes().permissions();
                } catch (IOException ignored) {
                    perms = new HashSet<>();
                }

                // Bits follow the octal mode layout, from owner read 256 (0400) down to others
                // execute 1, so rw-r--r-- gives 256 + 128 + 32 + 4 = 420, which is 0644.
                for (PosixFilePermission perm : perms) {
                    switch (perm) {
                        case OWNER_EXECUTE:
                            permissions += 64;
                            break;
                        case GROUP_EXECUTE:
                            permissions += 8;
                            break;
                        case OTHERS_EXECUTE:
                            permissions += 1;
                            break;
                        case OWNER_WRITE:
                            permissions += 128;
                            break;
                        case GROUP_WRITE:
                            permissions += 16;
                            break;
                        case OTHERS_WRITE:
                            permissions += 2;
                            break;
                        case OWNER_READ:
                            permissions += 256;
                            break;
                        case GROUP_READ:
                            permissions += 32;
                            break;
                        case OTHERS_READ:
                            permissions += 4;
                            break;
                        default:
                            break;
                    }
                }
            }
            else {
                // Before API 26 only the owner bits are estimated, from what this app can read,
                // write and execute; a file it can do none of these with gets 0.
                permissions += ((f.canRead())? 256 : 0) + ((f.canWrite())? 128 : 0);
                permissions += ((f.canExecute())? 64 : 0);
            }

            long fileSize = f.length();

            HashMap<String, Object> data = new HashMap<>();

            // Track listable directories and regular files
            if (f.isDirectory() && (f.listFiles() != null)) {
                // fqp may be the hash, which is why the recursion check below compares real
                // absolute paths rather than fqp.
                data.put("filePath", fqp);
                data.put("filePermissions", permissions);
                data.put("fileSize", fileSize);

                fileSet.put(fqp, data);

                // Skip the scanned directory itself, which was added to the list above, and links
                // to directories, which may point back to an ancestor and recurse without end
                if (!f.getAbsolutePath().equals(item.getAbsolutePath()) && !isSymbolicLink(f)) {
                    this.scanDirectory(f, fileSet);
                }
            } else if (f.isFile()) {
                data.put("filePath", fqp);
                data.put("filePermissions", permissions);
                data.put("fileSize", fileSize);

                fileSet.put(fqp, data);
                // These tests look at the parent item, not at f, so only the containing
                // directory's name or path decides membership in the subsets.
                if (item.getName().contains("cacerts")) {
                    caCertFiles.put(fqp, data);
                }
                if (item.getAbsolutePath().startsWith("/data/dalvik-cache")) {
                    dalvikCacheFiles.put(fqp, data);
                }
            }
        }
    }

    /**
     * True when f is a symbolic link (its canonical path differs from its parent's canonical path
     * plus its name), or when that cannot be told.
     */
    private static boolean isSymbolicLink(File f) {
        try {
            // For example, /a/link pointing at /b has canonical path /b, while its parent's
            // canonical path plus its name is /a/link, so the two differ.
            return !f.getCanonicalFile().equals(new File(f.getParentFile().getCanonicalFile(), f.getName()));
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Fills fresh delta maps by comparing the snapshot with lastFiles. It then makes the snapshot
     * the new lastFiles and gives the currentFiles field a new empty map.
     */
    private void diffSnapshots(HashMap<String, HashMap<String, Object>> currentFiles) {
        DebugLog.trace(new Throwable(), "DCF", "");
        this.filesAdded = new HashMap<>();
        this.filesRemoved = new HashMap<>();
        this.filesUpdated = new HashMap<>();

        // If lastFiles is empty, we can not yet have a delta
        if (this.lastFiles.isEmpty()) {
            // The first snapshot becomes the baseline with no deltas, and currentFiles keeps
            // holding it, which lets flush log the full list that once.
            this.lastFiles = currentFiles;
            return;
        }

        // Compare the filePermissions and fileSize.
        // Identify this as either added, updated or removed.
        String fqp;
        HashMap<String, Object> data;
        HashMap<String, Object> last;
        int permissions;
        long fileSize;
        for (Map.Entry<String, HashMap<String, Object>> file : currentFiles.entrySet()) {
            fqp = file.getKey();
            data = file.getValue();
            permissions = (Integer) data.get("filePermissions");
            fileSize = (Long) data.get("fileSize");

            if (this.lastFiles.containsKey(fqp)) {
                last = this.lastFiles.get(fqp);
                if (last != null) {
                    // Check if the file has changed
                    if ((((Integer) last.get("filePermissions")) != permissions) || (((Long) last.get("fileSize")) != fileSize)) {
                        // The casts unbox, so values are compared, not objects: a size going from
                        // 1024 to 2048 with unchanged permissions marks the path updated.
                        this.filesUpdated.put(fqp, data);
                    }
                }
            } else {
                this.filesAdded.put(fqp, data);
            }
        }

        for (Map.Entry<String, HashMap<String, Object>> file : this.lastFiles.entrySet()) {
            fqp = file.getKey();
            data = file.getValue();
            if (!currentFiles.containsKey(fqp)) {
                // Removed entries carry their data from the previous snapshot, since the path has
                // no current data.
                this.filesRemoved.put(fqp, data);
            }
        }

        // Update the lastFiles for our delta discovery next pass
        this.lastFiles = currentFiles;

        // Start a fresh current snapshot
        this.currentFiles = new HashMap<>();
    }

    static FilesSensor getInstance() {
        if (instance == null) {
            instance = new FilesSensor();
        }

        return instance;
    }

    @Override
    public void start(Context ctx) throws Exception {
        super.start(ctx);
        DebugLog.trace(new Throwable(), "DCF", "");

        this.cacheDirPath = ctx.getCacheDir().getAbsolutePath();
        File[] extDirs = ctx.getExternalFilesDirs(null);
        this.externalDirs = new ArrayList<>();
        for (int i = 0; i < extDirs.length; i++) {
            if (extDirs[i] == null) {
                continue;
            }
            // Removes /Android/data/ and the package name from each directory's parent:
            // /storage/emulated/0/Android/data/com.example.app/files has parent
            // .../com.example.app, which becomes /storage/emulated/0; null entries for unavailable
            // volumes are skipped.
            this.externalDirs.add(extDirs[i].getParent().replace("/Android/data/", "").replace(ctx.getPackageName(), ""));
        }

        this.caCertFiles = new HashMap<>();
        this.dalvikCacheFiles = new HashMap<>();
        this.scanPaths = new ArrayList<>();
        // Scan order is the fixed roots, then the cache directory, then the external roots.
        for (String sr : scanRoots) {
            scanPaths.add(sr);
        }

        scanPaths.add(this.cacheDirPath);
        for (String extDir : this.externalDirs) {
            scanPaths.add(extDir);
        }
    }

    @Override
    public SensorPollTask createTask() {
        return new FilesSensorTask(this);
    }

    @Override
    public void flush() {
        DebugLog.trace(new Throwable(), "DCF", "");
        if (running) {
            synchronized (this) {
                // After the first snapshot the diff leaves currentFiles filled, while later diffs
                // empty it; the full list equals lastFiles at that point, and the subsets are
                // cleared only in this branch.
                if (!this.currentFiles.isEmpty()) {
                    DebugLog.trace(new Throwable(), "DCF", "");
                    dataLogger.log(lastPollTime, "files", this.lastFiles.values().toArray());
                    if (this.caCertFiles != null && !this.caCertFiles.isEmpty()) {
                        dataLogger.log(lastPollTime, "caCerts", this.caCertFiles.values().toArray());
                    }
                    if (this.dalvikCacheFiles != null && !this.dalvikCacheFiles.isEmpty()) {
                        dataLogger.log(lastPollTime, "dalvikCacheFiles", this.dalvikCacheFiles.values().toArray());
                    }
                    this.caCertFiles = new HashMap<>();
                    this.dalvikCacheFiles = new HashMap<>();
                }

                if (!this.filesAdded.isEmpty()) {
                    dataLogger.log(lastPollTime, "filesAdded", this.filesAdded.values().toArray());
                }

                if (!this.filesRemoved.isEmpty()) {
                    dataLogger.log(lastPollTime, "filesRemoved", this.filesRemoved.values().toArray());
                }

                if (!this.filesUpdated.isEmpty()) {
                    dataLogger.log(lastPollTime, "filesUpdated", this.filesUpdated.values().toArray());
                }

                this.filesAdded = new HashMap<>();
                this.filesRemoved = new HashMap<>();
                this.filesUpdated = new HashMap<>();
                this.currentFiles = new HashMap<>();
            }
        }
        // lastSubmitTime advances on every flush, even when the sensor is not running.
        lastSubmitTime = lastPollTime;
    }

    @Override
    public void collect() {
        super.collect();
        DebugLog.trace(new Throwable(), "DCF", "");
        // A new map for each collection; with no scan paths, collect returns before scanning or
        // diffing.
        this.currentFiles = new HashMap<>();

        if (scanPaths == null)
            return;

        synchronized (this) {
            try {
                for (String scanPath : scanPaths) {
                    // Cancellation returns without a diff, leaving lastFiles as the baseline.
                    if (task != null && task.isCancelled()) {
                        return;
                    }

                    if (scanPath != null) {
                        scanDirectory(new File(scanPath), this.currentFiles);
                    }
                }
            } catch (Exception e) {
                // A failed scan drops its partial snapshot; because an empty snapshot skips the
                // diff, lastFiles stays as it was instead of every path being reported removed.
                this.currentFiles = new HashMap<>();
            } catch (Error t) {
                this.currentFiles = new HashMap<>();
            }

            if (this.currentFiles.size() > 0) {
                this.diffSnapshots(this.currentFiles);
            }
        }
    }

    private static class FilesSensorTask extends SensorPollTask {

        private FilesSensorTask(Sensor s) {
            super(s);
        }

    }
}
