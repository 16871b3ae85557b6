/*
 * Runs a ResendMessageCoroutine inside supervisorScope, suspending the caller until the resend's
 * send call returns.
 */
package app.tsb.messaging

import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb

class ResendMessageLauncher(
    private val record: TsbMessageRecord,
    private val tsb: Tsb,
) {
    suspend operator fun invoke() {
        kotlinx.coroutines.supervisorScope { ResendMessageCoroutine(record, tsb)() }
    }
}
