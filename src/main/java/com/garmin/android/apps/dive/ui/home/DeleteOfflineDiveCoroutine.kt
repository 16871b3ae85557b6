package com.garmin.android.apps.dive.ui.home

import app.dive.sync.FitFileSyncManager
import app.dive.sync.OfflineFenveTixManager
import app.dive.util3.AppLogger
import app.dive.util3.CrashReporter
import app.dive.util3.DeleteDiveAction
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.type.DiveTag
import dive.records.RecordId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.joda.time.DateTime

/**
 * Deletes a dive and posts the outcome to the view model's errors.
 * With a local id the logged dive is deleted; otherwise the offline dive with the remote id
 * and, when its device serial number is known, its FIT file record are deleted.
 * @param localDiveId Local id of a logged dive, if any.
 * @param remoteDiveId Id of the offline dive, used when there is no local id.
 */
class DeleteOfflineDiveCoroutine(private val localDiveId: Long?, private val remoteDiveId: Long?, private val viewModel: NewsFeedViewModel, private val startTime: DateTime, private val entries: List<*>, private val forceRefresh: Boolean, private val showDetails: Boolean) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (localDiveId != null) {
      val errorResponse = viewModel.errors
      // Runs on CrashReporter.scope rather than the caller's scope, and its result is awaited
      // before being posted.
      val serverResponse = CrashReporter.scope.async { DeleteDiveAction(localDiveId, startTime, forceRefresh, showDetails, entries as List<DiveTag>).run() }.await()
      errorResponse.postValue(serverResponse)
      return
    } else {
      // With neither id set, nothing is deleted and nothing is posted to errors.
      val remoteId = remoteDiveId ?: return
      try {
        val offlineDiveDetailRecord = OfflineFenveTixManager.findRecordById(remoteId)
        // Read before the offline dive is deleted. A missing dive or device info gives null, which
        // skips the FIT record delete.
        val serialNumber = offlineDiveDetailRecord?.originalDetail?.deviceInfo?.serialNumber
        OfflineFenveTixManager.removeRecordById(remoteId)
        if (serialNumber != null) {
          val recordId = RecordId(remoteId, serialNumber)
          FitFileSyncManager.uploadNext(recordId)
        }
        // An empty ServerResponse reports success. A failure in either delete posts the exception
        // instead.
        viewModel.errors.postValue(ServerResponse())
      } catch (exception: Exception) {
        AppLogger.error("NewsFeedViewModel", "Error deleting offline dive $remoteId: ${exception.message}", null)
        viewModel.errors.postValue(ServerResponse(error = exception))
      }
    }
  }
}
