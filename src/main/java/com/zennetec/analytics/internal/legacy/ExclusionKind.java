/*
 * Has one constant, so every ExclusionKind value that is not null is DEFAULT.
 */
package com.zennetec.analytics.internal.legacy;

public enum ExclusionKind {
    DEFAULT
}
