/*
 * Ordinals run from 0 for POSTING to 2 for BACKGROUND.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

/**
 * Thread a subscriber is called on: the posting thread, the main thread, or its own handler.
 */
public enum ThreadMode {
  POSTING,
  MAIN,
  BACKGROUND
}
