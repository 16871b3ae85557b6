/*
 * Hosts the readiness details screen. onCreate sets Compose content and, unless a preference
 * records that it was already seen, shows an onboarding card. The card reports back through
 * onDialogAction with a request code from the companion, and that call stores the flag so the card
 * stays hidden later. Each onResume starts readinessStartCoroutine in lifecycleScope.
 * showGcmLinkWarning either launches straight through DiveUtil.launchGcm or first runs a warning
 * coroutine, depending on a second preference flag.
 */
package com.garmin.android.apps.dive.ui.profile.readiness

import android.content.Intent
import android.os.Bundle
import kotlinx.datetime.LocalDate
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.datetime.toJodaLocalDate
import app.dialog3.DialogAction
import app.dialog3.DialogResultListener
import app.dive.util3.DiveUtil
import com.garmin.android.apps.dive.util.addMenuItem
import app.input.DeviceListItem
import app.input.GcmGatewayExtras
import app.preferences.PreferencesUtil
import app.readiness2.ReadinessDetailsContent
import app.readiness2.readinessStartCoroutine
import app.readiness2.readinessGcmWarningCoroutine
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.home.cards.CardConfig
import com.garmin.android.apps.dive.ui.home.onboarding.LargeCardAlertFragment
import com.garmin.android.apps.dive.ui.profile.readiness.helpPage.ReadinessHelpActivity
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import com.garmin.android.apps.dive.util.RequestCodeGenerator
import kotlinx.coroutines.launch

/**
 * Implements DialogResultListener so the onboarding fragment can deliver its result to
 * onDialogAction.
 */
class ReadinessDetailsActivity : BaseActivity(), DialogResultListener {
    /**
     * This code ties the onboarding dialog's result back to this activity in onDialogAction. It
     * comes from the companion, so it stays the same across instances.
     */
    private val onboardingRequestCode = ONBOARDING_REQUEST_CODE
    /**
     * viewModels() scopes this to the activity: it is created on first access and kept across
     * configuration changes.
     */
    val viewModel: ReadinessDetailsViewModel by viewModels()

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = getString(R.string.dive_readiness_about_title)

        setComposeContent {
            // The trailing () invokes the value returned by ReadinessDetailsContent(this) inside
            // the content lambda.
            ReadinessDetailsContent(this)()
        }

        // The FragmentManager restores a shown dialog fragment after recreation, so checking the
        // tag first stops a second card from stacking on rotation.
        if (supportFragmentManager.findFragmentByTag("LargeCardAlertFragment") == null) {
            val hasSeenOnboarding = PreferencesUtil.getBoolean("hasSeenDiveReadinessOnboarding", false)
            // Comparing with != true shows the card whenever the stored flag is not true,
            // including a null result.
            if (hasSeenOnboarding != true) {
                // The card's close action comes from the alert fragment itself.
                val config = CardConfig(
                    imageResId = R.drawable.ic_tile_readiness,
                    title = getString(R.string.dive_readiness_onboarding_title),
                    description = getString(R.string.dive_readiness_link_message),
                    buttonTitle = getString(R.string.lets_go),
                )
                val fragment = LargeCardAlertFragment()
                // The fragment reads its card, request code and data from these keys;
                // onDialogAction later matches on the request code.
                fragment.arguments = Bundle().apply {
                    putParcelable("CardConfig", config)
                    putInt("RequestCode", onboardingRequestCode)
                    putBundle("DataKey", null)
                }
                fragment.show(supportFragmentManager, "LargeCardAlertFragment")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // OPTIONS_MENU_ID comes from View.generateViewId, so it does not clash with resource ids,
        // and onOptionsItemSelected compares against the same value.
        menu.addMenuItem(this, OPTIONS_MENU_ID, 0, getString(R.string.help), DisplayOption.Fit)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == OPTIONS_MENU_ID) {
            startActivity(Intent(this, ReadinessHelpActivity::class.java))
        } else {
            super.onOptionsItemSelected(item)
        }

        return true
    }

    override fun onResume() {
        super.onResume()

        // The device is asked for its readiness on every resume, so a change made meanwhile appears
        // on return. The lifecycleScope cancels the request when the activity is destroyed.
        lifecycleScope.launch { readinessStartCoroutine(this@ReadinessDetailsActivity) }
    }

    /**
     * Any action with the onboarding code sets the seen flag, whatever its kind and even when it
     * is null. Results carrying other request codes are ignored.
     */
    override fun onDialogAction(requestCode: Int, action: DialogAction?, result: Bundle?) {
        if (requestCode == onboardingRequestCode) {
            PreferencesUtil.putBooleanPreference(true, "hasSeenDiveReadinessOnboarding", false)
        }
    }

    /**
     * Joda converts date to epoch millis at the start of that day in the device's default time
     * zone. Once the warning flag is true the app launches at once; otherwise the warning
     * coroutine runs in lifecycleScope and is cancelled if the activity is destroyed.
     */
    fun showGcmLinkWarning(device: DeviceListItem, date: LocalDate) {
        val extras = GcmGatewayExtras(timestampMillis = date.toJodaLocalDate().toDateTimeAtStartOfDay().millis)

        val hasSeenGcmLinkWarning = PreferencesUtil.getBoolean("hasSeenReadinessGCMLinkWarning", false)
        if (hasSeenGcmLinkWarning == true) {
            DiveUtil.launchGcm(this, device, extras)
        } else {
            lifecycleScope.launch { readinessGcmWarningCoroutine(this@ReadinessDetailsActivity, device, extras) }
        }
    }

    companion object {
        private val OPTIONS_MENU_ID = View.generateViewId()
        private val ONBOARDING_REQUEST_CODE = RequestCodeGenerator.nextRequestCode()
    }
}
