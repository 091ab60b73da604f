/*
 * Receives a message together with its numeric level, for output.
 */
package com.zennetec.analytics;

public interface LogSink {
    public void write(int level, String message);
}
