/*
 * Sends push token registration and removal to the repository, and turns incoming Firebase
 * messages into virtual agent push messages, switching each call to the injected dispatcher.
 * handlePush reads the message's data map, parses its aps JSON with a Moshi adapter built once per
 * service, and builds the result with a fresh id from the int provider.
 */
package push

import com.google.firebase.messaging.RemoteMessage
import com.zennetec.push.PushAps
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import notification.NowPushVirtualAgent

class CommonPushService(
    private val nowPushRegistration: PushRepository,
    private val randomInt: Provider<Int>,
    private val coroutineDispatcher: CoroutineDispatcher,
    moshi: Moshi
) {

    interface CommonPushServiceFactory : PushServiceFactory

    private val pushApsAdapter: JsonAdapter<PushAps> = moshi.adapter(PushAps::class.java)

    /**
     * Registers a new push token for an instance.
     */
    suspend fun registerPushToken(pushToken: String, instanceId: String) {
        withContext(coroutineDispatcher) {
            nowPushRegistration.registerPushToken(pushToken, instanceId)
        }
    }

    /**
     * Deregisters a push token from the instance.
     */
    suspend fun deregisterPushToken(pushToken: String, instanceId: String, url: String?) {
        withContext(coroutineDispatcher) {
            nowPushRegistration.deregisterPushToken(pushToken, instanceId, url)
        }
    }

    /**
     * Given a Firebase push message, extract necessary data and build a
     * virtual agent push message. Returns null for other push types.
     */
    suspend fun handlePush(message: RemoteMessage): PushMessage? = withContext(coroutineDispatcher) {
        // Missing instance keys become empty strings rather than null. For example, data with type
        // launch_virtual_agent, instance_id a and no aps yields instance a, an empty name and
        // message, and a null title and thread id.
        val instanceId = message.data["instance_id"] ?: ""
        val instanceName = message.data["instance_name"] ?: ""
        val pushType = message.data["type"]

        return@withContext if (pushType == "launch_virtual_agent") {
            buildPushMessage(instanceId, instanceName, parsePushAps(message))
        } else {
            null
        }
    }

    /**
     * Any exception from the Moshi adapter is caught, so malformed aps JSON gives null, just as a
     * missing aps key does.
     */
    private fun parsePushAps(message: RemoteMessage): PushAps? {
        return try {
            val apsString = message.data["aps"]
            apsString?.let { pushApsAdapter.fromJson(it) }
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * randomInt.get() is called once per built message, so with the provider from PushModule each
     * notification gets its own random id.
     */
    private fun buildPushMessage(
        instanceId: String,
        instanceName: String,
        pushAps: PushAps?
    ) = NowPushVirtualAgent(
        notificationId = randomInt.get(),
        instanceId = instanceId,
        instanceName = instanceName,
        message = pushAps?.alert?.body ?: "",
        title = pushAps?.alert?.title,
        threadId = pushAps?.threadId
    )
}
