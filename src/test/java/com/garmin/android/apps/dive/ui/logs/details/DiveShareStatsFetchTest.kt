package com.garmin.android.apps.dive.ui.logs.details

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/** Job 13: the share-stats screen opened with only the dive id (the crop screen's intent copy) fetches the dive and shows its stats over the picture. */
@RunWith(AppTestRunner::class)
class DiveShareStatsFetchTest {

    @Test
    fun diveIdOnlyScreenShowsTheDivesStats() {
        val server = StandIn.start(DiveScreens.twoDives)
        try {
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
            TestAccounts.signIn()
            val app = ApplicationProvider.getApplicationContext<Application>()
            val photo = File(app.cacheDir, "crop.png") // the cropped picture
            photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // as DiveShareCropActivity's intent copy: the data without detail and mini dive
            val intent = Intent(app, DiveShareStatsActivity::class.java)
                .putExtra("image", Uri.fromFile(photo))
                .putExtra("DiveShareStatsActivity_ShareDiveData", DiveShareStatsViewModel.ShareFenveTixData(null, null, 101L, null))
            val screen = Robolectric.buildActivity(DiveShareStatsActivity::class.java, intent).setup().get()
            DiveScreens.shows(screen, "May 1, 2024 at 9:00 AM", "Dive profile") // the dive's start over its depth profile
        } finally {
            StandIn.stop(server)
        }
    }
}
