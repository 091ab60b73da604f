package app.search.suggest

import com.zennetec.mobilesky.ui.search.autocomplete.AutoCompleteType

/**
 * Auto complete item for a search term and the text that was entered for it
 */
data class TermAutoCompleteItem(
    val term: String,
    val type: AutoCompleteType,
    val enteredText: String
) : SearchSuggestionItem()
