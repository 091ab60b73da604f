/*
 * Looks up users for an at-mention and keeps successful responses in memory, keyed only by search
 * term, so the URL and limit do not affect hits. A hit returns a copy of the stored list at once.
 * A miss queries the REST client and stores the result when the Single succeeds, or fails at once
 * if no client is available.
 */
package app.chart

import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.rest.models.general.Mention
import com.zennetec.sdk.rest.responces.MentionResponse
import io.reactivex.rxjava3.core.Single

class MentionSearchCache(private val serviceNow: ServiceNow) {

    private val mentionCache = HashMap<String, List<Mention>>()

    fun clear() {
        mentionCache.clear()
    }

    fun searchUsersForMention(
        atMentionRedirectUrl: String,
        searchTerm: String,
        limit: Int,
    ): Single<MentionResponse> {
        return mentionCache[searchTerm]?.let {
            Single.just(MentionResponse(it.toMutableList()))
        } ?: run {
            val restClient = serviceNow.nowApiClient
                ?: return Single.error(IllegalStateException("REST client is not available"))
            restClient.getMentions(atMentionRedirectUrl, searchTerm, limit)
                .doOnSuccess { cacheMentions(searchTerm, it) }
        }
    }

    private fun cacheMentions(searchTerm: String, response: MentionResponse) {
        mentionCache[searchTerm] = response.mentions
    }
}
