package headers

/**
 * Builds the extra request headers for downloading a device message's file.
 */
object RequestHeaders {

    /**
     * Returns the header that the message names with the value its metadata gives; empty when
     * either is missing. The device id is the device the download is for.
     */
    @JvmStatic
    fun create(headerKey: String?, headerValue: String?, deviceId: Long): Map<String, String> {
        if (headerKey.isNullOrEmpty() || headerValue == null) {
            return emptyMap()
        }
        return mapOf(headerKey to headerValue)
    }
}
