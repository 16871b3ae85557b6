package com.garmin.android.apps.dive.network.media

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

// Returns a compressed ByteArray with no more than the fallback size.
// Will attempt to obtain a size of approximately what is requested, within the small range delta
// Not guaranteed to execute at high throughput, as it makes many attempts to compress.
fun Bitmap.resizeToApprox(
    sizeInMB: Double,
    fallbackSize: Double,
    deltaInMB: Double = 0.200,
    lossless: Boolean = false,
): ByteArray {
    val maxAttempts = 7
    val minCompressionQuality = 20
    val startingQuality = 50
    val maxCompressionQuality = 100

    // Keep track of how many tries for loop
    var attempts = 0

    val outStream = ByteArrayOutputStream()
    // PNG ignores the quality value, so with lossless every attempt gives about the same size and
    // the search mostly ends on the fallback check.
    var compressFormat = Bitmap.CompressFormat.JPEG
    if (lossless) {
        compressFormat = Bitmap.CompressFormat.PNG
    }

    val bytesPerMB = 1024 * 1024
    // Try maximum quality first, then search for a quality within the target range
    var compressionQuality = maxCompressionQuality
    // Sizes become bytes: sizeInMB 2.0 with delta 0.2 gives a target of 2,097,152 and a band of
    // plus or minus 209,715.2.
    val targetSizeInMB = sizeInMB * bytesPerMB
    val deltaSizeInMB = deltaInMB * bytesPerMB
    outStream.reset()
    this.compress(
        compressFormat,
        compressionQuality,
        outStream
    )

    if (outStream.size() < (targetSizeInMB + deltaSizeInMB)) {
        return outStream.toByteArray()
    } else {
        outStream.reset()
        compressionQuality = startingQuality
        this.compress(
            compressFormat,
            compressionQuality,
            outStream
        )

        var bot: Int = 0
        var mid = startingQuality
        var top = maxCompressionQuality

        // Ends when mid drops to 20 or below, or after 7 passes. If the output is too large at 50,
        // mid goes to 25, then 12, and the loop exits.
        while (mid > minCompressionQuality) {  // Binary search on the compression quality
            ++attempts
            if (attempts > maxAttempts) {
                if (outStream.size() < (fallbackSize * bytesPerMB)) {
                    return outStream.toByteArray()
                } else {
                    throw IllegalStateException("Couldn't compress file to acceptable size")
                }
            }
            if (outStream.size() < (targetSizeInMB - deltaSizeInMB)) {
                bot = mid
            } else if (outStream.size() > (targetSizeInMB + deltaSizeInMB)) {
                top = mid
            } else {
                return outStream.toByteArray()
            }
            mid = (top + bot) / 2
            outStream.reset()
            this.compress(compressFormat, mid, outStream)
        }
    }
    // Above the target band but under the fallback size is still accepted.
    if (outStream.size() < (fallbackSize * bytesPerMB)) {
        return outStream.toByteArray()
    }
    throw IllegalStateException("Couldn't compress file to acceptable size")
}
