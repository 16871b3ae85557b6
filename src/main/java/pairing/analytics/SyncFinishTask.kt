/*
 * Bundles three deferred actions into one no-argument function object, with kind choosing the
 * action. The untyped fields are cast only when invoke runs. Kind 0 reports a finished sync
 * through SyncAnalytics, kind 1 forwards a transfer failure to a two-argument handler, and any
 * other kind returns a user agent string built from a Context.
 */
package pairing.analytics

import android.content.Context
import app.devicesync2.AnalyticsClientProvider
import app.filetransfer3.OperationResult
import app.sync.SyncReport
import app.useragent.buildUserAgent
import com.garmin.android.lib.garminmobileanalytics.dto.ErrorInfo
import com.garmin.android.lib.garminmobileanalytics.dto.SyncInfo
import com.garmin.device.filetransfer.core.util.CoreTransferException
import kotlin.jvm.internal.Lambda

class SyncFinishTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val delegate = second as AnalyticsClientProvider
                val syncReport = third as SyncReport
                val unitInfo = SyncAnalytics.toUnitInfo(syncReport)
                val syncInfo: SyncInfo = if (syncReport.mode == 1) {
                    SyncInfo("silent")
                } else {
                    SyncInfo("user-visible")
                }
                // A non-null stage marks a failed sync. The result is 3 when the state passes the
                // case-sensitive check against "SOFTWARE_UPDATE_FILE_DOWNLOAD_CANCELLED", and 2
                // otherwise. A null stage sends result 1 with no error info.
                val stage: String? = syncReport.stage
                var error = 1
                val errorInfo: ErrorInfo?
                if (stage != null) {
                    // Null state, detail and extra become empty strings, so the stage is the only
                    // value required.
                    errorInfo = ErrorInfo(
                        stage,
                        syncReport.state ?: "",
                        syncReport.detail ?: "",
                        syncReport.extra ?: "",
                    )

                    val state: String? = syncReport.state
                    if (state != null && state.equals("SOFTWARE_UPDATE_FILE_DOWNLOAD_CANCELLED", false)) {
                        error = 3
                    } else {
                        error = 2
                    }
                    SyncAnalytics.log.warn("sendSyncFinishedAnalytic $unitInfo $errorInfo")
                } else {
                    // A successful sync is logged at debug level only, while the failure branch
                    // above logs at warn.
                    SyncAnalytics.log.debug("sendSyncFinishedAnalytic $unitInfo")
                    errorInfo = null
                }
                SyncAnalytics.sendSyncAnalytics(
                    delegate,
                    error,
                    unitInfo,
                    syncInfo,
                    errorInfo,
                )
                Unit
            }

            1 -> {
                // The handler is called with the OperationResult first and the exception second,
                // and whatever it returns is discarded.
                val exception = third as CoreTransferException
                val operationResultFailureHandler = first as Function2<Any?, Any?, Any?>
                operationResultFailureHandler.invoke(second as OperationResult, exception)
                Unit
            }

            else -> {
                // This is the only branch whose result is not Unit: the user agent text from
                // buildUserAgent is returned to the caller.
                val appId = third as String
                (first as Context).buildUserAgent(second as String, appId)
            }
        }
    }
}
