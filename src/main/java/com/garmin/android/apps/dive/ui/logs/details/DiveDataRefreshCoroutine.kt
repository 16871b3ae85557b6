/*
 * After the scan job completes, copies the server detail held by the repository, with its id, into
 * the model's initial data and restarts fetches.
 */
package com.garmin.android.apps.dive.ui.logs.details

import kotlinx.coroutines.Job

internal class DiveDataRefreshCoroutine(private val scanJob: Job, private val model: DiveDataViewModel) {
    suspend fun run() {
        scanJob.join()
        val serverDetail = model.detailRepository.detailHolder.value?.result
        // A null detail or a detail without an id leaves the model untouched.
        if (serverDetail?.id != null) {
            model.initialData = model.initialData.copy(
                detail = serverDetail,
                diveId = model.detailRepository.detailHolder.value?.result?.id
            )
            model.restartFetches()
        }
    }
}
