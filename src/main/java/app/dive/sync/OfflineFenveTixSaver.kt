/*
 * Saves one offline dive record and its fit bytes, skipping entries whose creation timestamp is
 * already stored. When the device has a serial number, sonar data stored under the same timestamp
 * and serial is copied into the detail before insertion, and the bytes are written to disk. Any
 * failure removes the file and rethrows.
 */
package app.dive.sync

import app.device2.OfflineDiveDetailRecord
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import java.io.File

internal class OfflineFenveTixSaver(
    private val fitEntry: OfflineDiveDetailRecord,
    private val records: DiveRecords?,
    private val fitBytes: ByteArray,
) {

  internal suspend operator fun invoke() {
    if (OfflineFenveTixManager.findRecordById(fitEntry.createdTimestamp) != null) {
      AppLogger.debug("OfflineFenveTixManager", "Found already known fit file, ignoring.")
      return
    }
    AppLogger.debug("OfflineFenveTixManager", "Adding offline fit file to db")
    val fitFile = OfflineFenveTixManager.fitFileFor(fitEntry.createdTimestamp)
    var fitEntryWithMeta = fitEntry
    try {
      val serial = fitEntry.originalDetail.deviceInfo?.serialNumber
      if (serial != null) {
        val withTsbSonar = FitFileSyncManager.fitFileDao.getRecordByIds(fitEntry.createdTimestamp, serial)
        if (withTsbSonar != null) {
          fitEntryWithMeta = fitEntryWithMeta.copy(originalDetail = fitEntryWithMeta.originalDetail.copy(tsbData = withTsbSonar.tsbData))
        }
      }
      OfflineFenveTixManager.insertRecord(fitEntryWithMeta, records)
      // Without a serial number the record is inserted but no file is written.
      if (serial != null) {
        fitFile.parentFile?.mkdirs()
        fitFile.writeBytes(fitBytes)
      }
    } catch (ex: Exception) {
      AppLogger.warn(
          TAG,
          "Failed to save offline fit file: ${ex.message}",
          null,
      )
      // NonCancellable lets the cleanup finish even when the failure is a cancellation of the
      // calling coroutine.
      withContext(NonCancellable) {
        deleteFitFile(fitFile)
      }
      throw ex
    }
  }

  private fun deleteFitFile(file: File) {
    try {
      file.delete()
    } catch (ex: Exception) {
      AppLogger.warn(TAG, "Unable to delete fit file: $file", ex)
    }
  }

  companion object {
    private const val TAG = "OfflineFenveTixManager"
  }
}
