/*
 * Builds a topic-cancel message from the session id and the stored conversation id, then publishes
 * it on the provided channel. All four properties must be assigned before cancelTopic runs.
 */
package com.zennetec.nowchat.network.handshake

import com.zennetec.nowchat.amb.AMBClient
import com.zennetec.nowchat.network.ChatMessage
import com.zennetec.nowchat.repo.SessionContextDao
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Provider

class TopicCancel {

  lateinit var sessionContextDao: SessionContextDao

  lateinit var ambClient: AMBClient

  lateinit var channelIdProvider: Provider<String>

  lateinit var sessionIdProvider: Provider<String>

  fun cancelTopic(): Completable {
    // fromCallable defers reading the providers and the DAO until subscription on the io
    // scheduler; an exception there ends the Completable with an error.
    return Single
        .fromCallable {
          val m = CancelTopicMessage(sessionIdProvider.get(),
              sessionContextDao.get().currentConversationId)
          ChatMessage(m)
        }
        .flatMapCompletable { publishMessage(it) }
        .subscribeOn(Schedulers.io())
  }

  protected fun publishMessage(chatMessage: ChatMessage): Completable {
    // The channel id is read again on each publish.
    val channelId: String = channelIdProvider.get()
    return ambClient.publish(channelId, chatMessage)
  }
}
