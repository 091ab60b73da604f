/*
 * Class with no instances; its static reset runs no statements.
 */
package com.zennetec.analytics.internal.legacy;

public final class ReportUploader {
    private ReportUploader() {
    }

    public static void reset() {
    }
}
