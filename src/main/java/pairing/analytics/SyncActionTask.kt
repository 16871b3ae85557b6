/*
 * Wraps three unrelated actions in one no-argument function object, with kind choosing the action.
 * The four untyped fields are cast only when invoke runs, so a mismatched field throws
 * ClassCastException at that point. Kind 0 reports an overall sync failure, kind 1 schedules a
 * transfer retry, and any other kind passes a finished operation to each file transfer controller.
 */
package pairing.analytics

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.work.ExistingWorkPolicy
import app.allebex.RetryDelay
import app.allebex.TransferScheduler
import app.connectivity.NetworkStateCallback
import app.devices.DeviceEventReceiver
import app.devicesync2.AnalyticsClientProvider
import app.filetransfer.AbstractTransferManager
import app.filetransfer.CoreTransferManager
import app.filetransfer3.FileTransferController
import app.filetransfer3.FileTransferEventNotifier
import app.filetransfer3.OperationResult
import app.rensalia.proto.DeviceInfo2
import app.sync.SyncReport
import com.garmin.android.lib.garminmobileanalytics.dto.ErrorInfo
import com.garmin.android.lib.garminmobileanalytics.dto.SyncInfo
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class SyncActionTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val delegate = second as AnalyticsClientProvider
                val report = third as SyncReport
                val extras = fourth as Bundle
                val unitInfo = SyncAnalytics.toUnitInfo(report)
                // Mode 1 is reported as "silent"; every other mode, including 0, is reported as
                // "user-visible".
                val syncInfo: SyncInfo = if (report.mode == 1) {
                    SyncInfo("silent")
                } else {
                    SyncInfo("user-visible")
                }
                // Bundle.getString with a default returns "" for a missing or null entry, so the
                // assertion holds and an absent code is reported as empty.
                val failureCode = extras.getString(
                    "com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_FAILURE_CODE",
                    ""
                )!!
                // The failure code fills both the second and third ErrorInfo slots, and the result
                // type sent below is 2.
                val errorInfo = ErrorInfo(
                    "SERVER", failureCode, failureCode, ""
                )
                SyncAnalytics.log.warn("sendOverallSyncFailureAnalytic $unitInfo $errorInfo")
                SyncAnalytics.sendSyncAnalytics(
                    delegate,
                    2,
                    unitInfo,
                    syncInfo,
                    errorInfo
                )
                Unit
            }

            1 -> {
                val retryDelay = first as Ref.ObjectRef<*>
                // REPLACE is kept only when the retry delay is VERY_SLOW; any other delay appends
                // to or replaces the pending work.
                var existingWorkPolicy = ExistingWorkPolicy.REPLACE
                if (retryDelay.element != RetryDelay.VERY_SLOW) {
                    existingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE
                }
                val appContext: Context? = (second as AbstractTransferManager).appContext
                // Without a context nothing is scheduled, yet the task still completes with Unit.
                if (appContext != null) {
                    val coreTransferManager = third as CoreTransferManager
                    val delay = (fourth as Ref.LongRef).element
                    val connectionId = coreTransferManager.device.connectionId
                    TransferScheduler.scheduleRetryTransfer(
                        appContext, delay,
                        connectionId, existingWorkPolicy
                    )
                }
                Unit
            }

            else -> {
                val controllers = first as ArrayList<*>
                val deviceInfo = second as DeviceInfo2
                val operationName = third as String
                val operationResult = fourth as OperationResult
                // Every controller gets the same arguments. An exception from one controller is
                // logged and the loop goes on, but an element that is not a FileTransferController
                // throws from the cast, which sits outside the try.
                for (controller in controllers) {
                    controller as FileTransferController
                    try {
                        controller.startTransfer(deviceInfo, operationName, operationResult)
                    } catch (error: Exception) {
                        FileTransferEventNotifier.logger.warn("saveSyncAudit listener failed", error)
                    }
                }
                Unit
            }
        }
    }
}
