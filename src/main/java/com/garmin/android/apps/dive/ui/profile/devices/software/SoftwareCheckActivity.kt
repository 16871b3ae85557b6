/*
 * Shows one device's installed software version and lets the user ask the server for an update.
 * The activity gets its view model from a factory, starts a check at once and again on
 * pull-to-refresh, and redraws a single item row through updateView whenever the device record
 * flow emits. Three observers watch the update info, the check result and network connectivity.
 * updateView reads the current value of each view model source every time, so the row reflects the
 * latest combined state rather than only the value that triggered the redraw.
 */
package com.garmin.android.apps.dive.ui.profile.devices.software

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import snackbar.SnackbarPosition
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.RightButtonConfig
import com.garmin.android.apps.dive.ui.collectFlow
import app.clicks.ClickDispatcher
import app.devicesetup.SwitchProvider
import app.network.NetworkMonitor
import status.observeBanners
import databinding.FirmwareCheckLayoutBinding
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.observeData
import app.device.update.SoftwareCheckObserver
import util.isInProgress

class SoftwareCheckActivity : BaseActivity() {
    companion object {
        const val ARG_DEVICE_ID = "device_id"
    }

    /**
     * The view model is built from the device record the device screen passes under "DeviceRecordKey".
     */
    val viewModel by viewModels<SoftwareCheckViewModel>(
        factoryProducer = { SwitchProvider(this, 2)() as ViewModelProvider.Factory }
    )

    private lateinit var mBinding: FirmwareCheckLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.firmware_check_layout)
        mBinding = FirmwareCheckLayoutBinding.bind(view)
        title = getString(R.string.software_update_force_update)

        val scope = lifecycleScope
        val bannerContainer = getBannerContainer(SnackbarPosition.Bottom)
        val bannerManager = bannerPresenter
        // Banners are collected in the lifecycle scope, so collection ends when the activity is
        // destroyed.
        scope.launch(Dispatchers.Main) {
            bannerManager.observeBanners(bannerContainer)
        }

        mBinding.refreshLayout.setOnRefreshListener { viewModel.checkForUpdate(manualCheck = true) }

        // This runs on every onCreate, including after recreation; the view model outlives that
        // and ignores the call while a check is still unfinished.
        viewModel.checkForUpdate(manualCheck = false)

        val deviceRecordFlow = viewModel.deviceRecordFlow

        // The record flow starts with the record the view model was built from, so the row is
        // drawn once straight away.
        collectFlow(this, deviceRecordFlow, null) {
            updateView()
        }

        observeData(viewModel.deviceInfo, this, SoftwareCheckObserver(this, 0))

        observeData(viewModel.checkResultLive, this, SoftwareCheckObserver(this, 1))

        observeData(NetworkMonitor.isConnected.asLiveData(), this, SoftwareCheckObserver(this, 2))
    }

    fun updateView() {
        // Without a device record nothing is redrawn, and the refresh spinner is left as it is.
        val device = viewModel.deviceRecordFlow.value ?: return

        val deviceInfo = viewModel.deviceInfo.value
        val isProgressVisible = viewModel.checkResultLive.value.isInProgress()
        val checkForUpdateResult = viewModel.checkResultLive.value

        val hasError = checkForUpdateResult?.error != null
        // A spinner started by pull-to-refresh stays up while the check runs and is cleared on the
        // first redraw after it ends.
        if (!isProgressVisible) mBinding.refreshLayout.isRefreshing = false

        val subtitle: String
        var rightButtonConfig: RightButtonConfig? = null
        // An error takes priority over progress, so a failed check always shows the error text;
        // the version and the button appear only when there is neither an error nor a running
        // check.
        when {
            hasError -> {
                subtitle = getString(R.string.software_update_error)
            }

            isProgressVisible -> {
                subtitle = getString(R.string.software_update_checking)
            }

            else -> {
                // The stored version is in hundredths, e.g. "520" is shown as 5.20
                val currentVersion = device.softwareVersion
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        val numberFormat = NumberFormat.getInstance()
                        numberFormat.minimumFractionDigits = 2
                        numberFormat.maximumFractionDigits = 2
                        // With exactly two fraction digits, "1005" becomes 10.05 and "7" becomes
                        // 0.07; the decimal separator follows the default locale.
                        numberFormat.format(it.toFloat() / 100f)
                    }
                    ?: getString(R.string.value_unavailable)
                subtitle = getString(R.string.software_update_installed, currentVersion)
                // The update button is offered only once update info for the unit is known.
                rightButtonConfig = deviceInfo?.let {
                    val rightButtonText = getString(R.string.software_update_force_update_button)
                    RightButtonConfig(
                        title = rightButtonText,
                        displayAsLinkStyle = false,
                        // Opens the BLE update screen for this device and its update info.
                        titleClickListener = ClickDispatcher(this@SoftwareCheckActivity, device, it, 5),
                    )
                }
            }
        }

        // The row is never enabled; the right image shows only on error, and the loading state
        // follows the check.
        val itemConfig = ItemConfig(
            title = device.displayName,
            subtitle = subtitle,
            rightImageVisible = hasError,
            enabled = false,
            isLoading = isProgressVisible,
            rightButtonConfig = rightButtonConfig,
        )

        mBinding.first.setupConfig(itemConfig)
    }
}
