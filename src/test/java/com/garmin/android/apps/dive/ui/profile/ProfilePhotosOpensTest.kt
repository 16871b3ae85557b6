package com.garmin.android.apps.dive.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 16: the You tab's "see more" photos opens the profile photos screen with its photo grid. */
@RunWith(AppTestRunner::class)
class ProfilePhotosOpensTest {

    @After
    fun tearDown() { System.clearProperty("dive.server.host") }

    @Test
    fun photosScreenShowsItsGrid() {
        System.setProperty("dive.server.host", "localhost:1")
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAccounts.signIn()
        // As ProfilePhotoPickerListener opens it for the photo row's "see more" cell.
        val photos = Robolectric.buildActivity(
            ProfilePhotosActivity::class.java, Intent(context, ProfilePhotosActivity::class.java)
        ).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull("the photo grid has no adapter", photos.recyclerView.adapter)
    }
}
