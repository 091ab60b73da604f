/*
 * A task whose run may throw any checked exception.
 */
package com.zennetec.analytics;

public interface ThrowingAction {
    public void run() throws Exception;
}
