/*
 * Runs the device setup wizard, naming frame_background as the container for its fragments. On
 * creation it resets PairDeepLinkParser.lastDeepLinkDevice to null, inflates the layout, sets the
 * main background and starts device probing in a coroutine. While the activity is started, it
 * forces night mode and keeps the screen on, and it clears the keep-screen-on flag again in
 * onStop.
 */
package com.garmin.android.apps.dive.ui.devicesetup

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.devicesetup.scanning.PairDeepLinkParser
import com.garmin.android.apps.dive.ui.wizard.WizardActivity
import kotlinx.coroutines.launch
import app.binding.LayoutBinding
import app.pairing3.startProbeDeviceCoroutine

class DeviceSetupActivity : WizardActivity() {

    override fun getContainerId(): Int = R.id.frame_background

    private lateinit var mBinding: LayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PairDeepLinkParser.lastDeepLinkDevice = null

        mBinding = LayoutBinding.inflate(layoutInflater)
        setContentView(mBinding.getRoot())
        (mBinding.first as View).background = ResourcesCompat.getDrawable(resources, R.drawable.background_main, null)

        // lifecycleScope cancels the probing coroutine when the activity is destroyed.
        lifecycleScope.launch {
            startProbeDeviceCoroutine()
        }
    }

    override fun onStart() {
        super.onStart()
        delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onStop()
    }
}
