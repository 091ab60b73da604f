/*
 * Retrofit GET of logout.do that sends the given session cookie as the Cookie header.
 */
package app.api;

import retrofit2.http.GET;
import retrofit2.http.Header;

import io.reactivex.rxjava3.core.Completable;

public interface LogoutApi {
    @GET("logout.do")
    Completable logout(@Header("Cookie") String cookie);
}
