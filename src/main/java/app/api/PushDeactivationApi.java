/*
 * Retrofit POST that removes a push installation for the named app, sending an Authorization
 * header and a deactivation body and completing with no payload.
 */
package app.api;

import com.zennetec.sdk.rest.bodies.PostPushNotificationDeactivateBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.rxjava3.core.Completable;

public interface PushDeactivationApi {
    @POST("/api/now/v1/push/{appName}/removeInstallation")
    Completable deactivateInstallation(
            @Header("Authorization") String authHeader,
            @Path("appName") String appName,
            @Body PostPushNotificationDeactivateBody body
    );
}
