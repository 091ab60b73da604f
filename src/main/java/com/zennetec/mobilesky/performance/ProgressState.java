/*
 * Three ordered stages of a task: not started, running, done.
 */
package com.zennetec.mobilesky.performance;

public enum ProgressState {
    NOT_STARTED,
    IN_PROGRESS,
    COMPLETE
}
