package pairing

/** Hears a device XML read: the bytes read against the total, then the result or an error text. */
interface DeviceXmlListener {
    fun onProgress(bytesTransferred: Long, totalBytes: Long)

    fun onComplete(result: Pair<*, *>?, error: String?)
}
