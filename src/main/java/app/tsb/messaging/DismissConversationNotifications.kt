/*
 * Clears a conversation's messages and cancels its notifications. It deletes app or device
 * messages depending on the ant id, then deletes rows by unit id to get their notification ids. It
 * takes out the group summary id stored under the ant id and cancels every id.
 */
package app.tsb.messaging

import app.adapters.AppHelpers
import app.database2.DiveDatabaseAccess
import app.dive.util3.NotificationUtil
import app.tsb.TsbNotifications
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbConversationActivity
import kotlin.concurrent.withLock
import kotlinx.coroutines.runBlocking

suspend fun TsbConversationActivity.dismissConversationNotifications() {
    if (isNoAntId()) {
        DiveDatabaseAccess.getInstance().getPoiDao().deleteAppMessages()
    } else {
        DiveDatabaseAccess.getInstance().getPoiDao().deleteDeviceMessages(antId ?: -1L)
    }

    val key = antId.toString()
    val notificationIds = runBlocking {
        DiveDatabaseAccess.getInstance().getPoiDao().deleteByUnitId(antId)
    }
    // The summary map is read and rewritten under summaryLock, so a concurrent save cannot undo
    // the removal.
    val groupKey = TsbNotifications.summaryLock.withLock {
        TsbNotifications.loadSummaryIds().let { map ->
            map[key]?.also {
                TsbNotifications.saveSummaryIds(map.minus(key))
            }
        }
    }
    (if (groupKey == null) notificationIds.toList() else notificationIds + groupKey)
        .forEach { NotificationUtil.cancelNotification(it, AppHelpers.getAppContext()) }
}
