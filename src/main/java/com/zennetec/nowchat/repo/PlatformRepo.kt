/*
 * Wraps the platform service calls that start a session, load branding settings and fetch a
 * support queue, each as an RxJava Single. The start-session and branding calls run on the IO
 * scheduler, and each is wrapped in a performance trace that starts on subscribe and stops in
 * doFinally. If start-session fails with an HTTP 400 whose JSON error body carries one particular
 * message, the error is replaced with AuthManager.InstancePluginNotInstalledException so callers
 * can tell that case apart. Any other error passes through unchanged.
 */
package com.zennetec.nowchat.repo

import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.models.SupportQueueResult
import com.zennetec.nowchat.network.AuthManager
import com.zennetec.nowchat.network.BrandingSettings
import com.zennetec.nowchat.network.ContextData
import com.zennetec.nowchat.network.PlatformService
import com.zennetec.nowchat.network.StartSessionInformation
import com.zennetec.nowchat.network.StartSessionRequest
import com.zennetec.nowchat.network.SupportQueueResultEntity
import com.zennetec.nowchat.utilities.LocationUtils
import com.squareup.moshi.JsonAdapter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.HttpException
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Provider
import javax.net.ssl.HttpsURLConnection

internal typealias ErrorJsonAdapter = JsonAdapter<Map<String, Any>>

internal class PlatformRepo @Inject constructor(
  private val platformService: PlatformService,
  private val deviceId: String,
  private val clientType: Provider<String>,
  private val nowChat: NowChat,
  private val errorJsonAdapter: ErrorJsonAdapter,
  private val locationUtils: LocationUtils,
) {

  // The request, with its timestamp, is built when this method is called, not when the Single is
  // subscribed, so resubscribing the same Single sends the same time again.
  fun fetchStartSession(): Single<StartSessionInformation> {
    return platformService
        .startSession(getStartSessionRequest())
        .doOnSubscribe {
          nowChat.nowChatCallback.startFirebaseTracing("cs/session", emptyMap())

          NowChatLog.d("PlatformRepo: Fetching start session")
        }
        .doFinally { nowChat.nowChatCallback.stopFirebaseTracing("cs/session") }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .onErrorResumeNext { exception ->
          when {
            // This check sits after observeOn, so it runs on the IO thread, which suits it because
            // it reads and parses the HTTP error body.
            isInstancePluginNotInstalledException(exception) -> {
              Single.error(AuthManager.InstancePluginNotInstalledException())
            }
            else -> Single.error(exception)
          }
        }
  }

  fun getBrandingSettings(): Single<BrandingSettings> {
    return platformService.fetchBranding()
      .doOnSubscribe {
        nowChat.nowChatCallback.startFirebaseTracing("cs/console/admin/settings", emptyMap())
      }
      .subscribeOn(Schedulers.io())
      .doFinally {
        // doFinally stops the trace on success, error or disposal alike, pairing with the start in
        // doOnSubscribe.
        nowChat.nowChatCallback.stopFirebaseTracing("cs/console/admin/settings")
      }
  }

  // deviceTimeZone is the zone's long display name in the default locale, such as "Central
  // European Standard Time", not a zone ID. clientType is read from its provider on each call.
  fun getStartSessionRequest(): StartSessionRequest =
      StartSessionRequest(
          deviceId = deviceId,
          time = Date().time,
          context = ContextData(
              deviceTimeZone = TimeZone.getDefault().displayName,
              clientType = clientType.get(),
              global_is_geolocation_permission_granted = locationUtils.isLocationPermissionGranted()
          ),
      )

  // Unlike the other calls, this sets no scheduler and no tracing, so the caller's subscribeOn
  // decides which thread makes the request.
  fun getSupportQueue(conversationId: String, supportQueueId: String): Single<SupportQueueResult> =
      platformService
          .fetchSupportQueue(conversationId = conversationId, queueId = supportQueueId)
          .map { SupportQueueResult.to(it) }

  private fun isInstancePluginNotInstalledException(e: Throwable): Boolean {
    // If the exception is an HttpException, and the status code is 400 (Bad Request),
    // and the `error.message` field of the error body equals "Requested URI does not
    // represent any resource" (ignoring case), then the exception is an "Instance Plugin
    // Not Installed exception".
    val httpException = e as? HttpException ?: return false
    if (httpException.code() != HttpsURLConnection.HTTP_BAD_REQUEST) {
      return false
    }

    // A missing response or error body ends the check as false.
    val responseBodySource = httpException.response()?.errorBody()?.source() ?: return false
    val errorBody = errorJsonAdapter.fromJson(responseBodySource)
    val messagePath = arrayOf("error", "message")
    // Walks the nested maps. For {"error":{"message":"..."}} the fold turns the root map into the
    // "error" map, then reads "message" as a String. Any absent key or non-map level yields null,
    // and null never equals the expected text.
    val message = messagePath.dropLast(1)
        .fold(errorBody) { map, key -> map?.get(key) as? Map<String, Any> }
        ?.get(messagePath.last()) as? String
    val isInstancePluginNotInstalled = message.equals("Requested URI does not represent any resource", ignoreCase = true)
    if (isInstancePluginNotInstalled) {
      return true
    }

    return false
  }
}
