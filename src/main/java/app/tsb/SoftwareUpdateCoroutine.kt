/*
 * Uploads each matching software update file to a tsb, then reboots it, adds its unit to
 * subscribedUnitIds and rebuilds its device XML with the new versions. The rebuilt tsb is saved
 * only when saveToDevice is set, and it is returned. A shared IntRef counts finished uploads so
 * that UploadProgressListener can report overall progress. Whatever the outcome, the finally block
 * clears this unit's job entry and its progress entry, each under its own lock.
 */
package app.tsb

import android.content.Context
import com.garmin.android.apps.dive.managers.tsb.dto.GarminDeviceXml
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.managers.tsb.dto.Version
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import app.dive.util3.AppLogger
import garmin.xml.GarminDeviceXmlParser

internal class SoftwareUpdateCoroutine(
  private val tsb: Tsb,
  private val context: Context,
  private val forceRefresh: Boolean,
  private val unitId: Long,
  private val saveToDevice: Boolean,
) {
  suspend operator fun invoke(scope: CoroutineScope): Tsb {
    return try {
      val deviceXml = GarminDeviceXmlParser.parse(tsb.gdxml)
      val updates =
        TsbUpdateManager.matchUpdates(
          context,
          tsb.gdxml,
          forceRefresh,
          deviceXml,
        )
      // Returning here still runs the finally cleanup. The tsb comes back unchanged and is not
      // rebooted.
      if (updates.isEmpty()) {
        // No files to update.
        return tsb
      }
      // This counter is shared with every listener, so progress reported for an upload includes
      // the files already finished.
      val progress = Ref.IntRef()
      val total = updates.size

      // Sends each update to the tsb.
      for ((updateFile, update) in updates) {
        // Cancellation is checked before each file, so a cancelled scope stops the loop between
        // uploads, never in the middle of one.
        scope.ensureActive()
        val file = update.file ?: throw Exception("Unable to read update.")
        val body = file.readBytes()
        TsbApi.uploadSoftwareUpdate(
          tsb,
          updateFile,
          body,
          UploadProgressListener(progress, total, unitId),
        )
        // The counter is raised only after the upload call returns, so each listener sees the
        // completed count for the files before its own.
        progress.element += 1
      }

      // Reboot the tsb.
      AppLogger.debug("TsbUpdateManager", "Software updates for Tsb ($unitId) transferred successfully, rebooting Tsb")
      TsbApi.rebootAsync(tsb)

      TsbUpdateManager.subscribedUnitIds.add(tsb.unitId)

      // Consolidate Garmin XML specifying updates.
      val fileList =
        deviceXml.massStorageMode.updateFile.map {
          // An entry is rewritten only when an update has the same part number. Other entries keep
          // their old version.
          val matching = updates.find { (u, _) -> u.partNumber == it.partNumber }?.second
          if (matching != null) {
            val version = matching.version.split(".")
            // Minor is right-padded to two digits. For example, "2.5" gives major "2" and minor
            // "50", while "3" gives major "3" and minor "00".
            val minor = version.getOrNull(1).orEmpty().padEnd(2, '0')
            val major = version.getOrNull(0) ?: "0"
            it.copy(version = Version(major, minor))
          } else {
            it
          }
        }

      AppLogger.debug("S1Updates", updates.map { Pair(it.second.version, (it.second.partNumber)) }.toString())

      // For example, "2.5" becomes "25" and then "250", and "12.34" becomes "1234". If no update
      // matches the model's part number, the existing version is kept.
      val flashVersion =
        updates
          .find { it.second.partNumber == deviceXml.model.partNumber }
          ?.second
          ?.version
          // Software version is stored without dots, padded to at least three digits.
          ?.replace(".", "")
          ?.padEnd(3, '0')
      val model = deviceXml.model.copy(softwareVersion = flashVersion ?: deviceXml.model.softwareVersion)
      val garminDeviceXml =
        deviceXml.copy(
          massStorageMode = deviceXml.massStorageMode.copy(updateFile = fileList),
          model = model,
        )
      val updatedTsb =
        tsb.copy(
          gdxml = garminDeviceXml.toXmlString(),
          softwareVersion = model.softwareVersion,
        )
      if (saveToDevice) {
        TsbRepository.saveTsbData(updatedTsb)
      }
      updatedTsb
    } finally {
      // This runs on success, early return, exception or cancellation, so the unit never keeps a
      // stale job or progress entry.
      TsbUpdateManager.unitJobsLock.withLock { TsbUpdateManager.unitJobs.remove(unitId) }
      TsbUpdateManager.updateLock.withLock {
        TsbUpdateManager.updatesState.value = TsbUpdateManager.updatesState.value - unitId
      }
    }
  }
}
