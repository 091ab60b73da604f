/*
 * Three selection modes: single, multiple, or grouped.
 */
package com.zennetec.mobilesky.ui.params;

public enum SelectionMode {
  SINGLE,
  MULTI,
  GROUPED
}
