package com.garmin.android.apps.dive.ui.logs.details

import android.app.Application
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import androidx.core.content.IntentCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.garmin.android.apps.dive.AppTestRunner
import java.io.File

/**
 * Job 13: the dive-details export hands its file to DiveShareHelper, which opens the Android share
 * sheet on a content URI of the app's own FileProvider and asks to hear which target was chosen.
 */
@RunWith(AppTestRunner::class)
class DiveShareHelperTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun exportedDiveGoesToTheShareSheetThroughTheAppsFileProvider() {
        val file = File(app.cacheDir, "dive.fit").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        val chooser = DiveShareHelper.createShareIntent(app, file)

        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val extras = chooser.extras!!
        assertTrue("the chosen target is reported back", extras.keySet().any { @Suppress("DEPRECATION") extras.get(it) is IntentSender })
        val send = IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/octet-stream", send.type)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val stream = IntentCompat.getParcelableExtra(send, Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", stream.scheme)
        assertEquals("com.garmin.android.apps.dive.fileprovider", stream.authority)
    }
}
