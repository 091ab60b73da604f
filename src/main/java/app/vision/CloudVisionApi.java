package app.vision;

import com.zennetec.mobilesky.ui.image_recognition.models.CloudVisionLabelRequest;
import com.zennetec.mobilesky.ui.image_recognition.models.CloudVisionLabelResponse;

import http.BodyParam;
import http.HeaderParam;
import http.PostRequest;
import http.QueryParam;

import coroutines.Continuation;

public interface CloudVisionApi {
    /**
     * The path is relative to the client's base URL. The key goes in the query string, and the
     * package and certificate headers identify the calling Android app. The response arrives
     * through the continuation.
     */
    @PostRequest("v1/images:annotate")
    Object annotateImage(@QueryParam("key") String key,
                         @HeaderParam("X-Android-Package") String packageName,
                         @HeaderParam("X-Android-Cert") String certificateHeader,
                         @BodyParam CloudVisionLabelRequest body,
                         Continuation<? super CloudVisionLabelResponse> continuation);
}
