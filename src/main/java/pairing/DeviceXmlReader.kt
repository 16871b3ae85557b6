package pairing

import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * One read of a vendor device XML file for [listener]; a DelegatingHandler hears the transfer's
 * progress and result and hands them on. [job] is the read's job: once it is cancelled, the read
 * reports nothing more.
 */
class DeviceXmlReader(
    @JvmField val fileName: String,
    @JvmField val listener: DeviceXmlListener,
    private val job: Job,
) {
    @JvmField
    val logger: Logger = LoggerFactory.getLogger("DeviceXmlReader")

    /** Throws CancellationException when the read was cancelled. */
    fun ensureActive() {
        job.ensureActive()
    }

    companion object {
        /** When progress was last logged at debug level, over all readers. */
        @JvmStatic
        var lastProgressLogTime: Long = 0L

        /** Reports a failed read to the reader's listener with the error text. */
        @JvmStatic
        fun fail(reader: DeviceXmlReader, error: String?) {
            reader.logger.warn("readVendorDeviceXml(${reader.fileName}) failed: $error")
            reader.listener.onComplete(null, error)
        }
    }
}
