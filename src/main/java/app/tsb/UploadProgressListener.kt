/*
 * Reports one upload's progress as an overall percentage for its unit and stores it in the
 * manager's updatesState under updateLock.
 */
package app.tsb

import com.garmin.android.apps.dive.network.request.ProgressRequestBody
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import app.dive.util3.AppLogger

internal class UploadProgressListener(
  private val completedParts: Ref.IntRef,
  private val totalParts: Int,
  private val unitId: Long,
) : ProgressRequestBody.Listener {
  override fun onRequestProgress(bytesWritten: Long, contentLength: Long) {
    // The fraction is capped at 1.0, so extra bytes never push one file past complete.
    val partProgress = (bytesWritten.toDouble() / contentLength).coerceAtMost(1.0)
    // For example, with 1 of 4 files done and half of the current one written, the result is (1 +
    // 0.5) / 4 × 100 = 37.5.
    val progress = (completedParts.element + partProgress) / totalParts * 100
    TsbUpdateManager.updateLock.withLock {
      TsbUpdateManager.updatesState.value = TsbUpdateManager.updatesState.value + (unitId to progress)
    }
    AppLogger.debug("TsbUpdateManager", "Software update for Tsb ($unitId) $partProgress : $progress")
  }
}
