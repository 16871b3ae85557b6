package app.filetransfer.sync

import com.garmin.device.filetransfer.core.util.CoreTransferException
import kotlinx.coroutines.Job

/**
 * What GcUploadAgent keeps per connection between uploads: the network or GC failure that makes
 * later uploads fail fast, whether uploads may have queued downloads on the device, and the
 * background status checks (data type and job) still to be awaited.
 */
class ConnectionState {
    var lastFailure: CoreTransferException? = null

    var hasQueuedDownloads: Boolean = false

    val pendingStatusChecks: MutableList<Pair<String, Job>> = ArrayList()
}
