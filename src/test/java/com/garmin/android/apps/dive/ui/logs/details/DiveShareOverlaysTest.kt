package com.garmin.android.apps.dive.ui.logs.details

import android.graphics.Bitmap
import android.os.Looper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DivePreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Job 13: the share-stats screen offers its overlays for a dive handed to it. */
@RunWith(AppTestRunner::class)
class DiveShareOverlaysTest {

    @Test
    fun aGivenDiveListsEveryOverlay() {
        val dive = DiveDetail(activitySource = ActivitySource.values().first(), divePreferences = DivePreferences(false))
        val model = DiveShareStatsViewModel(
            null,
            DiveShareStatsViewModel.ShareFenveTixData(dive, null, null, null),
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(DiveShareStatsViewModel.OverlayType.entries.toList(), model.overlayItemsState.value.map { it.type })
    }
}
