/*
 * Three distinct outcomes: re-auth failure, re-auth user mismatch, action failure.
 */
package com.zennetec.mobilesky.utils;

public enum AuthFailureType {

  RE_AUTH_FAILED,
  RE_AUTH_FAILED_USER_MISMATCH,
  ACTION_FAILED
}
