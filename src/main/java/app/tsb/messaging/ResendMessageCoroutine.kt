/*
 * Resends a stored message. Deletion of the record is launched on TsbMessageSync.scope without
 * waiting, then the record's packet is sent through TsbApi, and a launch or send exception is
 * logged as an error.
 */
package app.tsb.messaging

import app.dive.util3.AppLogger
import kotlinx.coroutines.launch
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.api.TsbApi

internal class ResendMessageCoroutine(
    private val record: TsbMessageRecord,
    private val tsb: Tsb,
) {
    suspend operator fun invoke() {
        try {
            TsbMessageSync.scope.launch { deleteMessageCoroutine(record) }
            TsbApi.sendMessage(tsb, record.asPacket)
        } catch (e: Exception) {
            AppLogger.error2("TsbMessageManager", "Failed to resend message: ${e.message}", null)
        }
    }
}
