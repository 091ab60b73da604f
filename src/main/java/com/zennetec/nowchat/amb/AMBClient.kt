/*
 * Manages a Bayeux connection to AMB through a client from BayeuxClientProvider and fans channel
 * messages out to RxJava streams. connect() first runs disconnect(), then handshakes a fresh
 * client and listens on /meta/connect, whose messages drive the ambState stored through
 * SessionContextDao and can tell NowChat that auth became invalid. Callers take a stream per
 * channel from getChannelObservable() and then call subscribe(), which pushes acknowledgements and
 * messages into the shared per-channel PublishSubject held in channelPublishers. publish() and
 * unsubscribe() read the current client when they run, so they depend on connect() having stored
 * one.
 */
package com.zennetec.nowchat.amb

import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.network.AMBConnectionState
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.utilities.getStackTrackString
import com.squareup.moshi.JsonClass
import dagger.Lazy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

@NowChatScope
class AMBClient(private val clientProvider: BayeuxClientProvider,
                private val nowChat: Lazy<NowChat>,
                private val sessionContextDao: SessionContextDao){


    /**
     * Current client, set inside connect() once the provider returns one and cleared by
     * disconnect().
     */
    private var client: OkHttpBayeuxClient? = null
    /**
     * One PublishSubject per channel name, shared by every caller of getChannelObservable() for
     * that name, fed by subscribe() and removed by unsubscribe().
     */
    private val channelPublishers = mutableMapOf<String, PublishSubject<MessageWrapper>>()

    init {
        NowChatLog.d("Creating new AMB client!")
    }

    /**
     * Schedulers.newThread() starts a new thread for each subscription that uses it, so each
     * connect, publish and subscribe pipeline runs on its own thread.
     */
    private var scheduler = Schedulers.newThread()

    /**
     * Disconnects any existing client, then handshakes a new one and subscribes to /meta/connect.
     */
    fun connect(): Completable {
        // Disconnect comes first so a previous client is dropped and ambState reset to
        // NOT_CONNECTED before the new handshake; a null from the provider fails the Completable
        // with "Null client" and leaves client unset.
        return disconnect()
            .subscribeOn(scheduler)
            .andThen(Single.fromCallable { clientProvider.get() ?: throw Throwable("Null client") }
                         .flatMapCompletable { client ->
                             this.client = client
                             // The /meta/connect listener is attached only after the handshake
                             // completes, so the status messages it handles belong to the new
                             // session.
                             client.handshake().andThen(metaConnectChannelSubscribe(client))
                         })
    }

    /**
     * Disconnect from amb, remove references to observables, and stuff should be garbage collected.
     */
    fun disconnect(): Completable {
        // Runs only when the returned Completable is subscribed; ambState is set to NOT_CONNECTED
        // even when no client was held.
        return Completable.fromCallable {
            NowChatLog.d("Disconnecting from amb!")
            client?.disconnect()
            client = null
            sessionContextDao.applyUpdate { this.ambState = AMBConnectionState.NOT_CONNECTED }
        }
    }

    /**
     * Subscribes to /meta/connect so that session status changes are handled by
     * [handleConnectMessageListener], which tells the NowChat singleton if the session was logged out / invalidated
     */
    private fun metaConnectChannelSubscribe(client: OkHttpBayeuxClient): Completable {
        return Completable.fromAction {
            client.getChannel("/meta/connect").apply {
                channelObservable().subscribe({ message ->
                                                  handleConnectMessageListener(message)
                                              }, { e ->
                                                  NowChatLog.e("$e - ${e.getStackTrackString()}")
                                              })

                // Registers the /meta/connect subscription with the server; its outcome is only
                // logged, so the enclosing Completable completes without waiting for it.
                publishSubscribe().subscribe({
                                                 NowChatLog.d("Subscribed to /meta/connect")
                                             }, { e ->
                                                 NowChatLog.e("$e - ${e.getStackTrackString()}")
                                             })
            }
        }
    }

    /**
     * Can be used to get a messages from the amb client for a given channel.
     * @param channel channel name
     * @return Observable stream for specified channel
     */
    fun getChannelObservable(channel: String): Observable<MessageWrapper> {
        // Lazily creates the subject, so repeated calls for one name share a stream; being a
        // PublishSubject, it gives a collector only messages emitted after it subscribes.
        var observable = channelPublishers[channel]
        if (observable == null) {
            observable = PublishSubject.create()
            channelPublishers[channel] = observable
        }
        // Delivery to callers moves to the IO scheduler.
        return observable.observeOn(Schedulers.io())
    }

    /**
     * Example: status session.logged.out with ambState CONNECTED calls authBecameInvalid() and
     * then sets CONNECTING; status session.logged.in with glide.amb.active false sets CONNECTING
     * without the callback. Because the callback needs the prior state CONNECTED, repeated
     * logged-out messages notify once until a logged-in message restores CONNECTED.
     */
    fun handleConnectMessageListener(message: Message) {
        val sessionStatus = message.ext?.get("glide.session.status")
        // Compared against true so a missing ext map or missing key counts as inactive.
        val isAmbActive = message.ext?.get("glide.amb.active") == true
        if (sessionStatus == "session.logged.in" && isAmbActive) {
            sessionContextDao.applyUpdate { this.ambState = AMBConnectionState.CONNECTED }
        } else {
            NowChatLog.e("AMB logged out! Session status: ${sessionStatus ?: "(null)"}; AMB Active: $isAmbActive")
            //Notify the client the auth has become invalid
            if (sessionContextDao.get().ambState == AMBConnectionState.CONNECTED &&
                (sessionStatus == "session.logged.out" || sessionStatus == "session.invalidated")) {
                nowChat.get().nowChatCallback.authBecameInvalid()
            }
            sessionContextDao.applyUpdate { this.ambState = AMBConnectionState.CONNECTING }
        }
    }

    /**
     * General purpose publish a model
     * @throws AMBClient.PublishFailedException is the emitter wasn't completed, then there was a failure to publish
     * eg: OkHttpClient was null
     * @throws Throwable if there was an issue
     * @param channelId the subscribe channel
     * @param message the message to be sent
     */
    fun publish(channelId: String, message: Any): Completable {
        // Each subscription reads this.client afresh, so a client stored by connect() between
        // attempts is picked up; retry(4) resubscribes up to four times, giving at most five
        // attempts, including when client is null.
        return Completable.create { completable ->

            val client = this.client
            if (client == null) {
                if (!completable.isDisposed) {
                    completable.onError(PublishFailedException("Channel is null. Unable to publish message."))
                }
                return@create
            }
            NowChatLog.d("About to publish event to channel " + client.getChannel(channelId))
            client.getChannel(channelId).publish(message).subscribe({
                NowChatLog.d("Published object to: $channelId; $message")
                completable.onComplete()
            }, { e ->
                NowChatLog.e("Publishing to $channelId unsuccessful! $message")
                // tryOnError is used so an error arriving after disposal is not reported as
                // undeliverable.
                completable.tryOnError(e)
            })
        }
            .subscribeOn(scheduler)
            .retry(4)
    }

    /**
     * Does nothing when no client is held. Messages are forwarded only if getChannelObservable()
     * already created a subject for channelId, so that call must come first or they are dropped.
     */
    fun   subscribe(channelId: String) {
        NowChatLog.i("About to sub to {$channelId}")
        client?.getChannel(channelId)?.let { channel ->
            channel.publishSubscribe()
                .subscribeOn(scheduler)
                .subscribe({ message ->
                               NowChatLog.i("Subscribed to $channelId")
                               // true marks the subscribe acknowledgement so collectors can tell
                               // it from channel traffic, which is wrapped with false below.
                               channelPublishers[channelId]?.onNext(MessageWrapper(true, message))
                           }, { e ->
                               NowChatLog.e("Error subscribing to $channelId: $e")
                           })

            channel.channelObservable()
                .subscribeOn(scheduler)
                .subscribe({ message ->
                               channelPublishers[channelId]?.onNext(MessageWrapper(false, message))
                           }, { e ->
                               NowChatLog.e("Channel observable error $e")
                           })
        }
    }

    fun unsubscribe(channelId: String): Completable {
        return Completable.defer {
            // The subject is removed before unsubscribing, so channel messages still arriving are
            // dropped until getChannelObservable() is called again; with no client the result is
            // an error.
            channelPublishers.remove(channelId)
            (client?.getChannel(channelId)?.unsubscribe()?.subscribeOn(scheduler) ?: Completable.error(Throwable("Unable to unsubscribe, something required was null")))
        }
    }

    /**
     * Marked for Moshi code generation, which reads and writes both fields under these property
     * names.
     */
    @JsonClass(generateAdapter = true)
    data class MessageWrapper(
        val isSubscriptionMessage: Boolean,
        val message: Message
    )

    //region Exceptions
    class PublishFailedException(msg: String) : Throwable(msg)
    //endregion
}
