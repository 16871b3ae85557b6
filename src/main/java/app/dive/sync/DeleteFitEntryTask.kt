package app.dive.sync

import app.device2.OfflineDiveDetailRecord

internal class DeleteFitEntryTask(private val fitEntry: OfflineDiveDetailRecord) {
  suspend operator fun invoke() {
    // Removes the record stored under the entry's creation timestamp, with its fit file.
    OfflineFenveTixManager.purgeRecord(fitEntry)
  }
}
