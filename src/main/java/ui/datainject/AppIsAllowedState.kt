package ui.datainject

/**
 * redirectUrl is null unless the custom properties define allowed apps.
 */
data class AppIsAllowedState(val allowed: Boolean, val redirectUrl: String?)
