/*
 * Deletes one stored device message by its id, then reruns message sync.
 */
package app.tsb.messaging

import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord

suspend fun deleteMessageCoroutine(message: TsbMessageRecord) {
    TsbMessageSync.database.getPoiDao().deleteDeviceMessage(message.id)
    TsbMessageSync.runSync()
}
