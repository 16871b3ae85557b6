package com.garmin.android.gncs.mms

/**
 * Data class to hold the response to a media request.
 * @param notificationId - ID of the notification
 * @param index - Index of the fetched media
 */
data class GNCSMediaResponse(val notificationId: Int, val index: Int) {
    /** Status of the request */
    var status: Status? = null

    /** Byte Array of the fetched Media */
    var imageData: ByteArray? = null

    /** MediaType of the fetched Media */
    var type = GNCSMediaRequest.MediaType.PNG

    /**
     * Enum to define allowed type of responses to the media requests
     * @param code - integer representation of the status codes
     * - 1 is success
     * - 2 is invalid uid
     * - 3 is invalid index
     * - 0(default) is unknown.
     */
    enum class Status(val code: Int) {
        /**
         * The code values are fixed per status; 0 stands for unknown.
         */
        UNKNOWN(0),
        SUCCESS(1),
        INVALID_UID(2),
        INVALID_INDEX(3);
    }

    /**
     * Body properties are outside equals and hashCode, so only notificationId and index compare.
     * This override adds them to the log, showing imageData as a byte count and null when unset.
     */
    override fun toString(): String {
        return "GNCSMediaResponse(notificationId=$notificationId, " +
            "index=$index, " +
            "status=${status?.name}, " +
            "imageData=${imageData?.size} bytes" +
            ", mediaType=${type.name})"
    }
}
