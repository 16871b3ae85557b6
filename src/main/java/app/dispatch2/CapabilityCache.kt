package app.dispatch2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser.ImageType

/**
 * Reads an image source (a stream or a file descriptor): its type, its orientation and its pixels.
 * The stream-backed reader can stop its buffer from growing once the header has been read.
 */
interface CapabilityCache {
    fun getImageType(): ImageType

    fun getImageOrientation(): Int

    fun decodeBitmap(options: BitmapFactory.Options?): Bitmap?

    fun resetBuffer()
}
