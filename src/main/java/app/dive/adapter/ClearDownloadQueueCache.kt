/*
 * Ends a unit's software update under the shared download mutex: it stores the pending version
 * with its dots stripped (for example "3.10" becomes "310"), drops the cached queue request and
 * the pending update, and removes the banner date.
 */
package app.dive.adapter

import app.dive.util3.AppLogger
import app.database2.DiveDatabaseAccess
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

suspend fun clearDownloadQueueCache(unitId: Long) {
    SoftwareUpdateUtil.downloadMutex.withLock {
        SoftwareUpdateUtil.getUnitLock(unitId).value?.metaData?.version?.replace(".", "")?.let { updateAvailable ->
            GlobalScope.launch {
                DiveDatabaseAccess.getInstance().getReadinessDao().appendDeviceFirmwareVersion(unitId, updateAvailable)
            }
        }
        AppLogger.debug2(
            "DeviceSoftwareUpdateUtil",
            "Software update finished, clearing download queue cache"
        )
        SoftwareUpdateUtil.cachedDataByUnit.remove(unitId)
        SoftwareUpdateUtil.getUnitLock(unitId).value = null
        SoftwareUpdateUtil.setBannerDisplayDate(null)
    }
}
