/*
 * Lists view filters; TRACKABLE is the only one.
 */
package com.zennetec.analytics;

public enum ViewFilter {
    TRACKABLE
}
