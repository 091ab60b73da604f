package com.zennetec.analytics.internal.legacy;

/**
 * Holds the configuration policy together with the logs and video upload policies.
 */
final class UploadPolicies {
    ConfigPolicy config;
    SendStatus logsPolicy;
    SendStatus videoPolicy;

    // names of the upload policies
    static final String VIDEO_POLICY = "VideoUploadPolicy";
    static final String LOGS_POLICY = "LogsUploadPolicy";

    UploadPolicies(ConfigPolicy config, SendStatus logsPolicy, SendStatus videoPolicy) {
        this.config = config;
        this.logsPolicy = logsPolicy;
        this.videoPolicy = videoPolicy;
    }

}
