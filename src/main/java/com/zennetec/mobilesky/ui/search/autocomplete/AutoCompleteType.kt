/*
 * Parsed from server type strings ignoring case; unknown or missing types become SUGGESTION.
 */
package com.zennetec.mobilesky.ui.search.autocomplete

/**
 * Where an auto complete term comes from. Terms from the user's own search history show the
 * history icon.
 */
enum class AutoCompleteType {
    USER_HISTORY,
    SUGGESTION
}
