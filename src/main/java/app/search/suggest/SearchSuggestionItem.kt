package app.search.suggest

/**
 * A row of the global search auto complete list: a header text or a suggested term.
 */
sealed class SearchSuggestionItem
