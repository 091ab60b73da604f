/*
 * Runs a Bayeux long-poll session over OkHttp and publishes every received message on
 * `messageEmitter`. `handshake` must run first: it posts a handshake, stores the `clientId` and
 * advised timeout from the first reply, rebuilds the HTTP client with matching timeouts, and
 * starts the polling loop. `setupPolling` repeatedly posts connect requests on the io scheduler
 * and pushes each returned message through `handleMessage`. Between polls it waits for the
 * `interval` most recently advised by any reply. Failures are retried with short delays, except a
 * "handshake" reconnect advice, which restarts from `handshake`. `disconnect` resets the shared
 * state that all these paths read and write from background threads.
 */
package com.zennetec.nowchat.amb

import android.net.ConnectivityManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.utilities.getStackTrackString
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

class OkHttpBayeuxClient(val url: HttpUrl, val okHttpClientBuilder: OkHttpClient.Builder,
      val moshi: Moshi, val connectivityManager: ConnectivityManager, val socketFactory: SocketFactory?) {

  /**
   * Null means no session; each poll reads it, and `disconnect` clears it.
   */
  var clientId: String? = null
  /**
   * Source of the connect request `id`; it is incremented before each poll and reset to 0 by
   * `disconnect`.
   */
  var connectionNum: Int = 0
  /**
   * Milliseconds to wait between polls. Any reply's advice overwrites it, and an advice without an
   * interval sets it to 0, meaning poll again at once.
   */
  var interval: Long = 0
  var pollingDisposable: Disposable? = null
  /**
   * Default until a handshake reply advises a timeout; with the buffer it gives 45500 ms read and
   * write timeouts.
   */
  var timeoutMs: Long = 45000L
  var okHttpClient: OkHttpClient = buildOkHttpClient()

  val messageEmitter: PublishSubject<Message> = PublishSubject.create()

  private fun buildOkHttpClient(): OkHttpClient {
    // Sets timeouts on the same builder passed to the constructor, so every rebuild reuses its
    // other settings.
    val okHttpClientBuilder = okHttpClientBuilder
        .readTimeout(timeoutMs + TIMEOUT_BUFFER.toLong(), TimeUnit.MILLISECONDS)
        .writeTimeout(timeoutMs + TIMEOUT_BUFFER.toLong(), TimeUnit.MILLISECONDS)
    if (socketFactory != null) {
      okHttpClientBuilder.socketFactory(socketFactory)
    }
    return okHttpClientBuilder.build()
  }

  /**
   * Only used to choose the longer 5-second retry delay.
   */
  private fun isOffline(): Boolean {
    val networkInfo = connectivityManager.activeNetworkInfo
    return networkInfo == null || !networkInfo.isConnected
  }

  fun newRequestBuilder(): Request.Builder = Request.Builder().url(url)

  private fun setupPolling() {
    pollingDisposable =
        Single.create<List<Message>> { e ->
          try {
            // Stays null when there is no `clientId` or the response is unsuccessful, which turns
            // into an error below and so into a delayed retry.
            var messageList: List<Message>? = null
            val clientId = clientId
            if (clientId != null) {
              connectionNum += 1
              // Example: the third poll since the last reset sends `id` "3".
              val connectRequest = listOf(ConnectRequest(clientId, id = "" + connectionNum))
              val connectJson = moshi.adapter(List::class.java).toJson(connectRequest)
              val requestBody = connectJson.toRequestBody("application/json".toMediaType())
              val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(newRequestBuilder().post(requestBody).build()))
              response.use {
                val responseBody = response.body

                if (response.isSuccessful && responseBody != null) {
                  val messages = Types.newParameterizedType(List::class.java, Message::class.java)
                  messageList = moshi.adapter<List<Message>>(messages).fromJson(responseBody.source())
                  messageList?.forEach {
                    // The last advice carrying an interval wins for the next wait.
                    it.advice?.let { advice -> interval = advice.interval ?: 0L }
                  }
                }
              }
            }

            if (messageList != null) {
              e.onSuccess(messageList)
            } else {
              e.onError(Throwable("Null response posting to server"))
            }
          } catch (throwable: Throwable) {
            e.onError(throwable)
          }
        }.doOnSuccess { messages: List<Message>? ->
          messages?.forEach({ m: Message ->
            handleMessage(m)
          })
        }.repeatWhen { flowable: Flowable<Any> ->
          flowable.flatMap { (clientId == null)
                    .let {
                      if (it) Flowable.error<Any>(Throwable("Client null"))
                      else interval.let {
                        if (it > 0) {
                          NowChatLog.d("INTERVAL: interval $it")
                          Flowable.timer(it, TimeUnit.MILLISECONDS)
                        }
                        else Flowable.just(1)
                      }
                    }
          }
        }.retryWhen { flowable: Flowable<Throwable> ->
          flowable.flatMap { err ->
            if ((err as? BayeuxMessageUnsuccessfulThrowable)?.bayeuxMessage?.advice?.reconnect == "handshake") {
              Flowable.error<Any>(err)
            }
            else if (err is SocketTimeoutException) {
              NowChatLog.d("OkHttpBayeuxClient: Timeout - reconnect")
              Flowable.just(1L)
            }
            else {
              val timeoutMs = (if (isOffline()|| err is ConnectException || err is UnknownHostException) 5 else 1).toLong()
              NowChatLog.i("OkHttpBayeuxClient: Error! Delaying $timeoutMs secs\n${err.getStackTrackString()}")
              Flowable.timer(timeoutMs, TimeUnit.SECONDS)
            }
          }
        }.subscribeOn(Schedulers.io())
            .subscribe(
                {
                  NowChatLog.d("OkHttpBayeuxClient: Long poll!")
                },
                {
                  // Reached only through the handshake advice case; the new handshake calls
                  // `setupPolling` again on success.
                  NowChatLog.e("OkHttpBayeuxClient: Long poll error! ${it.javaClass.name} ${it.message}")
                  handshake().subscribeOn(Schedulers.io()).subscribe({}, { err ->
                    NowChatLog.e("OkHttpBayeuxClient: Handshake error! ${err.javaClass.name} ${err.message}")
                  })
                })
  }

  /**
   * Blocks the calling thread on a network request. The reply is read only to update `interval`.
   */
  fun disconnect() {
    NowChatLog.i("OkHttpBayeuxClient: Disconnecting")
    try {
      clientId?.let { clientId ->
        val disconnectRequest = DisconnectRequest(clientId)
        val disconnectRequestJson = moshi.adapter(DisconnectRequest::class.java).toJson(disconnectRequest)
        val requestBody = disconnectRequestJson.toRequestBody("application/json".toMediaType())
        val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(newRequestBuilder().post(requestBody).build()))
        response.use {
          val responseBody = response.body

          if (response.isSuccessful && responseBody != null) {
            val messages = Types.newParameterizedType(List::class.java, Message::class.java)
            moshi.adapter<List<Message>>(messages).fromJson(responseBody.source())?.forEach {
              it.advice?.let { advice -> interval = advice.interval ?: 0L }
            }
          }
        }
      }
    } finally {
      this.clientId = null

      pollingDisposable?.dispose()
      pollingDisposable = null
      connectionNum = 0
      okHttpClient.dispatcher.cancelAll()
    }
  }

  fun getChannel(channelName: String): Channel = Channel(channelName, this)

  internal fun handleMessage(message: Message) {
    // A null `successful` is treated like true and emitted.
    if (message.successful == false) {
      NowChatLog.e(String.format("OkHttpBayeuxClient: Message unsuccessful %s", "${message.data}"))
      throw BayeuxMessageUnsuccessfulThrowable(message)
    }

    messageEmitter.onNext(message)
  }

  /**
   * Nothing is sent until the returned `Completable` is subscribed.
   */
  fun handshake(): Completable = Completable.fromCallable(callable@ {
    val handShakeRequest = HandshakeRequest()
    val handshakeRequestJson = moshi.adapter(HandshakeRequest::class.java).toJson(handShakeRequest)
    val requestBody = handshakeRequestJson.toRequestBody("application/json".toMediaType())
    val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(newRequestBuilder().post(requestBody).build()))
    val messages = response.use {
      val responseBody = response.body
      if (response.isSuccessful && responseBody != null) {
        val messagesType = Types.newParameterizedType(List::class.java, Message::class.java)
        moshi.adapter<List<Message>>(messagesType).fromJson(responseBody.source())?.apply {
          forEach { message ->
            message.advice?.let { advice -> interval = advice.interval ?: 0L }
          }
        }
      } else null
    }

    if (messages != null) {
      // Only the first reply message supplies `clientId` and timeout. Example: an advised timeout
      // of 30000 gives 30500 ms HTTP timeouts.
      messages.firstOrNull()?.let { message ->
        clientId = message.clientId
        message.advice?.timeout?.let {
          timeoutMs = it.toLong()
        }
        // Rebuilt before polling starts so the first connect already uses the advised timeout.
        okHttpClient = buildOkHttpClient()
        setupPolling()
        return@callable true
      }
    }

    // Reached when the response failed, had no body, parsed to null, or held no messages.
    throw Throwable("Error connecting")
  })

  /**
   * Posts any request type synchronously and returns the parsed reply messages, or null on a
   * non-success status or missing body. Advised intervals are applied as in the other paths.
   */
  internal inline fun <reified Req> post(obj: Req): List<Message>? {
    val requestJson = moshi.adapter(Req::class.java).toJson(obj)
    val requestBody = requestJson.toRequestBody("application/json".toMediaType())
    val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(newRequestBuilder().post(requestBody).build()))
    val responseBody = response.body

    if (response.isSuccessful && responseBody != null) {
      val messagesType = Types.newParameterizedType(List::class.java, Message::class.java)
      val messages = moshi.adapter<List<Message>>(messagesType).fromJson(responseBody.source())
      messages?.forEach {
        it.advice?.let { advice -> interval = advice.interval ?: 0L }
      }
      return messages
    }

    return null
  }

  companion object {
    /**
     * Added to the advised timeout so that the HTTP read and write timeouts run 500 ms longer than
     * it.
     */
    private const val TIMEOUT_BUFFER = 500
  }

}
