package messages

/**
 * Result of a file download.
 *
 * @property fileDir download directory
 * @property fileName name of the downloaded file
 * @property fileSize size of the file
 * @property httpCode HTTP status code, null if there is none
 */
data class DownloadResponse(@JvmField val fileDir: String, @JvmField val fileName: String, @JvmField val fileSize: Long, @JvmField val httpCode: Int?)
