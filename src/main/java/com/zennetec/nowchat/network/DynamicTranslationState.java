/*
 * Two-valued on/off state for dynamic translation, either inactive or active.
 */
package com.zennetec.nowchat.network;

public enum DynamicTranslationState {
    INACTIVE, ACTIVE
}
