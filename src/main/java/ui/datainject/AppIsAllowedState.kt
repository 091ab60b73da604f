/*
 * Holds the allow decision and the optional redirect URL for a blocked app.
 */
package ui.datainject

data class AppIsAllowedState(val isAllowed: Boolean, val redirectUrl: String?)
