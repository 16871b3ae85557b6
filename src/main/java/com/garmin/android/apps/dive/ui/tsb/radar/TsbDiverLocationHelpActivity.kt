/*
 * Shows a help screen about diver locations. The layout is inflated through setContentLayout and
 * then bound. The screen fills its texts with the update interval, a fixed device name and the app
 * name. It also draws a sample radar diver so the colour scheme can be seen.
 */
package com.garmin.android.apps.dive.ui.tsb.radar

import android.os.Bundle
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.tsb.dto.StatusFreshness
import com.garmin.android.apps.dive.ui.BaseActivity
import databinding.LocationHelpBinding
import app.adapters.AppHelpers
import app.sessionhistory.DispatchingClickListener
import java.text.NumberFormat

class TsbDiverLocationHelpActivity : BaseActivity() {

    lateinit var mBinding: LocationHelpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val content = setContentLayout(R.layout.activity_tsb_diver_location_help)
        // The binding wraps the view returned by setContentLayout, so that call must come
        // first.
        mBinding = LocationHelpBinding.bind(content)

        title = getString(R.string.tsb_diver_help_title)

        mBinding.moreInfoText.setOnClickListener(DispatchingClickListener(this, 19))

        // The interval shown to the user comes from the ThirtySeconds freshness level.
        // NumberFormat formats it for the default locale.
        val updatesIntervalSeconds = StatusFreshness.ThirtySeconds.getMinSecondsSinceUpdate()
        mBinding.locationUpdate.text =
            getString(
                R.string.tsb_diver_location_help_updates_interval,
                NumberFormat.getIntegerInstance().format(updatesIntervalSeconds)
            )

        // A fixed sample diver for the colour sample. It uses the same ThirtySeconds freshness as
        // the interval text above.
        val demoRadarDiver = TsbRadarContainerView.RadarDiver(
            0L,
            "Robin",
            0.0f,
            0.0f,
            0.0f,
            22,
            StatusFreshness.ThirtySeconds,
            null,
            null,
            false
        )

        mBinding.colorSample.bindDivers(demoRadarDiver, null, null)
        // Removes any click listener on the sample, so tapping it runs no handler.
        mBinding.colorSample.setOnClickListener(null)

        // Each template below receives the same device-name literal. String.format and getString
        // with arguments both use the default locale.
        mBinding.colorSystem.text = String.format(
            getString(R.string.tsb_diver_location_help_colors), "Descent S1"
        )
        mBinding.brandName.text = String.format(
            getString(R.string.tsb_diver_location_help_branding), "Descent S1"
        )
        mBinding.appName.text = String.format(
            getString(R.string.tsb_diver_location_help_app_name), "Descent S1", AppHelpers.getAppName()
        )
        mBinding.phoneApp.text = String.format(
            getString(R.string.tsb_diver_location_help_compromised), "Descent S1"
        )
        mBinding.uncertainty.text = getString(R.string.tsb_diver_location_help_uncertainty, "Descent S1")
    }
}
