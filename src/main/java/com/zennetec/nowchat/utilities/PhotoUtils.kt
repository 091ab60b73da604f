package com.zennetec.nowchat.utilities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import com.zennetec.nowchat.NowChatLog
import java.io.FileOutputStream

/**
 * A utility class for handling photos.
 */
object PhotoUtils {
    const val TAG = "PhotoUtils"

    /**
     * Calculates the sample size for decoding a bitmap to reduce memory usage.
     *
     * @param options   The options object containing dimensions of the original image.
     * @param reqWidth  The desired width for the sampled bitmap.
     * @param reqHeight The desired height for the sampled bitmap.
     * @return The sample size to be used for scaling the image during decoding.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        // No downsampling unless the image exceeds the requested size in at least one dimension.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Rotates the image by a specified degree if image width > image height.
     *
     * @param deg       The degree by which to rotate the image.
     * @param filePath  The path to the image file.
     * @return The file path of the rotated image.
     */
    private fun rotateImage(deg: Int, filePath: String): String {
        // Zero (normal or undefined orientation) leaves the file untouched.
        if (deg <= 0) {
            return filePath
        }
        try {
            // The rewritten file is this 200x200-sampled bitmap, so the image is also downscaled
            // at full quality.
            var bitmap: Bitmap? = decodeSampledBitmapFromResource(filePath, 200, 200)

            val matrix = Matrix()

            // Rotation is applied only to landscape bitmaps; portrait ones are re-saved unrotated.
            if (bitmap!!.width > bitmap.height) {
                matrix.setRotate(deg.toFloat())
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }

            val fileOutputStream = FileOutputStream(filePath)
            // Takes everything after the last "." in the path as the extension.
            val fileExtension = filePath.substringAfterLast(".")
            // Two streams are opened on the same path; compression writes to this one while the
            // other is flushed and closed.
            val out = FileOutputStream(filePath)
            // Extensions other than png, jpg or jpeg write nothing, leaving the file truncated by
            // the stream opened above.
            if (fileExtension.equals("png", ignoreCase = true)) {
                bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, out)
            } else if (fileExtension.equals("jpeg", ignoreCase = true) || fileExtension.equals("jpg", ignoreCase = true)) {
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
            fileOutputStream.flush()
            fileOutputStream.close()
            bitmap!!.recycle()
        } catch (e: Exception) {
            // Any failure is logged and the original path is still returned.
            NowChatLog.e("PhotoUtils: " + e.message)
        }
        return filePath
    }

    /**
     * Decodes and scales a bitmap from a file path.
     *
     * @param pathName  The file path of the image.
     * @param reqWidth  The desired width of the bitmap.
     * @param reqHeight The desired height of the bitmap.
     * @return The scaled bitmap.
     */
    fun decodeSampledBitmapFromResource(
        pathName: String,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap {

        // First decode with inJustDecodeBounds=true to check dimensions
        return BitmapFactory.Options().run {
            // This first pass reads only the dimensions into the options; no pixels are decoded.
            inJustDecodeBounds = true
            BitmapFactory.decodeFile(pathName, this)
            // Calculate inSampleSize
            inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)
            // Decode bitmap with inSampleSize set
            inJustDecodeBounds = false

            // The second decode can return null for an unreadable file, though the return type is
            // non-null.
            BitmapFactory.decodeFile(pathName, this)
        }
    }

    /**
     * Rotates the image according to the orientation in its EXIF data.
     *
     * @param photoPath The path to the photo file.
     * @return The file path of the rotated image.
     */
    fun getRightAngleImage(photoPath: String): String {
        try {
            val ei = ExifInterface(photoPath)
            val orientation: Int =
                ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

            // Any other value, including the flipped and transposed orientations, is treated as 90
            // degrees.
            val degree: Int = when (orientation) {
                ExifInterface.ORIENTATION_UNDEFINED, ExifInterface.ORIENTATION_NORMAL -> 0
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 90
            }
            return rotateImage(degree, photoPath)
        } catch (e: Exception) {
            NowChatLog.e("PhotoUtils: " + e.message)
        }
        return photoPath
    }
}
