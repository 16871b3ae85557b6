package com.garmin.android.apps.dive.ui.profile.badges

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.background.BadgeTranslationManager
import app.badges.DialogLaunchAction
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 19: the badge list's privacy sheet saves the privacy that the diver taps. Not a case of BadgeListActivityTest: both
 * need Compose to redraw after a change, and in a case that runs after another in the same process Compose no longer
 * redraws (the earlier case's screens leave that behind); each test class runs in a process of its own.
 */
@RunWith(AppTestRunner::class)
class BadgePrivacySheetTest {

    @Test
    fun aPrivacyChosenInTheSheetIsSaved() {
        val server = StandIn.start("{}")
        try {
            val context = ApplicationProvider.getApplicationContext<Context>()
            TestAccounts.signIn()
            runBlocking { BadgeTranslationManager.applyTranslations(null) } // as the start does after signing in
            ShadowChoreographer.setPaused(true) // Compose's endless loading animations: frames only as time advances
            val badges = Robolectric.buildActivity(BadgeListActivity::class.java, Intent(context, BadgeListActivity::class.java)).setup().get()
            // What the badge list's privacy lock runs when it is tapped: the privacy sheet, starting from Private.
            DialogLaunchAction(badges.supportFragmentManager, 0)()
            // The sheet is added after the shown list's pending layout, which runs in a frame: as time advances.
            val sheet = DiveScreens.await("the privacy sheet") { badges.supportFragmentManager.findFragmentByTag("EditFenveTixPrivacyFragment") as EditPrivacyFragment? }
            DiveScreens.tap(sheet.requireDialog().window!!.decorView, context.getString(R.string.share_dialog_privacy_public_title))
            DiveScreens.await("the saved privacy") { server.store.obj("profile").optString("badgeVisibility").takeIf { it == "public" } }
        } finally {
            StandIn.stop(server)
        }
    }
}
