package com.zennetec.mobilesky.ui.theming;

/**
 * Held by the screens that are injected with it for as long as they live; no code calls into it.
 */
public class ThemedActivityHelper {
}
