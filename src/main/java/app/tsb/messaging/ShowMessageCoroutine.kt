/*
 * Inserts a message record and, only if the insert returns true, posts a notification naming the
 * sender with the unknown-device string.
 */
package app.tsb.messaging

import android.content.Context
import app.tsb.TsbNotifications
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.showMessageCoroutine(record: TsbMessageRecord, context: Context) {
    if (TsbMessageSync.insertMessageRecord(record)) {
        val unknownMachineName = context.getString(R.string.tsb_unknown_device_name)
        TsbNotifications.showMessageNotification(context, unknownMachineName, record)
    }
}
