package com.garmin.android.apps.dive.ui.explore.reviews

import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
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
 * Job 15: the review editor, opened for a new review of a site as the site screens open it, keeps the earlier text
 * when an edit would take the trimmed review past 1000 UTF-8 bytes.
 */
@RunWith(AppTestRunner::class)
class EditReviewTextLimitTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun anEditPastTheByteLimitIsDropped() {
        TestAccounts.signIn()
        val context = AuthenticationHelper.appContext
        val site = ThinPelsaLin(
            "Blue Hole", Location(17.3, -87.5), "site-15", false, "BZ", emptyList(), 40.0, false, 0.0,
            emptyList(), emptyList(), null, null
        )
        // The site screens show the sheet as a dialog; here it is added inline (a dialog window never idles under
        // Robolectric), with the same arguments and view.
        ActivityScenario.launch<ReportedReviewHelpActivity>(ReportedReviewHelpActivity.createIntent(context, false)).use { scenario ->
            scenario.onActivity {
                val sheet = ReviewFragmentFactory.createEditFragment(it, 4, site)!!
                sheet.showsDialog = false
                it.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet, "edit").commitNow()
            }
            val field = compose.onNode(hasSetTextAction())
            // "é" takes two bytes, so 500 of them are exactly 1000 bytes (replacing whatever the field holds).
            val full = "é".repeat(500)
            field.performTextReplacement(full)
            field.performTextInput("a")
            field.assertTextEquals(full)
            compose.onNodeWithText("1000/1000").assertExists()
        }
    }
}
