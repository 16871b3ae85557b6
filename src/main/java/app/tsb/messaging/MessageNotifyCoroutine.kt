/*
 * Inserts a message record through TsbMessageSync and posts a notification only when that insert
 * returns true.
 */
package app.tsb.messaging

import android.content.Context
import app.tsb.TsbNotifications
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.messageNotifyCoroutine(recordRef: Ref.ObjectRef<TsbMessageRecord>, context: Context) {
    if (TsbMessageSync.insertMessageRecord(recordRef.element)) {
        // The record's own name field is passed as the machine name shown in the notification.
        val machineName = recordRef.element.name
        val msgRecord = recordRef.element
        TsbNotifications.showMessageNotification(context, machineName, msgRecord)
    }
}
