package app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import com.bumptech.glide.Glide
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.caverock.androidsvg.SVG
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream

/**
 * A [ResourceDecoder] that always return a [Bitmap] out of the stream.
 * If stream does not contain a SVG, it will invoke [BitmapFactory.decodeStream] on it.
 * If stream is a SVG, it will invoke [SVG.getFromInputStream] on it and render it into a [Bitmap]
 * sized by the SVG's document size, the picture size or the target size.
 */
open class SvgOrBitmapDecoder(private val glide: Glide) : ResourceDecoder<InputStream, Bitmap> {
    companion object {
        private val DECODER_OPTION = com.bumptech.glide.load.Option.memory<Any>("SVG_OR_BITMAP_DECODER")
    }

    private val bitmapPool : BitmapPool

    init {
        bitmapPool = glide.bitmapPool
    }

    private fun decodeSvg(stream: InputStream,
                          targetWidth: Int, targetHeight: Int,
                          options: com.bumptech.glide.load.Options): com.bumptech.glide.load.engine.Resource<Bitmap>? {
        // The stream is read fully into memory so a failed SVG parse can fall back to bitmap
        // decoding.
        val copied = stream.readBytes()
        val dup = ByteArrayInputStream(copied.clone())
        return try {
            val svg = SVG.getFromInputStream(dup)

            val svgWidth: Int
            val svgHeight: Int

            // A document size of -1 means the SVG does not declare it
            if (svg.documentWidth != -1f) {
                svgWidth = svg.documentWidth.toInt()
            } else if (targetWidth == Int.MIN_VALUE) {
                svgWidth = svg.renderToPicture().width.toInt()
            } else {
                svgWidth = targetWidth
            }

            if (svg.documentHeight != -1f) {
                svgHeight = svg.documentHeight.toInt()
            } else if (targetWidth == Int.MIN_VALUE) {
                svgHeight = svg.renderToPicture().height.toInt()
            } else {
                svgHeight = targetHeight
            }

            // A missing or non-positive size on either axis throws here, which falls through to
            // bitmap decoding below.
            if (!((svgWidth > 0 && svgHeight > 0)))
                throw IllegalArgumentException("Either the Target or the SVG document must declare a size.")

            val bitmap = createBitmap(svgWidth, svgHeight)
            val canvas = Canvas(bitmap)
            svg.renderToCanvas(canvas)

            try {
                stream.close()
                dup.close()
            } catch (ex: IOException) {}

            BitmapResource.obtain(bitmap, bitmapPool)
        } catch (ignored: Exception) {
            // The original stream was already drained into copied, so decodeBitmap reads a
            // fresh stream over the copied bytes.
            decodeBitmap(ByteArrayInputStream(copied), targetWidth, targetHeight, options)
        }
    }

    private fun decodeBitmap(stream: InputStream,
                             targetWidth: Int, targetHeight: Int,
                             options: com.bumptech.glide.load.Options
    ): com.bumptech.glide.load.engine.Resource<Bitmap>? {
        val copied = stream.readBytes()
        val dup = ByteArrayInputStream(copied.clone())
        try {
            // decodeStream returns null for unreadable data, and that null reaches
            // BitmapResource.obtain.
            val options = BitmapFactory.decodeStream(dup)
            stream.close()
            dup.close()
            return BitmapResource.obtain(options, bitmapPool)
        } catch (ex: Exception) {
            throw IOException("Cannot load SVG or Image from stream", ex)
        }
    }

    private fun createBitmap(width: Int, height: Int): Bitmap {
        // The bitmap comes from Glide's pool in ARGB_8888 so it can be returned to the pool when
        // released.
        return bitmapPool.get(width, height, Bitmap.Config.ARGB_8888)
    }

    @Throws(IOException::class)
    override fun decode(source: InputStream, width: Int, height: Int, options: com.bumptech.glide.load.Options): com.bumptech.glide.load.engine.Resource<Bitmap>? {
        try {
            // The SVG path is always tried first; bitmap decoding happens only as its fallback.
            return decodeSvg(source, width, height, options)
        } catch (ex: Exception) {
            throw IOException("Cannot load SVG or Image from stream", ex)
        }

    }

    override fun handles(source: InputStream, options: com.bumptech.glide.load.Options): Boolean {
        return true
    }

}
