package glide.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.google.android.gms.vision.Frame
import com.bumptech.glide.load.Key
import com.google.android.gms.vision.face.Face
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import vision.face.FaceDetectorProvider
import java.security.MessageDigest

/**
 * A center crop transformation that centers the crop on the detected faces in the image.
 *
 *
 * If multiple faces are detected in the image, the crop is shifted toward the average center of
 * all of the detected faces. If no faces are detected, this transformation acts the same as a
 * normal center crop.
 */
class FaceCenterCrop : BitmapTransformation() {

    private fun detectFaceCenter(bitmap: Bitmap, outPoint: PointF) {
        // Fall back to the image center when the detector is not available.
        val detector = FaceDetectorProvider.getDetector()
        // Without a working detector the crop falls back to a plain center crop.
        if (!detector.isOperational) {
            outPoint.set(bitmap.width / 2f, bitmap.height / 2f)
            return
        }
        val frame = Frame.Builder().setBitmap(bitmap).build()
        val faces = detector.detect(frame)

        val numFaces = faces.size()
        // If there are faces, average the centers of all of the faces.
        if (numFaces > 0) {
            var x = 0f
            var y = 0f
            val tmpPoint = PointF()
            for (i in 0 until numFaces) {
                // Faces are read by key, since the returned collection is keyed rather than
                // densely indexed.
                computeFaceCenter(faces[faces.keyAt(i)], tmpPoint)
                x += tmpPoint.x
                y += tmpPoint.y
            }
            // Averaging centers: faces at x 100 and 300 give a crop center of x 200.
            outPoint.set(x / numFaces, y / numFaces)
        } else {
            outPoint.set(bitmap.width / 2f, bitmap.height / 2f)
        }
    }

    private fun computeFaceCenter(face: Face, outPoint: PointF) {
        val left = face.position.x
        val top = face.position.y
        val right = face.width
        val bottom = face.height
        // Position is the top-left corner, so half the size is added: x 10, width 40 gives center
        // x 30.
        outPoint.set(left + right.toFloat() / 2.0f, top + bottom.toFloat() / 2.0f)
    }

    /**
     * Given the crop width, the scaled image width and the face center, computes a horizontal
     * offset that keeps the face centered while keeping the crop inside the image.
     */
    private fun computeOffsetX(
        crop: Int,
        maximum: Float,
        imageCenter: Float,
    ): Float {
        // Integer division: a crop of 101 gives a half of 50. With crop 100 and scaled width 300:
        // face at 40 gives 0, face at 280 gives -200, face at 150 gives -100.
        val cropHalf = (crop / 2).toFloat()
        return if (imageCenter <= cropHalf) {
            0.0f
        } else if (maximum - imageCenter <= cropHalf) {
            crop - maximum
        } else {
            cropHalf - imageCenter
        }
    }

    /**
     * Given the crop height, the scaled image height and the face center, computes a vertical
     * offset that keeps the face centered while keeping the crop inside the image.
     */
    private fun computeOffsetY(
        crop: Int,
        maximum: Float,
        faceCenterY: Float,
    ): Float {
        // Same clamping as computeOffsetX, applied to the vertical axis.
        val cropHalf = (crop / 2).toFloat()
        return if (faceCenterY <= cropHalf) {
            0.0f
        } else if (maximum - faceCenterY <= cropHalf) {
            crop - maximum
        } else {
            cropHalf - faceCenterY
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // These bytes key the disk cache; change them whenever the output changes so stale crops
        // are not reused.
        messageDigest.update(ID_BYTES)
    }

    override fun transform(
        bitmapPool: BitmapPool,
        original: Bitmap,
        width: Int,
        height: Int,
    ): Bitmap {
        val widthPercentage = width / original.width.toFloat()
        val heightPercentage = height / original.height.toFloat()
        // Equal ratios mean matching aspect, so no crop is needed and the unscaled original is
        // returned.
        if (widthPercentage == heightPercentage) return original

        val result =
            bitmapPool[
                width,
                height,
                original.config ?: Bitmap.Config.ARGB_8888,
            ]
        val canvas = Canvas(result)

        val left: Float
        val top: Float
        var scaledWidth = width.toFloat()
        var scaledHeight = height.toFloat()

        // Scale so that the scaled image covers the whole output in both dimensions.
        val scale = widthPercentage.coerceAtLeast(heightPercentage)

        // Center the crop on the detected faces, limiting the overflow in the cropped dimension.
        val faceCenter = PointF()
        detectFaceCenter(original, faceCenter)
        // Width overflows here, so only the horizontal offset moves; the other branch mirrors this
        // for height.
        if (widthPercentage < heightPercentage) {
            scaledWidth = scale * original.width
            // The face center is scaled into output coordinates before clamping.
            left = computeOffsetX(width, scaledWidth, scale * faceCenter.x)
            top = 0f
        } else {
            scaledHeight = scale * original.height
            left = 0f
            top = computeOffsetY(height, scaledHeight, scale * faceCenter.y)
        }

        val destination = RectF(left, top, left + scaledWidth, top + scaledHeight)

        canvas.drawBitmap(original, null, destination, null)
        return result
    }

    /**
     * All instances behave the same, so any two are equal; hashCode is a constant to match.
     */
    override fun equals(other: Any?): Boolean = other is FaceCenterCrop

    override fun hashCode(): Int = -1246695712

    companion object {
        private val ID_BYTES =
            "com.zennetec.sdk.utils.glide.transformations.FaceCenterCrop".toByteArray(Key.CHARSET)
    }
}
