/*
 * Retrofit endpoint that fetches one video's JSON by id as a raw response body; the Continuation
 * parameter makes it a Kotlin suspend call.
 */
package app.support;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.Response;
import kotlin.coroutines.Continuation;

public interface VideoApi {
    @GET("api/v2/video/{videoId}.json")
    Object fetchVideo(@Path("videoId") String videoId, Continuation<? super Response<ResponseBody>> continuation);
}
