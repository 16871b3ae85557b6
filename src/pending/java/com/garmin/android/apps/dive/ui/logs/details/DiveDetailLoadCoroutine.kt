package com.garmin.android.apps.dive.ui.logs.details

import kotlinx.coroutines.CoroutineScope

internal class DiveDetailLoadCoroutine(
    val holder: FenveTixImageHolder,
    val item: DiveShareModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used. This only forwards the stored holder and item to
     * FenveTixImageHolder.updateImage.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        FenveTixImageHolder.updateImage(holder, item)
    }
}
