/*
 * Fetches a video by id and parses the response body as a JSON array. It reads the imageType field
 * of the first object, stores that value in imageUrl and returns it. A missing body, an empty
 * array or an empty object returns "", while an unsuccessful response or any exception logs and
 * returns Unit.
 */
package app.support

import kotlin.jvm.internal.Ref
import org.json.JSONArray
import timber.log.Timber

suspend fun vimeoImageUrlCoroutine(videoApi: VideoApi, videoId: String, imageType: String, imageUrl: Ref.ObjectRef<String>): Any {
    val response = videoApi.fetchVideo(videoId)
    if (response.isSuccessful) {

        try {
            val responseBody = response.body()
            if (responseBody != null) {

                val jsonStringArray = responseBody.string()
                val imageUrls = JSONArray(jsonStringArray)
                return if (imageUrls.length() > 0) {

                    val jsonObject = imageUrls.getJSONObject(0)
                    if (jsonObject != null && jsonObject.length() > 0) {

                        // getString throws if the field is missing. The catch below then handles
                        // it, and the function returns Unit.
                        val imageData = jsonObject.getString(imageType)
                        imageUrl.element = imageData
                        imageData

                    } else {
                        Timber.d("getVimeoJsonFile() jsonObject is empty")
                        ""

                    }
                } else {
                    Timber.d("getVimeoJsonFile() jsonArray is empty")
                    ""

                }
            } else {
                Timber.d("getVimeoJsonFile() responseBody is null")
                return ""
            }
        } catch (exception: Exception) {
            Timber.d("RETROFIT_ERROR %s", exception.message)

        }
    } else {
        Timber.d("RETROFIT_ERROR %s", response.errorBody().toString())

    }
    // Reached only after an unsuccessful response or a caught exception.
    return Unit
}
