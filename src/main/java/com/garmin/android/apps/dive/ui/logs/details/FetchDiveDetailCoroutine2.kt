/*
 * Returns DiveActivityApi.getDetail's result for the dive id given at construction.
 */
package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi

internal class FetchDiveDetailCoroutine2(
    private val diveId: Long
) {

    suspend fun run() = DiveActivityApi.getDetail(diveId)
}
