/*
 * Sends a bitmap to a cloud vision API and returns the names of the objects it detects. All work
 * runs on the injected dispatcher. Errors come back as ValueResult.Failure and are not thrown.
 */
package app.vision

import android.graphics.Bitmap
import android.util.Base64

import com.zennetec.mobilesky.ui.image_recognition.models.CloudVisionLabelRequest
import com.zennetec.mobilesky.utils.AppSignatureHasher
import com.zennetec.sdk.properties.ServerPropertiesPreferences

import java.io.ByteArrayOutputStream

import javax.inject.Provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import app.support.ValueResult

class GoogleVisionService(
  private val serverPropertiesRepo: Provider<ServerPropertiesPreferences>,
  private val googleCloudService: CloudVisionApi,
  private val packageUtils: AppSignatureHasher,
  private val coroutineDispatcher: CoroutineDispatcher,
) {

  suspend fun detectObjects(bitmap: Bitmap, minConfidenceScore: Float = 0f): ValueResult<List<String>> {
    return withContext(coroutineDispatcher) {
      // A null preferences object or a null key returns at once, before the bitmap is encoded or
      // recycled.
      val apiKey = serverPropertiesRepo.get()?.imageRecognitionApiKey ?: return@withContext ValueResult.Failure(Exception("No api key"))

      val stream = ByteArrayOutputStream()
      // PNG is lossless, so the quality value 75 is ignored.
      bitmap.compress(Bitmap.CompressFormat.PNG, 75, stream)
      val byteArray = stream.toByteArray()
      val img64 = Base64.encodeToString(byteArray, Base64.DEFAULT)
      // The caller's bitmap is recycled here, so it must not be drawn or reused after this call.
      bitmap.recycle()
      val labelRequest = CloudVisionLabelRequest(img64)
      val response =
        try {
          googleCloudService.annotateImage(apiKey, packageUtils.packageName, packageUtils.signatureHash, labelRequest)
        } catch (e: Exception) {
          return@withContext ValueResult.Failure(e)
        }
      try {
        // A missing score counts as 0, so with the default threshold it is kept. With a threshold
        // of 0.5, scores of 0.4 and null are dropped. Objects without a name are also dropped.
        val list = response.objects.filter {
          (it.score ?: 0f) >= minConfidenceScore
        }.mapNotNull { it.name }
        ValueResult.Success(list)
      } catch (e: Exception) {
        ValueResult.Failure(e)
      }
    }
  }
}
