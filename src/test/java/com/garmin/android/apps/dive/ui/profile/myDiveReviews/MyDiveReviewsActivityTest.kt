package com.garmin.android.apps.dive.ui.profile.myDiveReviews

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.garmin.android.apps.dive.ui.explore.ExploreScreen
import com.garmin.android.apps.dive.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 15: the "My Dive Reviews" row of the You tab lists the diver's own site reviews, not anyone else's. */
@RunWith(AppTestRunner::class)
class MyDiveReviewsActivityTest {

    @Test
    fun myReviewsRowListsTheDiversOwnReviews() {
        val server = StandIn.start(ExploreScreen.data(""", "reviews": [
            {"reviewId": 201, "poiUUID": "s2", "reviewText": "My wreck dive", "starRating": 4, "submissionDate": "2024-05-01T10:00:00Z",
             "divesAtSite": 2, "helpfulCount": 0, "callerMarkedHelpful": false, "hidden": false, "reviewedBy": {"playerProfileId": 4711, "profileName": "Test Diver"}},
            {"reviewId": 202, "poiUUID": "s2", "reviewText": "Someone else's dive", "starRating": 2, "submissionDate": "2024-05-02T10:00:00Z",
             "divesAtSite": 1, "helpfulCount": 0, "callerMarkedHelpful": false, "hidden": false, "reviewedBy": {"playerProfileId": 8, "profileName": "Bo"}}]"""))
        try {
            val context = ApplicationProvider.getApplicationContext<Context>()
            TestAccounts.signIn()
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
            DiveApp.initPairing() // start-up brings the device client up for a signed-in diver before Main
            val main = Robolectric.buildActivity(MainActivity::class.java, MainIntentFactory.buildIntent(context, MainActivity.Tab.You, null))
                .setup().get()
            val profile = main.supportFragmentManager.findFragmentByTag(MainActivity.Tab.You.resourceId.toString()) as ProfileFragment
            shadowOf(Looper.getMainLooper()).idle()

            profile.binding.thirdLinkRow.performClick()
            val started = TestAccounts.await("My Dive Reviews") {
                generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == MyDiveReviewsActivity::class.java.name }
            }
            val reviews = Robolectric.buildActivity(MyDiveReviewsActivity::class.java, started).setup().get()
            assertEquals(context.getString(R.string.my_reviews_title), reviews.title.toString())
            val shown = ExploreScreen.await("the diver's review") { ExploreScreen.texts(reviews.window.decorView).takeIf { "My wreck dive" in it } }
            assertFalse("another diver's review is listed", "Someone else's dive" in shown)
        } finally {
            StandIn.stop(server)
        }
    }
}
