/*
 * Three policies, with ordinal 0 for NONE, 1 for SINGLE and 2 for MULTIPLE.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

/**
 * How the bus keeps a posted event for later subscribers: not at all, the last one per type, or
 * every one per type.
 */
public enum Stickiness {
  NONE,
  SINGLE,
  MULTIPLE
}
