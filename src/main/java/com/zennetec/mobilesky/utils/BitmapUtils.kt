/*
 * Decodes image files into bitmaps; a file BitmapFactory cannot decode throws instead of returning
 * null.
 */
package com.zennetec.mobilesky.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapUtils {
    /**
     * Decodes the image file at the given path into a full-size bitmap.
     */
    fun decodeFile(path: String): Bitmap = BitmapFactory.decodeFile(path)
}
