package offline

/**
 * Gets the device's list of files waiting for upload: names with their sizes, types and subtypes
 * at the same index, or the error text when the list could not be read.
 */
interface FileListCallback {
    fun onFileListReceived(names: Array<String>, sizes: LongArray, fileTypes: ByteArray?, fileSubTypes: ByteArray?)

    fun onFileListFailed(error: String?)
}
