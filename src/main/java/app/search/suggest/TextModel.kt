package app.search.suggest

/**
 * Header row of the auto complete list.
 */
data class TextModel(
    val text: String
) : SearchSuggestionItem()
