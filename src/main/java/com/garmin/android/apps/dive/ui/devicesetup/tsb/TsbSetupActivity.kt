package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.binding.LayoutBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.wizard.WizardActivity
import app.tsb.TsbNavigator
import app.devicesetup.tsb.TsbNetworkInfoLaunchCoroutine
import kotlinx.coroutines.launch
import app.dive.util3.SsoUtil
import tsb.TsbAnalyticUtil
import utils.DiveUtils

/**
 * Container for wizard steps to setup a TSB
 */
class TsbSetupActivity : WizardActivity() {
    override fun getContainerId(): Int = R.id.tsbSetupContent
    private lateinit var mBinding: LayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // networkInfo is set when the activity is opened from an external link
        val networkInfo = IntentCompat.getParcelableExtra(intent, "networkInfoKey", TsbDeepLinkHandler.NetworkInfo::class.java)
        // Signed-out users are sent to startup unless TSB was already checked. Returning before
        // the deep link is handled and the layout is inflated leaves this activity empty while it
        // finishes.
        if (!SsoUtil.isUserSignedIn(false) && !TsbNavigator.tsbChecked) {
            startActivity(DiveUtils.launchStartupActivity(this))
            finish()
            return
        }
        // Set only when the activity is opened from an external link: a registered TSB with the
        // scanned ANT id is opened instead of setting it up again.
        networkInfo?.let { scanResult ->
            val params = Bundle(1).apply { putString("State", "external") }
            TsbAnalyticUtil.logEvent("s1_qr_code_scanned", params)
            lifecycleScope.launch {
                TsbNetworkInfoLaunchCoroutine(scanResult, this@TsbSetupActivity)()
            }
        }
        mBinding = LayoutBinding.inflateBinding(layoutInflater).also {
            setContentView(it.getRoot())
            val d = ResourcesCompat.getDrawable(resources, R.drawable.exo_edit_mode_background_color, null)
            (it.first as View).background = d
        }
    }

    override fun onStart() {
        super.onStart()
        // The screen stays on only while the activity is started. onStop clears the flag before
        // calling super.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onStop()
    }
}
