/*
 * Holds the parameters of a mention user search: the redirect URL, the search term and the result
 * limit.
 */
package app.ui.binding

data class SearchUsersForMentionQuery(
    val atMentionRedirectUrl: String,
    val searchTerm: String,
    val limit:Int
)
