package app.dive.sync

import app.device2.OfflineDiveDetailRecord

internal class DeleteFitEntryTask(private val fitEntry: OfflineDiveDetailRecord) {
  suspend operator fun invoke() {
    // Removes the record whose timestamp matches the entry's creation timestamp.
    OfflineFenveTixManager.database.deleteRecordByTimestamp(fitEntry.createdTimestamp)
  }
}
