package app.support;

import jj.f0_2;
import ll.f_2;
import ll.s_2;
import retrofit2.Response;
import vh.d_2;

/**
 * Retrofit endpoint that fetches one video's JSON by id as a suspending call.
 */
public interface VideoApi {
    /**
     * The videoId path segment is filled from the annotated parameter below.
     */
    @f_2("api/v2/video/{videoId}.json")
    Object fetchVideo(@s_2("videoId") String videoId, d_2<? super Response<f0_2>> continuation);
}
