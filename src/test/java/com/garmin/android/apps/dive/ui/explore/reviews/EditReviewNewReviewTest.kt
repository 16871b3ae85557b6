package com.garmin.android.apps.dive.ui.explore.reviews

import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.util.data.Location
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 15: a new review of a site, opened as the site screens open it, starts with an empty text; the site's name
 * is the sheet's label, not the review.
 */
@RunWith(AppTestRunner::class)
class EditReviewNewReviewTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aNewReviewStartsEmpty() {
        TestAccounts.signIn()
        val context = AuthenticationHelper.appContext
        val site = ThinPelsaLin(
            "Blue Hole", Location(17.3, -87.5), "site-15", false, "BZ", emptyList(), 40.0, false, 0.0,
            emptyList(), emptyList(), null, null
        )
        ActivityScenario.launch<ReportedReviewHelpActivity>(ReportedReviewHelpActivity.createIntent(context, false)).use { scenario ->
            scenario.onActivity {
                // Shown inline: a dialog window never idles under Robolectric.
                val sheet = ReviewFragmentFactory.createEditFragment(it, 4, site)!!
                sheet.showsDialog = false
                it.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet, "edit").commitNow()
            }
            compose.onNode(hasSetTextAction()).assertTextEquals("")
        }
    }
}
