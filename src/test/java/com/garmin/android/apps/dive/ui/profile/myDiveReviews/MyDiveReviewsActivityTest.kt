package com.garmin.android.apps.dive.ui.profile.myDiveReviews

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.garmin.android.apps.dive.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 15: the "My Dive Reviews" row of the You tab opens the diver's own site reviews. */
@RunWith(AppTestRunner::class)
class MyDiveReviewsActivityTest {

    @Test
    fun myReviewsRowOpensTheDiversOwnReviews() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        val main = Robolectric.buildActivity(
            MainActivity::class.java, MainIntentFactory.buildIntent(context, MainActivity.Tab.You, null)
        ).setup().get()
        val profile = main.supportFragmentManager
            .findFragmentByTag(MainActivity.Tab.You.resourceId.toString()) as ProfileFragment
        shadowOf(Looper.getMainLooper()).idle()

        profile.binding.thirdLinkRow.performClick()
        val started = TestAccounts.await("My Dive Reviews") {
            generateSequence { shadowOf(main).nextStartedActivity }
                .firstOrNull { it.component?.className == MyDiveReviewsActivity::class.java.name }
        }
        val reviews = Robolectric.buildActivity(MyDiveReviewsActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.my_reviews_title), reviews.title.toString())
        // The pages are asked for the signed-in diver's reviews, not anyone else's.
        assertEquals(4711L, reviews.viewModel.reviewQuery?.diveId)
    }
}
