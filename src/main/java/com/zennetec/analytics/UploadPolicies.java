/*
 * Groups one base upload policy with separate retry policies for logs and video, plus two constant
 * policy names.
 */
package com.zennetec.analytics;

final class UploadPolicies {
    UploadPolicy basePolicy;
    static final String LOGS_POLICY_NAME = "LogsUploadPolicy";
    static final String VIDEO_POLICY_NAME = "VideoUploadPolicy";

    RetryPolicy logsPolicy;
    RetryPolicy videoPolicy;

    UploadPolicies(UploadPolicy basePolicy, RetryPolicy logsPolicy, RetryPolicy videoPolicy) {
        this.basePolicy = basePolicy;
        this.logsPolicy = logsPolicy;
        this.videoPolicy = videoPolicy;
    }
}
