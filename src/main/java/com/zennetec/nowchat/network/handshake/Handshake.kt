package com.zennetec.nowchat.network.handshake

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.amb.AMBClient
import com.zennetec.nowchat.amb.Message
import com.zennetec.nowchat.network.ChatMessage
import com.zennetec.nowchat.network.ChatService
import com.zennetec.nowchat.network.MessageIdentifier
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.repo.SessionContextDao
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Provider
import io.reactivex.rxjava3.schedulers.Schedulers
import com.zennetec.nowchat.utilities.walk

/**
 * Base class describing a thing I need to do before I can receive chat messages (think: AMB channel subscribe, and then
 * send an initial message).
 *
 * The responsibility of this class is to:
 * * Send an initial message
 * * Report success/failure to callers
 * * Handle handshake-scoped messages
 * * Handle errors returned from the server
 *
 * It is NOT the responsibility of this class to do things like
 * * Variable stringify-ing
 * * agree to terms and conditions
 * * send initial questions
 */
internal abstract class Handshake {
    lateinit var ambClient: AMBClient
    protected lateinit var chatServiceProvider: Provider<ChatService>
    protected lateinit var channelIdProvider: Provider<String>
    protected lateinit var sessionIdProvider: Provider<String>
    protected lateinit var sessionContextDao: SessionContextDao
    protected lateinit var messageIdentifier: MessageIdentifier
    abstract val initialMessage: ChatMessage
    abstract val handshakeHandlers: Map<MessageType, ((m: Message) -> HandshakeStatus)>

    /**
     * The result completes once a handled message reports Complete, and fails if a system error
     * arrives first.
     */
    fun getHandshakeCompletable(): Completable {
        fun handleMessage(msg: AMBClient.MessageWrapper): HandshakeStatus {
            val messageType = messageIdentifier.identifyMessage(msg.message.data)
            return when (messageType) {
                MessageType.SYSTEM_ERROR_CONTROL_MESSAGE -> {
                    val message = msg.message.data?.walk<String>("data", "richControl", "uiMetadata", "error", "message")
                    msg.message.data?.walk<String>("data", "richControl", "uiMetadata", "error", "cause")?.let { cause ->
                        NowChatLog.i("SystemError received with cause: $cause; message: $message")
                    }
                    // Throwing here ends the stream with an error, so the handshake fails on any
                    // system error.
                    throw Throwable("System error received during handshake. Completing with error. Error message: $message")
                }
                else -> {
                    // A type with no handler counts as completion.
                    handshakeHandlers[messageType]
                        ?.invoke(msg.message)
                        ?: HandshakeStatus.Complete
                }
            }
        }

        fun isExpectedMessageOrError(msg: AMBClient.MessageWrapper): Boolean {
            // System errors always pass the filter so they can fail the handshake even though no
            // handler is registered for them.
            val expectedTypes = handshakeHandlers.keys
                .plus(MessageType.SYSTEM_ERROR_CONTROL_MESSAGE)
            val messageType = messageIdentifier.identifyMessage(msg.message.data)
            return expectedTypes.contains(messageType)
        }

        // The channel observable is subscribed before the initial message is published, so a reply
        // that arrives quickly is not missed.
        return Single
            .fromCallable { channelIdProvider.get() }
            .flatMapObservable { channelId ->
                ambClient.getChannelObservable(channelId)
                    .mergeWith(Completable.fromAction { publishMessage(initialMessage) })
            }
            .subscribeOn(Schedulers.io())
            .filter(::isExpectedMessageOrError)
            .takeUntil { handleMessage(it) == HandshakeStatus.Complete }
            .ignoreElements()
    }

    protected fun publishMessage(chatMessage: ChatMessage) {
        // Blocks the calling thread until the publish finishes.
        ambClient.publish(channelIdProvider.get(), chatMessage).blockingAwait()
    }
}
