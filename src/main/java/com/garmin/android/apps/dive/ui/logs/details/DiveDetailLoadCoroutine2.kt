/*
 * Runs the image-media loader inside coroutineScope, so the call returns only after any fetch the
 * loader starts in that scope ends.
 */
package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import kotlinx.coroutines.coroutineScope

class DiveDetailLoadCoroutine2(
    private val model: DiveDataViewModel,
    private val detailId: Long
) {
    suspend fun run(): List<ImageMedia> = coroutineScope {
        ImageMediaLoader(this, model, detailId).load()
    }
}
