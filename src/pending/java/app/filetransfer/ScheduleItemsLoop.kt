/*
 * Waits for every active job, then decides how to retry new items. With no retry delay or no
 * raised trigger, it may rerun NewItemsAvailableCoroutine after a random short delay. Otherwise it
 * derives a delay from the shared rate limit. A short delay gets a delayed ScheduleNewItemsCheck,
 * unless a schedule evaluation yields a longer delay, which replaces the rate limit. Remaining
 * cases hand a SyncActionTask to the polling controller.
 */
package app.filetransfer

import app.allebex.RetryDelay
import app.polling.PollingController
import filetransfer.FileInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import pairing.analytics.SyncActionTask
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

class ScheduleItemsLoop(
    private val activeList: ConcurrentLinkedQueue<Job>,
    private val items: List<FileInfo>,
    private val rateLimit: Ref.ObjectRef<RetryDelay>,
    private val currentTrigger: AtomicBoolean,
    private val device: CoreTransferManager,
    private val activeTransfers: ConcurrentLinkedQueue<String>,
    private val resultHandler: AbstractTransferManager
) {
    suspend operator fun invoke() {
        activeList.joinAll()
        // Keeps items whose fileId is not in activeTransfers; these are only logged, and later
        // steps still use the full items list.
        val filtered = items.filter {
            !activeTransfers.contains(it.fileId)
        }
        filtered.forEach { downloadable ->
            device.logger.warn("onNewItemsAvailable: Skipped $downloadable, Not relevant to upload agents")
        }
        // Without a delay or trigger, a nonempty activeTransfers reruns the coroutine after 750 to
        // 1499 ms, since nextLong's upper bound is exclusive.
        if (rateLimit.element == RetryDelay.ZERO || !currentTrigger.get()) {
            if (activeTransfers.isNotEmpty()) {
                (device.batchQueue.value as PollingController).runWithTimeout(
                    delay = Random.nextLong(750L, 1500L),
                    task = NewItemsAvailableCoroutine(
                        device = device,
                        allDownloadables = items
                    )
                )
            }
            return
        } else {
            val triggered = Ref.LongRef()
            // The seed is the first item's fileId hash, so items.first() throws on an empty list
            // and this branch needs at least one item.
            triggered.element =
                rateLimit.element.randomDelay(items.first().fileId.hashCode())
            if (triggered.element <= RetryDelay.FAST.getMaxBound()) {
                // Evaluates the schedule up to now plus FAST's max bound.
                val convertedRaw = device.schedulerData.evaluateSchedule(
                    thresholdTime = System.currentTimeMillis() + RetryDelay.FAST.getMaxBound(),
                    items = items
                )
                // If the evaluated max bound is no larger than the current one, only a
                // ScheduleNewItemsCheck runs after the drawn delay, skipping the SyncActionTask.
                if (convertedRaw.getMaxBound() <= rateLimit.element.getMaxBound()) {
                    device.logger.debug("Next startItem attempt scheduled for ${triggered.element / 1000}s")
                    (device.batchQueue.value as PollingController).runWithTimeout(
                        delay = triggered.element,
                        task = ScheduleNewItemsCheck(
                            device = device,
                            triggered = triggered,
                            items = items
                        )
                    )
                    return
                }
                // A longer evaluated delay replaces the shared rate limit for every holder of this
                // ref, and the delay is redrawn with the same seed.
                rateLimit.element = convertedRaw
                triggered.element =
                    rateLimit.element.randomDelay(items.first().fileId.hashCode())
            }
            // The task gets the rateLimit and triggered refs themselves, not copies of their
            // values.
            val task = SyncActionTask(
                pollingModifier = rateLimit,
                syncer = resultHandler,
                device = device,
                triggered = triggered,
                buzzing = 1
            )
            val nextScheduled = (device.batchQueue.value as PollingController).runOrSchedule(
                timeoutMillis = 10L,
                task = task,
                delay = triggered.element
            )
            // A non-null result is taken as the next attempt time in ms and ends the method after
            // a log; null falls through.
            if (nextScheduled != null) {
                device.logger.info("Next startItem attempt scheduled for ${nextScheduled / 1000}s. Skip background scheduler")
                return
            }
        }
    }

}
