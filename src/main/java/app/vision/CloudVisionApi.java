/*
 * Retrofit endpoint that posts a label request to images:annotate, sending the API key as the key
 * query parameter.
 */
package app.vision;

import com.zennetec.mobilesky.ui.image_recognition.models.CloudVisionLabelRequest;
import com.zennetec.mobilesky.ui.image_recognition.models.CloudVisionLabelResponse;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface CloudVisionApi {
    /**
     * Kotlin suspend signature: the response arrives through the Continuation.
     */
    @POST("v1/images:annotate")
    Object annotateImage(@Query("key") String key,
                         @Header("X-Android-Package") String packageName,
                         @Header("X-Android-Cert") String certificateHeader,
                         @Body CloudVisionLabelRequest body,
                         Continuation<? super CloudVisionLabelResponse> continuation);
}
