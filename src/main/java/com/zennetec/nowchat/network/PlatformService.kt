/*
 * Declares the chat platform's REST endpoints as a Retrofit interface, with each call returning an
 * RxJava Single or Completable. Sessions, message sync, history, support queues, topics, branding,
 * unread counts and message posting are separate calls and share no state here. Paths with a
 * leading slash resolve from the host root, and paths without one are appended to the base URL's
 * path. Calls returning a bare body type report a non-2xx status as a stream error.
 */
package com.zennetec.nowchat.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import retrofit2.Response

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

internal interface PlatformService {
    /**
     * Leading slash: the path replaces any path segment in the base URL.
     */
    @POST("/api/now/v2/cs/session")
    fun startSession(@Body body: StartSessionRequest) : Single<StartSessionInformation>

    /**
     * The POST and GET sync calls send the same path and query values and differ only in HTTP
     * method.
     */
    @POST("api/now/v1/cs/consumerAccount/{consumerAccountId}/sync")
    fun syncMessagesPOST(
        @Path("consumerAccountId") consumerId: String,
        @Query("sessionId") sessionIdQueryParam: String,
        @Query("serialNumber") serialNumber: Int,
    ): Single<MessageSyncResponse>

    @GET("api/now/v1/cs/consumerAccount/{consumerAccountId}/sync")
    fun syncMessagesGET(
        @Path("consumerAccountId") consumerId: String,
        @Query("sessionId") sessionIdQueryParam: String,
        @Query("serialNumber") serialNumber: Int,
    ): Single<MessageSyncResponse>

    /**
     * Retrofit leaves out null query values, so a default call sends only the limit of 50 and no
     * lastMessageId or sort.
     */
    @GET("api/now/v1/cs/consumerAccount/{consumerAccountId}/message")
    fun fetchConversationHistory(
        @Path("consumerAccountId") consumerId: String,
        @Query("lastMessageId") lastMessageId: String? = null,
        @Query("sysparm_limit") limit: Int = CONVERSATION_HISTORY_LIMIT,
        @Query("sysparm_sort") sort: String? = null
    ): Single<ConversationHistoryResponse>

    @GET("api/now/v1/cs/conversation/{conversationId}/support_queue")
    fun fetchSupportQueue(
        @Path("conversationId") conversationId: String,
        @Query("queue_id") queueId: String
    ): Single<SupportQueueResultEntity>

    /**
     * Wrapping the body in Response lets callers read the status and headers, and a non-2xx reply
     * still arrives as a value rather than an error.
     */
    @GET("api/now/v1/cs/topics/suggest")
    fun fetchTopicSuggestions(
        @Query("sysparm_message") message: String,
        @Query("sysparm_deviceId") deviceId: String,
        @Query("sysparm_consumerAccountId") consumerAccountId: String
    ): Single<Response<TopicResponse>>

    @GET("/api/now/v1/cs/topics/tree")
    fun fetchAllTopics(): Single<Response<TopicResponse>>

    @GET("api/now/v1/cs/console/admin/settings")
    fun fetchBranding(): Single<BrandingSettings>

    /**
     * The count-only query is fixed in the path string, so callers cannot change it.
     */
    @GET("api/now/v1/cs/consumerAccount/unreadMessage?sysparm_return_only=count")
    fun fetchUnreadMessageCount(): Single<UnreadMessageCountResponse>

    /**
     * The amb-channel header is set on each call, and the Completable only signals success or
     * failure.
     */
    @POST("api/now/v1/cs_message")
    fun postMessage(
        @Header("amb-channel") channel: String,
        @Body body: ChatMessage,
    ): Completable

    companion object {
        /**
         * Used as the default page size for fetchConversationHistory.
         */
        internal const val CONVERSATION_HISTORY_LIMIT = 50
    }
}
