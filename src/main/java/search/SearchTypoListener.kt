/*
 * Single-method callback that receives the term as a non-null string.
 */
package search

/**
 * Told when the user taps the corrected spelling offered for a search term.
 */
interface SearchTypoListener {
    fun onTypoCorrected(typoTerm: String)
}
