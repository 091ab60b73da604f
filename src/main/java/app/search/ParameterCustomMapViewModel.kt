/*
 * Each call carries just the query term and returns nothing, so what happens is up to the
 * implementing screen.
 */
package app.search

/**
 * What the search suggestion and auto-complete panels ask of the global search screen: search a
 * chosen term, refresh auto-complete for a term, or put a term in the search field.
 */
interface ParameterCustomMapViewModel {
    fun setQueryTerm(globalSearchQueryTerm: String)

    fun updateAutoComplete(globalSearchQueryTerm: String)

    fun setSearchText(globalSearchQueryTerm: String)
}
