/*
 * Has only two values, so there is no separate state for an authorization not yet known.
 */
package com.zennetec.sdk.mam.auth;

/**
 * Authorization of the app by the device management container.
 */
public enum AuthorizationState {
    Authorized,
    UnAuthorized
}
