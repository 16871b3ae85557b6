package com.garmin.android.apps.dive.ui.profile.certifications.edit.qr

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.semantics.SemanticsActions
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.explore.ExploreScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer

/** Job 18: on the QR scanner's manual entry, Save can be tapped once a card address is typed. */
@RunWith(AppTestRunner::class)
class ManualQrEntrySaveTest {

    @Test
    fun saveIsEnabledOnceAnAddressIsTyped() {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        val context = AuthenticationHelper.appContext
        val entry = Robolectric.buildActivity(ManualEntryQrCodeActivity::class.java, Intent(context, ManualEntryQrCodeActivity::class.java)).setup().get()
        // The screen opens with its address field shown and focused; the diver types a card's address into it.
        val screen = entry.window.decorView
        ExploreScreen.await("the address field") { ExploreScreen.nodes(screen).firstOrNull { SemanticsActions.SetText in it.config } }
        ExploreScreen.type(screen, "https://cards.example.org/c/42")
        val menu = entry.findViewById<Toolbar>(R.id.toolbar).menu
        ExploreScreen.await("Save to be enabled (it stays disabled)") {
            (0 until menu.size()).map(menu::getItem).single { item -> item.title.toString() == entry.getString(R.string.accessibility_label_save_button) }.takeIf { it.isEnabled }
        }
    }
}
