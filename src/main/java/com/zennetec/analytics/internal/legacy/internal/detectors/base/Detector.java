/*
 * Base lifecycle for detectors. start asks the subclass for its Registrable callbacks, registers
 * each one, then runs onStarted. stop unregisters that same stored array, then runs onStopped.
 * start, stop and isStarted are synchronized on the instance, so the flag and the array change
 * under one lock. Failures inside start or stop go to ErrorReporter instead of reaching the
 * caller.
 */
package com.zennetec.analytics.internal.legacy.internal.detectors.base;

import com.zennetec.analytics.internal.legacy.ErrorReporter;
import com.zennetec.analytics.internal.legacy.LegacyStrings;
import com.zennetec.analytics.Logger;
import com.zennetec.analytics.internal.legacy.internal.detectors.DetectionEventBase;

public abstract class Detector {
    /**
     * Kept from start so that stop unregisters exactly the objects that were registered, rather
     * than calling createCallbacks again.
     */
    private Registrable[] callbacks;
    private boolean started;

    public synchronized boolean isStarted() {
        return this.started;
    }

    public final synchronized void start() {
        if (this.started) {
            Logger.log(1, DetectionEventBase.unscramble(""), toString());
        }

        try {
            this.started = true;
            this.callbacks = createCallbacks();
            // A null result, which is the default from createCallbacks, means there is nothing to
            // register.
            if (this.callbacks != null) {
                for (Registrable register : this.callbacks) {
                    register.register();
                }
            }
            onStarted();
            Logger.log(1, LegacyStrings.unscramble(""), toString());
        } catch (Throwable th2) {
            ErrorReporter.report(th2, DetectionEventBase.unscramble(""));
        }
    }

    public final synchronized void stop() {
        if (!this.started) {
            Logger.log(1, LegacyStrings.unscramble(""), toString());
        }
        try {
            this.started = false;
            // Null when createCallbacks returned null; stop then only runs onStopped and logs.
            if (this.callbacks != null) {
                for (Registrable unregister : this.callbacks) {
                    unregister.unregister();
                }
            }
            onStopped();
            Logger.log(1, DetectionEventBase.unscramble(""), toString());
        } catch (Throwable th) {
            ErrorReporter.report(th, LegacyStrings.unscramble(""));
        }
    }

    protected void onStarted() {
    }

    protected void onStopped() {
    }

    /**
     * Override to supply the objects that start registers and stop later unregisters; it is called
     * on each start.
     */
    public Registrable[] createCallbacks() {
        return null;
    }

    // Reverses the XOR scrambling of embedded strings, alternating keys from the end.
    public static String unscramble(Object obj) {
        // The argument must be a String; any other type throws ClassCastException, and null throws
        // NullPointerException.
        char[] charArray = ((String) obj).toCharArray();
        int length = charArray.length;
        int i = length - 1;
        // Walks from the last character toward the first. For a 5-character string it XORs index 4
        // with 13, index 3 with 87, index 2 with 13, index 1 with 87 and index 0 with 13. An empty
        // string skips the loop entirely.
        while (i >= 0) {
            int i2 = i - 1;
            charArray[i] = (char) (charArray[i] ^ 13);

            // Reached when index 0 took the 13 key, which happens for odd lengths; with no
            // character left for the 87 key, the loop stops.
            if (i2 < 0) {
                break;
            }
            int i3 = i2 - 1;
            charArray[i2] = (char) (charArray[i2] ^ 87);
            i = i3;
        }

        return new String(charArray);
    }
}
