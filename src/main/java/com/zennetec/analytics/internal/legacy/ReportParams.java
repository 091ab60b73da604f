/*
 * A HashMap of report parameters that starts with one decoded key mapped to crashValue; it keeps
 * that value as enabled and the owning controller as owner.
 */
package com.zennetec.analytics.internal.legacy;

import com.zennetec.analytics.ParamStrings;

import java.util.HashMap;

final class ReportParams extends HashMap<String, Object> {
    final AnalyticsSessionController owner;
    final boolean enabled;

    ReportParams(final AnalyticsSessionController controller, final boolean crashValue) {
        owner = controller;
        enabled = crashValue;
        final String key = ParamStrings.decodeString("");
        put(key, crashValue);
    }
}
