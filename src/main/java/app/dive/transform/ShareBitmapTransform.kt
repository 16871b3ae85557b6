/*
 * Base Glide transformation for dive share images, drawing logo and graph assets sized against a
 * 360 dp reference width. Subclasses supply getKey and call drawLogo and createGraphBitmap from
 * their transform. The label and value getters turn ShareData fields into display text through
 * string resources. updateDiskCacheKey, equals and hashCode tie Glide's caching to the subclass
 * key and the ShareData values, so equal data with the same subclass reuses the cached result.
 */
package app.dive.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import app.dive.util3.ValueFormatter
import app.lifecycle3.UnitConversions
import app.support.SharedHelpers
import com.garmin.android.apps.dive.R
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.text.NumberFormat
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util

abstract class ShareBitmapTransform(protected val shareData: ShareData, protected val context: Context) : BitmapTransformation() {
    /**
     * Comes first in the disk cache key and in hashCode. LogoOverlayTransform returns its class
     * name here.
     */
    abstract fun getKey(): String

    // Transform calculations are based on a 360 dp wide reference image, so pixel values and
    // padding scale with the actual size of the image.
    protected val scale = 1.0f / UnitConversions.dpToPx(360, context)

    /**
     * Rescales the logo only when the factor is not exactly 1, then right-aligns it 16 dp times
     * the factor from the top. For example, a factor of 0.5 turns a 200x80 logo into 100x40, drawn
     * at x equal to the image width minus 100.
     */
    protected fun drawLogo(containerScaleFactor: Float, targetBackingCanvas: Canvas, toTransform: Bitmap) {
        var logo = shareData.logoBitmap
        if (containerScaleFactor != 1.0f) {
            logo = Bitmap.createScaledBitmap(
                logo,
                SharedHelpers.roundFloatToInt(logo.width * containerScaleFactor),
                SharedHelpers.roundFloatToInt(logo.height * containerScaleFactor),
                true
            )
        }
        // Align at end
        val logoStartX = (toTransform.width - logo.width).toFloat()
        val logoTopYPx = UnitConversions.dpToPx(16, context) * containerScaleFactor
        targetBackingCanvas.drawBitmap(logo, logoStartX, logoTopYPx, null)
    }

    /**
     * Returns null when displayGraph is false or there is no graphBitmap. Otherwise the graph is
     * stretched to the full target width and only its height is scaled by the factor.
     */
    protected fun createGraphBitmap(containerScaleFactor: Float, toTransform: Bitmap): Bitmap? =
        shareData.graphBitmap.takeIf { shareData.displayGraph }?.let {
            val width = toTransform.width
            val height = SharedHelpers.roundFloatToInt(containerScaleFactor * it.height)
            Bitmap.createScaledBitmap(it, width, height, true)
        }

    /**
     * Fields are hashed in a fixed order: booleans as one byte, ints and floats as four bytes, and
     * longs and doubles as eight bytes. Reordering or adding fields changes every key, so images
     * cached under the old keys are no longer found.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(getKey().toByteArray())
        messageDigest.update(if (shareData.displayGraph) 1.toByte() else 0)
        messageDigest.update(ByteBuffer.allocate(4).putInt(shareData.colorRes).array())
        messageDigest.update(shareData.diveType.name.toByteArray())
        messageDigest.update(if (shareData.isMini) 1.toByte() else 0)
        // Depth is keyed by its numeric value plus the unit and measurement system names, so the
        // same number in another unit gives a different key.
        shareData.maxDepth.let { maxDepth ->
            messageDigest.update(
                ByteBuffer.allocate(8).putDouble(maxDepth.number.toDouble()).array() +
                        maxDepth.unit.name.toByteArray() +
                        maxDepth.measurementSystem.name.toByteArray()
            )
        }
        shareData.longestApnea?.let { messageDigest.update(ByteBuffer.allocate(8).putLong(it).array()) }
        shareData.surfaceTime?.let { messageDigest.update(ByteBuffer.allocate(8).putLong(it).array()) }
        shareData.numDives?.let { messageDigest.update(ByteBuffer.allocate(4).putInt(it).array()) }
        shareData.bottomTime?.let { messageDigest.update(ByteBuffer.allocate(4).putFloat(it).array()) }
        messageDigest.update(shareData.gas.toByteArray())
        shareData.name?.let { messageDigest.update(it.toByteArray()) }
        messageDigest.update(shareData.diveTimestamp.toByteArray())
        shareData.deviceName?.let { messageDigest.update(it.toByteArray()) }
        // logoBitmap and graphBitmap are not part of the key
    }

    /**
     * Requires the same runtime class, so two different subclasses holding equal ShareData are
     * never equal.
     */
    override fun equals(other: Any?) =
        other is ShareBitmapTransform && other.javaClass == javaClass && shareData == other.shareData

    override fun hashCode(): Int {
        // ShareData's hashCode ignores the bitmaps, in line with the disk cache key.
        return Util.hashCode(getKey().hashCode(), shareData.hashCode())
    }

    protected val upperTitle get() = context.getString(R.string.share_dive_max_depth_lbl).uppercase()
    protected val maxDepth get() = shareData.maxDepth.formatWithRate(context)

    protected val upperSubtitle get() = context.getString(R.string.share_dive_bottom_time_lbl).uppercase()
    protected val bottomTime get() = ValueFormatter.formatDuration(context, shareData.bottomTime)

    protected val upperHeader get() = context.getString(R.string.share_dive_pool_swim_single_time_lbl).uppercase()

    protected val upperFooter get() = context.getString(R.string.share_dive_pool_surface_interval_lbl).uppercase()
    /**
     * Formats the count with locale grouping, falling back to the no-value text when numDives is
     * null.
     */
    protected val numDives get() = shareData.numDives?.let {
        NumberFormat.getIntegerInstance().format(it)
    } ?: context.getString(R.string.no_value_text)
}
