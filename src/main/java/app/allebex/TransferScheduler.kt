/*
 * Decides how long to defer a file transfer after a connection, and queues the deferred retry as
 * WorkManager work. evaluateSchedule classifies each file by its urgency and by whether its data
 * type is in the never-delay or silent sets from the two providers. Unless some file needs no
 * delay, it then picks a RetryDelay from the connection's local time of day. scheduleRetryTransfer
 * enqueues one-shot retry work that is unique per connection id.
 */
package app.allebex

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import androidx.work.WorkManager
import com.garmin.device.filetransfer.core.background.RetryTransferWorker
import com.garmin.proto.generated.GDIFileAccess
import filetransfer.FileInfo
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.Calendar
import java.util.concurrent.TimeUnit

class TransferScheduler(
    val neverDelayProvider : () -> Set<String>,
    val silentProvider : () -> Set<String>) {

    /**
     * If a provider throws while building this log line, a warning is logged instead of failing
     * construction.
     */
    init {
        try {
            LOG.info(
                "init(" +
                        "neverDelayDataTypes=${neverDelayProvider().joinToString()}, " +
                        "silentDataTypes=${silentProvider().joinToString()})")
        } catch (e: Throwable) {
            LOG.warn("init(indeterminate - ${e.message})")
        }
    }

    @Suppress("ComplexCondition")
    fun evaluateSchedule(connectedAt: Long, transferFiles: ArrayList<FileInfo>): RetryDelay {
        // A zero or negative connection time skips classification and asks for no delay.
        if (connectedAt <= 0) {
            return RetryDelay.ZERO
        }
        // A provider that throws is treated as an empty set.
        val neverDelay = try { neverDelayProvider() } catch (e: Throwable) { emptySet() }
        val silent = try { silentProvider() } catch (e: Throwable) { emptySet() }
        val decisions = transferFiles.map {
            val dataType = it.dataType
            val urgencyVal = it.urgency
            // Branches are tried in order; e.g. an IMMEDIATE file of a silent type matches none
            // and becomes null, unless its type is also never-delay, which gives ZERO.
            when {
                urgencyVal == GDIFileAccess.ItemReference.Urgency.IMMEDIATE && dataType !in silent -> RetryDelay.ZERO // no delay by default for IMMEDIATE unless silent
                dataType in neverDelay && urgencyVal != GDIFileAccess.ItemReference.Urgency.SLOW -> RetryDelay.ZERO
                urgencyVal == GDIFileAccess.ItemReference.Urgency.SLOW && dataType !in neverDelay -> RetryDelay.SLOW
                dataType in silent && urgencyVal != GDIFileAccess.ItemReference.Urgency.IMMEDIATE -> RetryDelay.SLOW
                else -> null
            }
        }
        // One ZERO file makes the whole batch go at once; an empty list falls through to the
        // time-of-day checks.
        if (decisions.isNotEmpty() && decisions.any { it == RetryDelay.ZERO }) {
            return RetryDelay.ZERO
        }
        // Adds the zone offset at that instant so the modulo below yields local seconds since
        // midnight.
        val rightNowMs = connectedAt + Calendar.getInstance().timeZone.getOffset(connectedAt)
        val rightNowSec = (rightNowMs / 1_000) % 86_400
        val rightNowSecHour = rightNowSec % 3_600
        // Not within ten minutes after or five minutes before local midnight
        if (rightNowSec > 600 && rightNowSec + 300 <= 86_400) {
            // True if any file is null or SLOW-free; with an empty list it is false, giving SLOW.
            if (decisions.any { it != RetryDelay.SLOW }) {
                // FAST only when the seconds past the hour are more than MODERATE.minSeconds from
                // both the start and the end of the hour; otherwise MODERATE.
                val rightNow =
                    if (rightNowSecHour > RetryDelay.MODERATE.minSeconds &&
                        rightNowSecHour + RetryDelay.MODERATE.minSeconds <= 3_600)
                        RetryDelay.FAST
                    else
                        RetryDelay.MODERATE
               return rightNow
            }
            return RetryDelay.SLOW
        }
        // Near midnight, e.g. local 23:56 (86160 s, plus 300 exceeds 86400), every batch without a
        // ZERO file gets VERY_SLOW.
        return RetryDelay.VERY_SLOW
    }

    companion object {
        val LOG: Logger = LoggerFactory.getLogger("CFT#TransferScheduler")

        fun scheduleRetryTransfer(
            context: Context,
            sleep: Long,
            connectionId: String,
            existingWorkPolicy: ExistingWorkPolicy
        ) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // KEEP and APPEND only add a warning; the policy is still passed through unchanged.
            when(existingWorkPolicy) {
                ExistingWorkPolicy.KEEP -> RetryTransferWorker.LOGGER.warn("Using KEEP policy may delay transfers if existing worker already running")
                ExistingWorkPolicy.APPEND -> RetryTransferWorker.LOGGER.warn("Using APPEND policy may delay transfers if existing worker encounters issue")
                else -> {}
            }

            // Runs once after sleep ms while a network is connected, backs off linearly by sleep,
            // and receives the connection id as input data.
            val retryWork = OneTimeWorkRequestBuilder<RetryTransferWorker>()
                .setConstraints(constraints)
                .setInitialDelay(sleep, TimeUnit.MILLISECONDS)
                .setBackoffCriteria(BackoffPolicy.LINEAR, sleep, TimeUnit.MILLISECONDS)
                .setInputData(Data.Builder()
                    .putString("key_tag", "RetryTransferWorker")
                    .putString("key_connection_id", connectionId)
                    .build())
                .build()

            // The unique name embeds the connection id, so the policy applies only to earlier work
            // for the same connection.
            val operation: Operation = WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "background_retry_transfer$connectionId",
                    existingWorkPolicy,
                    retryWork
                )
            RetryTransferWorker.LOGGER.info("Scheduled auto sync ${sleep / 60000} min " + operation.result)
        }
    }
}
