/*
 * Both callbacks get the same suggestion text; only the tapped target differs.
 */
package app.search

/**
 * Clicks on a global search suggestion row, with the suggestion's text.
 */
interface SuggestionClickListener {
  fun onSearchIconClicked(suggestion: String)

  fun onRowClicked(suggestion: String)
}
