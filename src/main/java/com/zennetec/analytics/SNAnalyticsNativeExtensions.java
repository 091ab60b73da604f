/*
 * Loads the native library at most once per process after checking the device's CPU ABIs, then
 * passes a SignalHandler to HandlerUtils.runSyncOnMain. The ABI list is built lazily and cached in
 * a static list. The native methods below need the library loaded, or the JVM throws
 * UnsatisfiedLinkError.
 */
package com.zennetec.analytics;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SNAnalyticsNativeExtensions {
    private static boolean nativeLoaded;
    private static final List<String> cpuAbis = new ArrayList<>();

    /**
     * Returns true when the library is loaded, now or earlier. Load errors, link errors included,
     * are caught as Throwable, logged, and give false, and nativeLoaded stays false for a later
     * call.
     */
    public static boolean loadNativeLibrary() {
        try {
            if (!nativeLoaded) {
                logCpuAbi();

                if (hasAbiMatching("") || hasAbiMatching("mips") || hasAbiMatching("86")) {
                    Logger.log(1, "Loading SNAnalyticsNativeExtensions (native)");
                    System.loadLibrary("SNAnalyticsNativeExtensions");
                    nativeLoaded = true;

                    installNativeSignalHandlers();
                } else {
                    Logger.error(1, "Skipping loading SNAnalytics native extension lib due to invalid CPU ABI architecture");
                    return false;
                }
            }
            return true;
        } catch (Throwable ex)
        {
            SdkLogger.logError(new Exception(ex), "Error loading SNAnalytics's native extenstions");
            return false;
        }



    }

    /**
     * Matches an ABI that contains the given text or equals it ignoring case, e.g. "x86_64"
     * matches "86".
     */
    private static boolean hasAbiMatching(String match) {
        for (String abi : getCpuAbis()) {
            if (abi.contains(match) || abi.equalsIgnoreCase(match)) {
                return true;
            }
        }
        return false;
    }

    static void installNativeSignalHandlers() {
        // Does nothing until the library has loaded; an error while installing is logged, not
        // thrown.
        if (!nativeLoaded) {
            return;
        }
        try {
            HandlerUtils.runSyncOnMain(new SignalHandler());
        } catch (Throwable t) {
            SdkLogger.logError(t, "couldn't installSignalHandlersNative");
        }
    }

    private static void logCpuAbi() {
        Logger.logFormat(1, "Current CPU ABI Architecture: %s", StringUtils.join(getCpuAbis(), ","));
    }

    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static List<String> getCpuAbis() {
        // Fills the cache only while it is empty. Old platforms give up to two ABIs, skipping
        // empty ones, and newer ones give SUPPORTED_ABIS. A device reporting none is queried again
        // on every call.
        if (cpuAbis.isEmpty()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (!StringUtils.isEmpty(Build.CPU_ABI)) {
                    cpuAbis.add(Build.CPU_ABI);
                }
                if (!StringUtils.isEmpty(Build.CPU_ABI2)) {
                    cpuAbis.add(Build.CPU_ABI2);
                }
            } else {
                Collections.addAll(cpuAbis, Build.SUPPORTED_ABIS);
            }
        }

        return cpuAbis;
    }

    public native static void crashNative();

    public native static void installSignalHandlers(String sdkVersion, String stacktraceDirPath);

}
