package app.api;

import retrofit2.http.GET;
import retrofit2.http.Header;

import rg.b_2;

public interface LogoutApi {
    /**
     * The relative path resolves against the Retrofit base URL; the session cookie is sent
     * explicitly.
     */
    @GET("logout.do")
    b_2 logout(@Header("Cookie") String cookie);
}
