/*
 * Marker type with no methods, used as the value type in CallbackRegistry.
 */
package com.zennetec.analytics.internal.legacy;

public interface Callback {
}
