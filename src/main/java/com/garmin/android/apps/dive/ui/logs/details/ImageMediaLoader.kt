/*
 * Returns a dive detail's images, sharing one in-flight fetch through the model's pendingJob and
 * returning an empty list on any exception.
 */
package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import logging.logError

internal class ImageMediaLoader(
    private val scope: CoroutineScope,
    private val model: DiveDataViewModel,
    private val detailId: Long
) {
    @Suppress("TooGenericExceptionCaught")
    suspend fun load(): List<ImageMedia> {
        return try {
            val pendingJob = model.pendingJob
            // A null or finished pending job starts a new async fetch in the given scope. An
            // active one is reused and stored again, so concurrent loads await the same fetch.
            val diveDetail = if (pendingJob?.isActive != true) {
                scope.async {
                    FetchDiveDetailCoroutine2(detailId).run()
                }
            } else {
                pendingJob
            }.let {
                model.pendingJob = it
                it.await()
            }
            diveDetail?.media?.images ?: emptyList()
        } catch (e: Exception) {
            logError("Error getting dive detail: ", e.message, "DiveDataViewModel", null)
            emptyList()
        }
    }
}
