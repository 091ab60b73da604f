/*
 * Receives Firebase messages and token updates for a service, and handles either one only when the
 * first authorization state is Authorized, which also runs the post-MAM initialization. A message
 * then passes a message filter and goes to the push service's parser on the main thread. From
 * there it goes either to the parsed-payload presenter or is decoded into an entity that is
 * filtered, offered to the silent-push handler and otherwise shown. New tokens are registered on
 * the IO scheduler. All subscriptions join one CompositeDisposable and all coroutines share one
 * job, so dispose stops both.
 */
package app.push

import android.app.Application
import android.app.Service
import app.auth.ActivityServiceCallbacks
import app.di.AppDelegate
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.zennetec.mobilesky.database.app.PushNotificationEntity
import com.zennetec.sdk.mam.auth.AuthorizationState
import com.zennetec.sdk.push.NoAuthTokenException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import push.CommonPushService
import push2.PushRegistrationManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Provider
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Common Firebase{Messaging}Service Model.
 */
class SkyPushMessagingServiceModel(
    private val pushRegistrationManagerProvider: Provider<PushRegistrationManager>,
    private val pushNotificationEntityHandler: PushNotificationPresenter,
    private val silentPushHandler: SilentPushHandler,
    private val gson: Gson,
    private val pushNotificationFilter: PushFilter,
    private val appDelegate: AppDelegate,
    private val mamDelegate: ActivityServiceCallbacks,
    private val application: Application,
    private val nowPushService: Provider<CommonPushService>,
    private val nowPushPayloadHandler: VaNotificationPresenter,
    private val skyPushMessagingDisposable: CompositeDisposable
) {

    /**
     * A SupervisorJob keeps one failing coroutine from cancelling its siblings.
     */
    private val job = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Order matters here: the entity filter runs before the silent-push handler, and a true result
     * from handleRemotePush means the message is consumed, so no visible notification is shown.
     */
    private fun processPushNotification(remoteMessage: RemoteMessage) {
        val pushNotificationEntity = remoteMessage.run {
            PushNotificationEntity.build(this.data, gson, null)
        }
        if (pushNotificationFilter.shouldFilterEntity(pushNotificationEntity)) {
            Logger.debug("Filtering out push notification")
            return
        }

        if (silentPushHandler.handleRemotePush(remoteMessage, pushNotificationEntity)) return

        pushNotificationEntityHandler.showNotification(pushNotificationEntity)
    }

    private fun initializationCompletable(): Completable {
        return Completable.fromCallable { appDelegate.performPostMAMActivities(application) }
    }

    // Runs the initialization when the first authorization state is Authorized
    private fun authorizedInitializationCompletable(): Completable {
        // If the first state is Authorized, initialization runs once and the Completable
        // completes. If the first state is anything else, takeWhile ends the stream empty and
        // firstOrError signals NoSuchElementException, so no initialization runs and subscribers
        // take their error path.
        return mamDelegate.authResults
            .takeWhile { it == AuthorizationState.Authorized }
            .firstOrError()
            .flatMapCompletable { initializationCompletable() }
    }

    fun onMessageReceived(remoteMessage: RemoteMessage) {
            authorizedInitializationCompletable().subscribe({
            // The message filter is checked only after initialization, and a filtered message is
            // dropped with only a log line.
            if (pushNotificationFilter.shouldFilterMessage(remoteMessage)) {
                Logger.info("Filtering push notification")
                return@subscribe
            }
            val pushService = nowPushService.get()
            if (pushService != null) {
                // A null payload means the push service did not recognise the message, so it falls
                // back to entity processing.
                coroutineScope.launch {
                    val pushPayload = pushService.handlePush(remoteMessage)
                    if (pushPayload != null) {
                        // A payload recognised by the push service goes to its own handler
                        nowPushPayloadHandler.handlePush(pushPayload)
                    } else {
                        this@SkyPushMessagingServiceModel.processPushNotification(remoteMessage)
                    }
                }
            } else {
                Logger.debug("Null PushService! This likely means there is no environment set")
            }
        }, {
            Logger.error(it, "Push message not processed")
        }).also { skyPushMessagingDisposable.add(it) }
    }

    fun onNewToken(newFirebaseToken: String) {

        // Without a registration manager, the token is dropped and there is no later retry here.
        val pushRegistrationManager =
            pushRegistrationManagerProvider.get() ?: return

        // The defer call delays registerDevice until authorization and initialization complete, so
        // registration never starts when the first state is not Authorized.
        authorizedInitializationCompletable()
            .andThen(Completable.defer { pushRegistrationManager.registerDevice(newFirebaseToken) })
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    Logger.debug("Push registration successful")
                },
                {
                    if (it is NoAuthTokenException) {
                        Logger.warn("No logged in user - skipping push registration")
                    } else {
                        Logger.error(it, "Push registration error")
                    }
                }
            )
            .also { skyPushMessagingDisposable.add(it) }
    }

    /**
     * Afterwards the composite disposes any later subscription as soon as it is added, and the
     * cancelled job keeps newly launched coroutines from running.
     */
    fun dispose() {
        job.cancel()
        skyPushMessagingDisposable.dispose()
    }

    fun attachToService(service: Service) {
        mamDelegate.attachService(service)
    }
}
