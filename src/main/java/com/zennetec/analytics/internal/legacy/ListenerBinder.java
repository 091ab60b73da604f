/*
 * Single-method callback type that hands an SNAnalyticsListener to an implementation.
 */
package com.zennetec.analytics.internal.legacy;

import com.zennetec.analytics.SNAnalyticsListener;

interface ListenerBinder {
    void bindListener(final SNAnalyticsListener listener);
}
