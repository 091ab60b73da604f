/*
 * Lists the kinds of recorded action; each is a fixed constant.
 */
package com.zennetec.analytics.internal.layers.detection.action.broadcasts;

/**
 * Kind of a recorded action: a custom screen action, a logged message, text input starting or
 * ending, the back key, or a key action of the session.
 */
public enum ActionEventKeys {
    CUSTOM,
    MESSAGE,
    ACTIVE,
    INACTIVE,
    BACK_KEY,
    KEY
}
