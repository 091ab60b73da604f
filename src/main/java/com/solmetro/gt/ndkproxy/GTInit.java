/*
 * Loads one native library at startup and then initializes native crypto, so that the native
 * methods declared here and elsewhere have an implementation to bind to. initialize() tries four
 * libraries in a fixed order, stops at the first that loads, and then runs initGTCrypto with
 * retries. _isInitialized makes later calls return at once, and synchronized makes concurrent
 * callers wait. loadIccNDKLibrary is a separate path that loads only the wear library and can
 * start its dispatcher and logger, guarded by its own _ndkLibraryIsLoaded flag. The native methods
 * can be called only after a library that provides them has been loaded.
 */
package com.solmetro.gt.ndkproxy;

import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.util.StrictModeManager;

public final class GTInit {
    /**
     * Set only by loadIccNDKLibrary after its load succeeds, so later calls to it return early.
     */
    private static boolean _ndkLibraryIsLoaded = false;
    private static final String TAG = "GTInit";
    private static final int FEATURE_VERSION = 3;

    private static boolean _isIccServerEnabled = true;

    /**
     * Public monitor object; setNativeLock replaces it, so code that kept the earlier reference
     * locks a different object from new callers.
     */
    public static Object nativeLock = new Object();

    private static native void startSimpleLogger();

    private static native void startEventDispatcher();

    private static native void initGTCrypto();

    public static boolean isIccServerEnabled() {
        return _isIccServerEnabled;
    }

    public static void setIccServerEnabled(boolean value) {
        _isIccServerEnabled = value;
    }

    /**
     * Starts the native logger only when ok is true; calling it before a library is loaded throws
     * UnsatisfiedLinkError.
     */
    public static void startSimpleLogger(boolean ok) {
        if (ok) {
            startSimpleLogger();
        }
    }

    public static void setNativeLock(Object nl) {
        nativeLock = nl;
    }

    private static boolean _isInitialized = false;

    public static boolean isInitialized() {
        return _isInitialized;
    }

    /**
     * Retries up to 5 times, sleeping 1 second after each UnsatisfiedLinkError, so the worst case
     * is about 5 seconds before it returns false. For example, two link failures and then a
     * success return true after about 2 seconds. Other errors are not caught and propagate.
     */
    private static boolean tryAndInit() {
        boolean retval = false;
        for (int i = 0; i < 5 && !retval; i++) {
            try {
                initGTCrypto();
                retval = true;
            } catch (UnsatisfiedLinkError e) {
                GTLog.DBGPRINTF(13, TAG, "GTInit.initialize initialisation deferred\n");
                try {
                    Thread.sleep(1000);
                } catch (Exception ex) {
                } 
            }
        }
        return retval;
    }

    /**
     * Synchronized on the class, so concurrent callers wait; once _isInitialized is true it
     * returns true without loading anything again.
     */
    public synchronized static boolean initialize() {
        if (_isInitialized) {
            return _isInitialized;
        }
        GTLog.DBGPRINTF(16, TAG, "GTInit.initialize, ver: " + FEATURE_VERSION + "\n");

        // Loading native libraries reads from disk, so the thread policy is relaxed here and
        // restored after initialization.
        StrictModeManager.getInstance().permitDiskReads();

        boolean retval = false;
        // Libraries are tried in order: test, standard, wear, gtgfendk. Each later try runs only
        // while retval is false, and any Throwable from a load is swallowed.
        try {
            System.loadLibrary("gdndk_test");
            GTLog.DBGPRINTF(16, "Loaded test version of gdndk library\n");
            retval = true;
        } catch (Throwable t) {
        }

        if (!retval) {
            try {
                System.loadLibrary("gdndk");
                GTLog.DBGPRINTF(16, "Loaded gdndk library\n");
                retval = true;
            } catch (Throwable t) {
            }
        }

        if (!retval) {
            try {
                System.loadLibrary("gdwearndk");
                GTLog.DBGPRINTF(16, "Loaded gdwearndk library\n");

                // the library counts as loaded even if its native services fail to start
                try {
                    startEventDispatcher();
                    startSimpleLogger();
                } catch (Throwable e) {
                }
                retval = true;
            } catch (Throwable e) {
            }
        }

        if (!retval) {
            try {
                System.loadLibrary("gtgfendk");
                GTLog.DBGPRINTF(16, "Loaded gtgfendk library\n");
                retval = true;
            } catch (Throwable t) {
            }
        }

        // retval is only logged: even when no library loaded, initialization continues, and
        // tryAndInit then fails and a RuntimeException is thrown.
        GTLog.DBGPRINTF(16, " GTInit Has loaded library" + retval + "\n");

        if (!tryAndInit())
            throw new java.lang.RuntimeException("GT init failed");

        _isInitialized = true;
        GTLog.DBGPRINTF(16, "basic initialization complete\n");

        StrictModeManager.getInstance().restoreStrictModeThreadPolicy();

        return _isInitialized;
    }

    public static void loadIccNDKLibrary() {
        loadIccNDKLibrary(true, true);
    }

    /**
     * Any UnsatisfiedLinkError, from the load or from starting the dispatcher or logger, becomes a
     * RuntimeException. The flag is set only after success, so a failed call can be retried.
     */
    public static void loadIccNDKLibrary(boolean startDispatcher, boolean startLogger) {
        if (_ndkLibraryIsLoaded) return;

        try {
            System.loadLibrary("gdwearndk");
            if (startDispatcher) {
                startEventDispatcher();
            }

            if (startLogger) {
                startSimpleLogger();
            }
        } catch (UnsatisfiedLinkError ule) {
            GTLog.DBGPRINTF(12, TAG, "Cannot load good dynamics GT ICC library");
            throw new RuntimeException("Cannot load good dynamics GT ICC library", ule);
        }

        _ndkLibraryIsLoaded = true;
    }

}
