package com.zennetec.mobilesky.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

/**
 * Photo helpers for attachments.
 */
object PhotoUtils {

    /**
     * Turns the pixels of a JPEG as its EXIF orientation says and marks the file as normally
     * oriented, so viewers that ignore EXIF show it upright. A file that is already upright, or that
     * cannot be decoded, is left as it is. The same file is returned.
     */
    fun exifOrientateJPEG(file: File): File {
        val exif = ExifInterface(file.path)
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.postRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.postRotate(270f)
                matrix.postScale(-1f, 1f)
            }
            else -> return file
        }
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return file
        val oriented = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        FileOutputStream(file).use { oriented.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        if (oriented != bitmap) bitmap.recycle()
        oriented.recycle()

        // The rewritten file has no EXIF data, so the orientation is written back as normal.
        val rewritten = ExifInterface(file.path)
        rewritten.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
        rewritten.saveAttributes()
        return file
    }
}
