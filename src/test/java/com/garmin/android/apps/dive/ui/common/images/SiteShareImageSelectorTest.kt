package com.garmin.android.apps.dive.ui.common.images

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.dive.helpers.PageMediaType
import app.dive.util3.DeepCopyCache
import app.util3.AuthenticationHelper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 14: sharing a dive site with photos opens the image selector, its grid showing placeholders while the photos load. */
@RunWith(AppTestRunner::class)
class SiteShareImageSelectorTest {

    @After
    fun tearDown() { System.clearProperty("dive.server.host") }

    @Test
    fun theSelectorShowsPlaceholdersWhileLoading() {
        System.setProperty("dive.server.host", "localhost:1")
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val context = AuthenticationHelper.appContext
        // As the site detail's share action starts it (ExploreDetailAction).
        DeepCopyCache.put(object : PageMediaType {
            override fun marshaller(): ResponseFieldMarshaller = throw UnsupportedOperationException()
        }, "PelsaLinShareCropActivity_pelsaLinPOIResult")
        val intent = Intent(context, PelsaLinShareImageSelectorActivity::class.java)
            .putExtra("PelsaLinShareCropActivity_pelsaLinUUID", "a").putExtra("PelsaLinShareCropActivity_pelsaLinName", "Site a")
        val selector = Robolectric.buildActivity(PelsaLinShareImageSelectorActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val grid: RecyclerView = selector.getRecyclerView()
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        assertTrue("no placeholder is shown", grid.childCount > 0)
    }
}
