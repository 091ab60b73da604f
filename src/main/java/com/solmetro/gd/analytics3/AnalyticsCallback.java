/*
 * Declares an empty interface with no methods, so implementers need not supply any behavior.
 */
package com.solmetro.gd.analytics3;

public interface AnalyticsCallback {

}
