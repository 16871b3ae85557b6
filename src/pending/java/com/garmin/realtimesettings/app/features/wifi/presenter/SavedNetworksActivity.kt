/*
 * Screen for saved Wi-Fi networks that inflates its layout inside the base activity's frame and
 * gets a SavedNetworksViewModel. It tells the initializer API that the Wi-Fi flow is complete,
 * both on create and on back press. A RESULT_OK result with this screen's own request code passes
 * the original and new networks to removeAndAdd.
 */
package com.garmin.realtimesettings.app.features.wifi.presenter

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.garmin.realtimesettings.app.R
import com.garmin.realtimesettings.app.features.wifi.model.WifiNetwork
import com.garmin.realtimesettings.app.presentationlayer.SettingsBaseActivity
import app.welnonix.init.WelnoNixInitializer
import requests.RequestCodes

class SavedNetworksActivity : SettingsBaseActivity() {

    private lateinit var viewModel: SavedNetworksViewModel

    /**
     * Each instance takes the current RequestCodes.nextRequestCode value and advances it, so
     * results for other codes are ignored below.
     */
    val requestCode = RequestCodes.nextRequestCode++

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.saved_networks_activity)
        viewModel = ViewModelProvider(this)[SavedNetworksViewModel::class.java]
        WelnoNixInitializer.getApi().completeWifiFlow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                val originalNetwork: WifiNetwork? =
                    data?.getParcelableExtra("originalNetworkKey")
                // Either extra may be missing; any null is passed to removeAndAdd unchanged.
                val newNetwork: WifiNetwork? = data?.getParcelableExtra("newNetworkKey")
                viewModel.removeAndAdd(originalNetwork, newNetwork)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        WelnoNixInitializer.getApi().completeWifiFlow()
    }

}
