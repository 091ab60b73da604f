/*
 * Gives the fragment screen-tracking policies. Because the configuration picks them by ordinal,
 * inserting or reordering constants changes what stored values mean.
 */
package com.zennetec.analytics.internal.configs;

/**
 * When a fragment counts as a screen, as the collector's configuration sets it (by ordinal):
 * never, by default, on resume, when its view is created (for the top or for all fragments),
 * when visible, or when its view is attached and shown.
 */
public enum SendPolicy {
    DISABLED,
    DEFAULT,
    RESUMED,
    VIEW_CREATED,
    VIEW_CREATED_ALL,
    VISIBLE,
    ATTACHED_VIEW
}
