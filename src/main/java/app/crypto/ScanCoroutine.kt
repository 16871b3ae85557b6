package app.crypto

import com.garmin.proto.generated.GDISmartProto
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

/**
 * Sends the scan request to the device. If sending fails, the pending scan is dropped
 * and the waiting caller receives the error.
 */
internal suspend fun WifiDataHandler.scanCoroutine(
    smart: GDISmartProto.Smart, continuation: CancellableContinuation<StoredAccessPoints?>
) {
    // Clearing the pending scan before resuming means a late scan-complete notification cannot
    // resume this continuation a second time.
    try {
        messenger.sendNotification(smart)
    } catch (error: Exception) {
        scanContinuation = null
        continuation.resumeWithException(error)
    }
}
