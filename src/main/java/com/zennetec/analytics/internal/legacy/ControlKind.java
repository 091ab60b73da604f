/*
 * Has one constant, so every ControlKind value that is not null is CONTROL.
 */
package com.zennetec.analytics.internal.legacy;

public enum ControlKind {
    CONTROL
}
