/*
 * Binds one channel name to a shared OkHttpBayeuxClient. It filters the client's incoming message
 * stream down to this channel and posts publish, subscribe and unsubscribe requests through the
 * client's HTTP client. Each request is deferred inside an RxJava callable and reads the client's
 * clientId when it is subscribed. It serialises a request object with the client's Moshi and
 * parses the reply as a JSON array of Message. Any advice in a reply updates the client's polling
 * interval.
 */
package com.zennetec.nowchat.amb

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.squareup.moshi.Types

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class Channel(val channelName: String, val bayeuxClient: OkHttpBayeuxClient) {

    /**
     * Matching is exact string equality on channel, and every subscriber shares the client's
     * single emitter.
     */
    fun channelObservable(): Observable<Message> {
        return bayeuxClient.messageEmitter
            .filter {
                it.channel == channelName
            }
    }

    fun publish(data: Any): Completable {
        // The work runs on each subscription, so every subscription sends its own POST, and
        // Completable discards the callable's return value.
        val completable = Completable.fromCallable {
            // With no clientId nothing is posted and the Completable still completes normally.
            val clientId = bayeuxClient.clientId
            val publishMessage: List<Message>?
            if (clientId != null) {
                val publishMsg = PublishMessage(channelName, clientId, data)
                val publishMsgJson =
                    bayeuxClient.moshi.adapter(PublishMessage::class.java).toJson(publishMsg)
                val json = (publishMsgJson!!).toRequestBody("application/json".toMediaType())
                // execute blocks the calling thread, so subscribe on a background scheduler;
                // FirebasePerfOkHttpClient wraps the call to record network metrics.
                val response = FirebasePerfOkHttpClient.execute(
                    bayeuxClient.okHttpClient.newCall(
                        bayeuxClient.newRequestBuilder()
                            .post(json)
                            .build()
                    )
                )
                val responseBody = response.body

                if (response.isSuccessful && responseBody != null) {
                    val json = responseBody.string()
                    publishMessage =
                        bayeuxClient.moshi.adapter<List<Message>>(
                            Types.newParameterizedType(
                                List::class.java,
                                Message::class.java
                            )
                        ).fromJson(json)
                    // Each message with advice overwrites the client's interval, and a missing
                    // interval sets it to 0, so with several such messages the last one wins.
                    publishMessage?.forEach { bayeuxMessage ->
                        bayeuxMessage.advice?.let { advice ->
                            bayeuxClient.interval = advice.interval ?: 0L
                        }
                    }
                } else {
                    // A failed status or missing body is not turned into an error, so the
                    // Completable still completes.
                    publishMessage = null
                }
                // Only publish forwards its reply messages to handleMessage; subscribe and
                // unsubscribe do not.
                publishMessage?.forEach { bayeuxClient.handleMessage(it) }
            }
            clientId
        }

        return completable
    }

    fun publishSubscribe(): Single<Message> {
        // A missing clientId, a failed response or an empty reply array all end in an error, so
        // the Single succeeds only with a reply message.
        return Single.fromCallable {
            val clientId = bayeuxClient.clientId
            val subMessage: List<Message>?
            if (clientId != null) {
                val sub = SubscribeRequest(clientId, channelName)
                val mySub = bayeuxClient.moshi.adapter(SubscribeRequest::class.java).toJson(sub)
                val json = (mySub!!).toRequestBody("application/json".toMediaType())
                val publishSubResponse = FirebasePerfOkHttpClient.execute(
                    bayeuxClient.okHttpClient.newCall(
                        bayeuxClient.newRequestBuilder()
                            .post(json)
                            .build()
                    )
                )
                val responseBody = publishSubResponse.body
                if (publishSubResponse.isSuccessful && responseBody != null) {
                    val json = responseBody.string()
                    subMessage = bayeuxClient.moshi.adapter<List<Message>>(
                        Types.newParameterizedType(
                            List::class.java,
                            Message::class.java
                        )
                    ).fromJson(json)
                    subMessage?.forEach { bayeuxMessage ->
                        bayeuxMessage.advice?.let { advice ->
                            bayeuxClient.interval = advice.interval ?: 0L
                        }
                    }
                } else {
                    subMessage = null
                }
            } else {
                subMessage = null
            }
            // The first message is returned whatever its successful flag holds; for example, a
            // reply of [{"successful":false}] still succeeds, so callers must check it.
            subMessage?.firstOrNull() ?: throw Exception("Unable to subscribe; not connected")
        }
    }

    fun unsubscribe(): Completable {
        // This follows the same request flow as publishSubscribe, but sends an UnsubscribeRequest.
        return Completable.fromCallable {
            val clientId = bayeuxClient.clientId
            val unsubMessage: List<Message>?
            if (clientId != null) {
                val unsubRequest = UnsubscribeRequest(clientId, channelName)
                val unsubRequestJson =
                    bayeuxClient.moshi.adapter(UnsubscribeRequest::class.java).toJson(unsubRequest)
                val json = unsubRequestJson!!.toRequestBody("application/json".toMediaType())
                val publishUnsubResponse = FirebasePerfOkHttpClient.execute(
                    bayeuxClient.okHttpClient.newCall(
                        bayeuxClient.newRequestBuilder()
                            .post(json)
                            .build()
                    )
                )
                val responseBody = publishUnsubResponse.body
                if (publishUnsubResponse.isSuccessful && responseBody != null) {
                    val json = responseBody.string()
                    unsubMessage = bayeuxClient.moshi.adapter<List<Message>>(
                        Types.newParameterizedType(
                            List::class.java,
                            Message::class.java
                        )
                    ).fromJson(json)
                    unsubMessage?.forEach { bayeuxMessage ->
                        bayeuxMessage.advice?.let { advice ->
                            bayeuxClient.interval = advice.interval ?: 0L
                        }
                    }
                } else {
                    unsubMessage = null
                }
            } else {
                unsubMessage = null
            }
            val response = unsubMessage?.firstOrNull()
            // The first reply must carry successful == true; null, false, an empty array or a
            // missing clientId all make the Completable fail.
            if (response?.successful == true) {
                true
            } else throw Exception("Unsubscribe unsuccessful!")
        }
    }
}
