package app.filetransfer5

import com.garmin.device.filetransfer.core.util.CoreTransferException
import consent.repository.ConsentTypeId
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ConcurrentHashMap

/**
 * Follows the legacy sync sessions of the devices, by unit id, for the receiver of the legacy
 * sync broadcasts: a session ends with the device's finished or denied sync, and a sync that the
 * server refuses for want of the upload consent is handed to [consentHandler], which runs in
 * [scope].
 */
class SyncSessionTracker(
    val scope: CoroutineScope,
    private val consentHandler: suspend (ConsentTypeId) -> Unit,
) {
    /** The failure each device's last session ended with, null after a successful one. */
    val endedSessions = ConcurrentHashMap<Long, Result<CoreTransferException?>>()

    fun endSession(unitId: Long, failure: CoreTransferException?) {
        endedSessions[unitId] = Result.success(failure)
    }

    suspend fun onConsentNotGranted(request: ConsentTypeId) {
        consentHandler(request)
    }

    companion object {
        /** The consent that a refused upload asks for: the upload of the device data. */
        @JvmStatic
        fun consentRequest(): ConsentTypeId = ConsentTypeId.DI_CONNECT_UPLOAD
    }
}
