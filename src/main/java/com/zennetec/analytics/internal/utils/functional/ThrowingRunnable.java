/*
 * Runnable variant whose run may throw a Throwable of type T.
 */
package com.zennetec.analytics.internal.utils.functional;

public interface ThrowingRunnable<T extends Throwable> {

    void run() throws T;
}
