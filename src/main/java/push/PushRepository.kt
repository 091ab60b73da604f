/*
 * Both calls are suspending, so they must be made from a coroutine; each takes the device token
 * and the push app name.
 */
package push

/**
 * Registers and deregisters the device's push token with the instance.
 */
interface PushRepository {

    suspend fun registerPushToken(firebaseToken: String, pushAppName: String)

    /**
     * Without an access token the shared session is used.
     */
    suspend fun deregisterPushToken(firebaseToken: String, pushAppName: String, accessToken: String?)
}
