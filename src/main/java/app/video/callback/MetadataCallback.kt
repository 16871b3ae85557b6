package app.video.callback

/** Receives the result of a page request; failed is true when the page could not be read. */
interface MetadataCallback {
    fun onResult(payload: ParsedPayload?, failed: Boolean)
}
