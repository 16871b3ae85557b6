package com.garmin.android.apps.dive.ui.devicesetup

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.devicesetup.scanning.PairDeepLinkParser
import com.garmin.android.apps.dive.ui.wizard.WizardActivity
import kotlinx.coroutines.launch
import app.binding.LayoutBinding

class DeviceSetupActivity : WizardActivity() {

    override val containerId = R.id.contentContainer

    private lateinit var mBinding: LayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears any device left from an earlier deep link before setup starts.
        PairDeepLinkParser.lastDeepLinkDevice = null

        mBinding = LayoutBinding.inflateBinding(layoutInflater)
        setContentView(mBinding.root)
        mBinding.first.background = ResourcesCompat.getDrawable(resources, R.drawable.background_main, null)

        // The probe runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            DeviceSetupViewModel.initiateProbeDevice()
        }
    }

    override fun onStart() {
        super.onStart()
        // Setup always uses night mode, whatever the system setting.
        delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        // The screen stays on only while visible; onStop clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onStop()
    }
}
