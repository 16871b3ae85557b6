package com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job 31: on the S1 Wi-Fi screen, the help text's link opens the password help for the S1's network, and the
 * password row opened from the S1 screen's Divers tab keeps that tab for the change-password screen.
 */
@RunWith(AppTestRunner::class)
class TsbWifiScreenOpensTest {

    private val buoy = Tsb(3361393728L, "Descent S1-393728", "", "250", false)

    @Before
    fun closedHost() {
        System.setProperty("dive.server.host", "localhost:1") // the buoy's fixed address is pointed at a closed port
    }

    @After
    fun clearHost() {
        System.clearProperty("dive.server.host")
    }

    @Test
    fun theHelpLinkOpensThePasswordHelp() {
        val screen = open(null)
        val help = screen.findViewById<TextView>(R.id.tsb_wifi_help_text)
        (help.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.single().onClick(help)

        val opened = shadowOf(screen).nextStartedActivity
        assertEquals("the help link opened nothing", TsbPasswordHelpActivity::class.java.name, opened?.component?.className)
        assertEquals(buoy.wifiName, opened.getStringExtra("WifiNameKey"))
    }

    @Test
    fun thePasswordRowKeepsTheSelectedTab() {
        val screen = open(R.id.divers)
        screen.findViewById<View>(R.id.tsb_wifi_password_row).performClick()

        val opened = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ChangePasswordActivity::class.java.name, opened.intent.component?.className)
        assertEquals(screen.requestCode, opened.requestCode)
        assertEquals("the change-password screen lost the tab", R.id.divers, opened.intent.getIntExtra("NestedTsbActivity_SelectedTabItemIdKey", -1))
    }

    private fun open(tab: Int?): TsbWifiActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TsbWifiActivity::class.java).putExtra("TsbKey", buoy)
        tab?.let { intent.putExtra("NestedTsbActivity_SelectedTabItemIdKey", it) }
        val screen = Robolectric.buildActivity(TsbWifiActivity::class.java, intent).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }
}
