/*
 * Three alignment values: toward the start, toward the end, or none.
 */
package com.zennetec.nowchat.ui.models;

public enum Alignment {
    START,

    END,

    NONE
}
