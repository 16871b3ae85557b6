/*
 * Routes an incoming app link to the right screen once the activity is created. The link is parsed
 * in three ways (TSB network setup, device pairing, and an explore link carrying a POI id), but
 * only when `expiredConsentViewModel.getExpiredConsents()` is empty; otherwise all three stay
 * null. When `hasExpiredConsent()` returns true, the first non-null result wins, in the order
 * network setup, device pairing, POI. Any other case opens the startup activity and finishes.
 */
package com.garmin.android.apps.dive.ui.common

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.devicesetup.scanning.PairDeepLinkParser
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupActivity
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupCategory
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import databinding.ActivityBinding
import kotlinx.coroutines.launch
import app.dive.util3.AppLogger
import app.deeplink.TsbDeepLinkParser
import app.util7.singletonListOf
import utils.DiveUtils

class AppLinkHandlerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityBinding.inflate(layoutInflater).root)

        val noExpiredConsentLinks = expiredConsentViewModel.getExpiredConsents().isEmpty()
        val deviceDeepLink = if (noExpiredConsentLinks) {
            PairDeepLinkParser.parseDeepLink(intent.data, true)
        } else {
            null
        }
        val siteUuidFromDeepLink = if (noExpiredConsentLinks) {
            val data = intent.data
            // `getQueryParameter` can throw on a malformed URI, so any exception is logged and
            // treated as "no POI id" rather than crashing the handler.
            try {
                // Only this exact path yields a POI id. For example,
                // "/mobile-link/dive/explore?poi_uuid=abc" gives "abc", and any other path gives
                // null.
                if (data?.path == "/mobile-link/dive/explore") {
                    data?.getQueryParameter("poi_uuid")
                } else {
                    null
                }
            } catch (e: Exception) {
                AppLogger.error("PelsaLinShareDeepLinkHandler", "Failed to parse poi share deep link uri.", e)
                null
            }
        } else {
            null
        }

        val networkInfo = if (noExpiredConsentLinks) {
            TsbDeepLinkParser.parseSetupDeepLink(intent.data)
        } else {
            null
        }

        // Priority matters: a link that parses both as network setup and as device pairing is
        // treated as network setup only.
        if (hasExpiredConsent()) {
            if (networkInfo != null) {
                // Builds a two-activity task: MainActivity on the Home tab with no passed value,
                // then TsbSetupActivity with a one-category wizard. Back from setup returns to
                // Main, and the clear-task flags drop whatever task was there before.
                TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(Intent(this@AppLinkHandlerActivity, MainActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("DefaultTabKey", MainActivity.Tab.Home.ordinal)
                        .putExtra("PassedPelsaLinKey", null as Parcelable?))
                    .addNextIntentWithParentStack(Intent(this@AppLinkHandlerActivity, TsbSetupActivity::class.java)
                        .putExtra(
                            "WizardActivityconfiguration",
                            WizardConfiguration(
                                singletonListOf(TsbSetupCategory(networkInfo = networkInfo)),
                                WizardViewModel.WizardState()
                            )
                        )
                        .putExtra("fromQRKey", true)
                        .putExtra("networkInfoKey", networkInfo))
                    .startActivities()
                finish()
                // Resets the static value on `TsbDeepLinkParser` after the activities have been
                // started and this one finished.
                TsbDeepLinkParser.lastNetworkInfo = null
            } else if (deviceDeepLink != null) {
                PairDeepLinkParser.lastDeepLinkDevice = null
                // `lifecycleScope` cancels the routing coroutine if this activity is destroyed
                // first. This branch does not call `finish()` itself.
                lifecycleScope.launch { DeviceDeepLinkRouter(this@AppLinkHandlerActivity, deviceDeepLink).route() }
            } else if (siteUuidFromDeepLink != null) {
                // `ConsentFeatureAction` is passed directly as the coroutine's suspend block.
                lifecycleScope.launch(block = ConsentFeatureAction(this@AppLinkHandlerActivity, siteUuidFromDeepLink))
            } else {
                // Reached when none of the three parsers produced a result, including when every
                // parse was skipped.
                AppLogger.warn2("AppLinkHandlerActivity", "Invalid path for app link handler.", null)
                startActivity(DiveUtils.launchStartupActivity(this@AppLinkHandlerActivity))
                finish()
            }
        } else {
            startActivity(DiveUtils.launchStartupActivity(this@AppLinkHandlerActivity))
            finish()
        }
    }
}
