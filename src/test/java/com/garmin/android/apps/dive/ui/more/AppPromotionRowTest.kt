package com.garmin.android.apps.dive.ui.more

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.garmin.reusablecomponents.ui.AppPromotionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The More tab's Connect row, the Connect app not installed: its promotion screen, whose button opens the app's store page. */
@RunWith(AppTestRunner::class)
class AppPromotionRowTest {

    @Test
    fun connectRowShowsThePromotionAndItsButtonOpensTheStorePage() {
        TestAccounts.signIn()
        moreTab().requireView().findViewById<View>(R.id.more_fenve_tix_row)!!.performClick()
        val promotionIntent = startedIntentOf(AppPromotionActivity::class.java)
        assertNotNull("the Connect row opened no promotion", promotionIntent)
        // the product-promotion version threw "Wrong promotion type" on this intent
        val promotion = Robolectric.buildActivity(AppPromotionActivity::class.java, promotionIntent).setup().get()
        assertEquals("Connect Mobile", promotion.findViewById<TextView>(R.id.title_text).text.toString())

        promotion.findViewById<View>(R.id.action_button).performClick()
        val store = shadowOf(promotion).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("com.garmin.android.apps.connectmobile", store.data!!.getQueryParameter("id"))
    }

    private fun moreTab(): Fragment {
        DiveApp.initPairing() // start-up brings the device client up for a signed-in diver before Main
        val context = ApplicationProvider.getApplicationContext<Application>()
        val intent = MainIntentFactory.buildDefaultIntent(context, MainActivity.Tab.More)
        // Resumed but not shown: shown, Compose's endless loading animations keep Robolectric's looper busy.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentByTag(R.id.navMore.toString())!!
    }

    private fun startedIntentOf(screen: Class<*>): Intent? {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        while (true) {
            val next = app.nextStartedActivity ?: return null
            if (next.component?.className == screen.name) return next
        }
    }
}
