package com.garmin.android.gncs.mms

import android.graphics.Bitmap

/**
 * Data class for media requests.
 * @param notificationId - ID of the notification
 * @param index - Index of the requested media
 * @param height -  expected Height of the requested Media
 * @param width - expected Width of the requested Media
 * @param maxSize - maxSize expected of the Media requested
 * @param type - MediaType of the Media requested
 * @param quality - image quality of the Media requested
 */
data class GNCSMediaRequest(
    val notificationId: Int,
    val index: Int,
    val height: Int,
    val width: Int,
    val maxSize: Int,
    val type: MediaType,
    val quality: Int = 100
) {
    /**
     * Enum to define allowed type of media
     * @param format - compression format of the media
     */
    enum class MediaType(val format: Bitmap.CompressFormat) {
        /**
         * Each type carries the Bitmap.CompressFormat used to encode the image, so adding a type
         * means choosing its format here.
         */
        PNG(Bitmap.CompressFormat.PNG),
        JPEG(Bitmap.CompressFormat.JPEG)
    }

    /**
     * Overridden so the type field is labelled mediaType and printed by its constant name.
     */
    override fun toString(): String {
        return "GNCSMediaRequest(notificationId=$notificationId, " +
            "index=$index, " +
            "height=$height, " +
            "width=$width, " +
            "maxSize=$maxSize, " +
            "mediaType=${type.name}, " +
            "quality=$quality)"
    }
}
