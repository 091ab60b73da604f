/*
 * Custom control kinds, of which geolocation is the single value.
 */
package com.zennetec.nowchat.network;

public enum CustomControlType {
    GEOLOCATION_CONTROL
}
