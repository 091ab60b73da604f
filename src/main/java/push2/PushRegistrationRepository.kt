/*
 * Implements PushRepository by turning push token registration and deregistration into REST calls,
 * then awaits the returned Completables inside the IO dispatcher. Deregistration sends an explicit
 * bearer header through PushDeactivationApi when an access token is present, and otherwise goes
 * through NowApi. Every request body names the push provider. The deregistration body carries the
 * Firebase token only when the API version supports token deregistration.
 */
package push2

import app.api.NowApi
import app.api.PushDeactivationApi
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.auth.AuthInterceptor
import com.zennetec.sdk.rest.bodies.PostPushNotificationDeactivateBody
import com.zennetec.sdk.rest.bodies.PostPushNotificationRegistrationBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.await
import push.PushRepository

/**
 * Build request using ServiceNow API and handle responses
 */
class PushRegistrationRepository(
    private val restService: NowApi,
    private val apiVersion: ApiVersion,
    private val deregisterPushRestService: PushDeactivationApi
    ): PushRepository {

    companion object {
        /**
         * Sent as the provider in every registration and deregistration body.
         */
        private const val PUSH_PROVIDER_NAME = "Google"
    }

        /**
         * Example: on an API version without token deregistration support, the body is ("Google",
         * null), and the token is left out.
         */
        private fun buildDeregisterBody(firebaseToken: String): PostPushNotificationDeactivateBody =
            if (apiVersion.supportsTokenDeregistration())
                PostPushNotificationDeactivateBody(
                    PUSH_PROVIDER_NAME,
                    firebaseToken
                )
            else
                PostPushNotificationDeactivateBody(PUSH_PROVIDER_NAME, null)

        private suspend fun deregisterWithAuthToken(
            firebaseToken: String,
            pushAppName: String,
            authToken: String
        ) {
            // Converts the raw access token into the header value passed to
            // deactivateInstallation.
            val authorizationHeaderValue = AuthInterceptor.toBearerToken(authToken)

            withContext(Dispatchers.IO){
                val completable = deregisterPushRestService.deactivateInstallation(
                    authorizationHeaderValue,
                    pushAppName,
                    buildDeregisterBody(firebaseToken)
                )
                // await suspends until the request completes and throws on failure, so errors
                // reach the Completable built by the caller.
                completable.await()
            }
        }

        private suspend fun deregisterWithSharedSession(firebaseToken: String, pushAppName: String) {
            withContext(Dispatchers.IO){
                val completable = restService.deregisterPushNotifications(
                    pushAppName,
                    buildDeregisterBody(firebaseToken)
                )

                completable.await()
            }
        }

        /**
         * This first switches to Default; each branch then switches to IO for the network call.
         */
        override suspend fun deregisterPushToken(
            firebaseToken: String,
            pushAppName: String,
            accessToken: String?
        ) = withContext(Dispatchers.Default) {
            // Both null and "" use the shared session; for example, skipAuthToken true in the
            // manager yields null and takes this branch.
            if (accessToken.isNullOrEmpty()) {
                deregisterWithSharedSession(firebaseToken, pushAppName)
            } else {
                deregisterWithAuthToken(firebaseToken, pushAppName,accessToken)
            }
        }

        override suspend fun registerPushToken(
            firebaseToken: String,
            pushAppName: String
        ) {

            // Registration always goes through restService with no bearer header, whatever token
            // the caller holds.
            withContext(Dispatchers.IO){
                val body = PostPushNotificationRegistrationBody(
                    PUSH_PROVIDER_NAME,
                    firebaseToken
                )

                val completable =restService.registerForPushNotifications(
                    pushAppName,
                    body
                )

                completable.await()

            }
        }

}
