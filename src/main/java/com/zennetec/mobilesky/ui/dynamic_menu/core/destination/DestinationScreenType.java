/*
 * Kinds of destination; UNSUPPORTED marks tab types the factory cannot map.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core.destination;

public enum DestinationScreenType {
  ALP,
  REDIRECTION,
  DOCUMENT,
  STATIC_SCREEN,
  UNSUPPORTED,
}
