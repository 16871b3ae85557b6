package com.garmin.android.apps.dive.ui.profile.certifications.edit.qr

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Job 18: on the QR scanner's manual entry, Save can be tapped once a card address is typed. */
@RunWith(AppTestRunner::class)
class ManualQrEntrySaveTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun saveIsEnabledOnceAnAddressIsTyped() {
        TestAccounts.signIn()
        val context = AuthenticationHelper.appContext
        ActivityScenario.launch<ManualEntryQrCodeActivity>(Intent(context, ManualEntryQrCodeActivity::class.java)).use { scenario ->
            compose.onNode(hasSetTextAction()).performTextInput("https://cards.example.org/c/42")
            compose.waitForIdle()
            scenario.onActivity {
                val menu = it.findViewById<Toolbar>(R.id.toolbar).menu
                val save = (0 until menu.size()).map(menu::getItem).single { item -> item.title.toString() == it.getString(R.string.accessibility_label_save_button) }
                assertTrue("Save stays disabled", save.isEnabled)
            }
        }
    }
}
