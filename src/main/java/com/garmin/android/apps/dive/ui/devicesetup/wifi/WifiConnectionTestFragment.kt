/*
 * Shows the result of a Wi-Fi connection test for a device and lets the user run it again, skip it
 * or leave. onViewCreated unpacks the device, network name, optional MAC address and password, and
 * security type from the arguments. It passes them to the activity-scoped view model and starts
 * collecting three of its flows. Content reads passwordState and isTesting from that view model
 * and hands them, with the device name, to PreviewableContent, which derives a running, success or
 * failure state from the status. startTest sends the same stored values again, so a retry tests
 * the same network.
 */
package com.garmin.android.apps.dive.ui.devicesetup.wifi

import com.garmin.android.apps.dive.R
import theme2.defaultColor
import theme2.mediumWeight
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import com.garmin.android.apps.dive.ui.common.compose.components.StyledAlertDialog
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.ui.common.compose.components.PrimaryButton
import com.garmin.android.apps.dive.ui.common.compose.components.SecondaryButton
import com.garmin.android.apps.dive.ui.devicesetup.PairingComposeFragment
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiAddManualNetworkFragment.WifiSecurityType
import com.garmin.proto.generated.WifiSetup
import app.dive.util.CommonUtils
import app.wifi.setup.WifiConnectionTestErrorCollector
import app.wifi.setup.WifiConnectionTestStatusCollector
import spacing.VerticalSpacer
import theme.AppTheme

/**
 * The lateinit fields stay unset until onViewCreated assigns them, so neither Content nor
 * startTest may run before that.
 */
class WifiConnectionTestFragment : PairingComposeFragment() {

    /**
     * activityViewModels scopes the view model to the host activity, so other fragments of the
     * same activity share this instance and its state.
     */
    val viewModel: WifiConnectionTestViewModel by activityViewModels()
    lateinit var mDevice: DeviceRecord
    lateinit var mNetworkName: String
    /**
     * Unlike the network name, macAddress and password may be absent from the arguments; they then
     * stay null and are passed on as null.
     */
    var macAddress: String? = null
    var password: String? = null
    lateinit var mSecurityType: WifiSecurityType

    @Composable
    override fun Content() {
        // collectAsState reads both flows on each emission, so a new status or a change in
        // isTesting recomposes the screen.
        PreviewableContent(
            viewModel.passwordState.collectAsState().value,
            mDevice.displayName,
            viewModel.isTesting.collectAsState().value
        )
    }

    /**
     * Takes plain values rather than reading the view model, so it can be called with fixed
     * inputs. A null status, or one with neither error nor data, shows the running state. Data
     * ConnectionSuccess with no error gives success; any other non-null data, or a non-null error,
     * gives failure.
     */
    @Composable
    fun PreviewableContent(status: ServerResponse<WifiSetup.StatusType>?, deviceName: String, showDialog: Boolean) {
        val statusType = status?.data
        // A reported error or any status other than success counts as a failed test
        val isFailure = status?.error != null ||
            statusType != null && statusType != WifiSetup.StatusType.ConnectionSuccess
        val isSuccess = statusType == WifiSetup.StatusType.ConnectionSuccess

        // weight(1f) on the inner column gives the scrolling body all the height the buttons below
        // it leave free.
        Column(Modifier.fillMaxSize().padding(vertical = 16.dp)) {
            Column(
                Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The large circle with its icon is drawn in every state; only what follows it
                // changes.
                Box(
                    Modifier.background(AppTheme.colors.primary, CircleShape).size(152.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painterResource(R.drawable.ic_error_retry),
                        stringResource(R.string.wifi_connection_test_icon_description),
                        Modifier.size(97.28.dp),
                        AppTheme.colors.onPrimary
                    )
                }
                // Test still running
                if (!isFailure && !isSuccess) {
                    Spacer(Modifier.weight(0.67f))
                    Text(
                        stringResource(R.string.wifi_connection_test_running),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body.defaultColor()
                    )
                    Spacer(Modifier.weight(1f))
                }
                // Success adds only a fixed 56 dp gap and a message that names the device through
                // its format argument.
                if (isSuccess) {
                    VerticalSpacer(56, Modifier)
                    Text(
                        stringResource(R.string.wifi_connection_test_success, deviceName),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body.defaultColor()
                    )
                }
                // Failure adds a small error badge, a headline and an explanation, ending with a
                // 40 dp gap above the buttons.
                if (isFailure) {
                    Spacer(Modifier.weight(1f))
                    Box(
                        Modifier.background(AppTheme.colors.errorContainer, CircleShape).size(48.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painterResource(R.drawable.tsb_calibration_status_view_drawable_0295),
                            null,
                            Modifier.size(20.dp),
                            AppTheme.colors.onErrorContainer
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                    Text(
                        stringResource(R.string.wifi_connection_test_failed),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.headline.defaultColor().mediumWeight
                    )
                    VerticalSpacer(8, Modifier)
                    Text(
                        stringResource(R.string.wifi_connection_test_failed_message),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body.defaultColor()
                    )
                    VerticalSpacer(40, Modifier)
                }
            }
            // One primary button serves both finished states. On failure it calls startTest to run
            // the test again with the stored values; on success it finishes the host activity. No
            // button is shown while the test runs.
            if (isFailure || isSuccess) {
                PrimaryButton(
                    stringResource(if (isFailure) R.string.backup_list_title_p17 else R.string.dive_share_helper_title_res),
                    { if (isFailure) startTest() else requireActivity().finish() },
                    Modifier.fillMaxWidth().padding(top = 30.dp).padding(horizontal = 16.dp),
                    style = ButtonStyle.Large,
                    containerColor = AppTheme.colors.primary
                )
            }
            // The secondary button appears on failure only and leaves through the activity's back
            // handling rather than finishing the activity.
            if (isFailure) {
                VerticalSpacer(8, Modifier)
                SecondaryButton(
                    stringResource(R.string.tsb_checking_for_updates_skip),
                    { requireActivity().onBackPressedDispatcher.onBackPressed() },
                    Modifier.fillMaxWidth(),
                    style = ButtonStyle.Large
                )
            }
        }
        // The dialog is shown once a second test has failed. Its only action finishes the activity.
        if (showDialog) {
            // An empty onDismissRequest leaves showDialog unchanged, so a dismiss request does not
            // hide the dialog.
            StyledAlertDialog(
                onDismissRequest = {},
                title = stringResource(R.string.wifi_connection_test_failed),
                body = stringResource(R.string.wifi_connection_test_failed_dialog_message),
                confirmButton = {
                    PrimaryButton(
                        stringResource(android.R.string.ok),
                        { requireActivity().finish() },
                        Modifier.fillMaxWidth(),
                        style = ButtonStyle.Large,
                        containerColor = AppTheme.colors.primary
                    )
                }
            )
        }
    }

    /**
     * Uses the device record's own MAC address alongside the stored network values; mDevice,
     * mNetworkName and mSecurityType must already be set, or the lateinit read throws.
     */
    fun startTest() {
        viewModel.startTest(
            mDevice.macAddress,
            mNetworkName,
            macAddress,
            password,
            mSecurityType
        )
    }

    /**
     * Content reads mDevice, and a lateinit property read before assignment throws, so the
     * arguments must be unpacked here before that read.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // BundleCompat.getParcelable reads the typed value across Android versions. A missing
        // Bundle and a missing device both reach the elvis and throw, so the fragment cannot start
        // without them.
        mDevice = arguments?.let { BundleCompat.getParcelable(it, "deviceKey", DeviceRecord::class.java) }
            ?: throw IllegalStateException()
        mNetworkName =
            arguments?.getString("nameKey") ?: throw IllegalStateException()
        // These two keys are optional: when one is absent the field gets null instead of throwing.
        macAddress = arguments?.getString("macAddressKey")
        password = arguments?.getString("passwordKey")
        // Like the device, the security type is required, and its absence throws
        // IllegalStateException.
        mSecurityType = arguments?.let {
            BundleCompat.getParcelable(it, "securityTypeKey", WifiSecurityType::class.java)
        } ?: throw IllegalStateException()

        // Hands the same five values to the shared view model before any flow collection is
        // launched below.
        viewModel.setAccessPoint(
            mDevice,
            mNetworkName,
            macAddress,
            password,
            mSecurityType
        )

        // ssidState goes to the error collector and passwordState to the status collector, each
        // built with this fragment.
        CommonUtils.launchInViewLifecycle(this, viewModel.ssidState, WifiConnectionTestErrorCollector(this))
        CommonUtils.launchInViewLifecycle(this, viewModel.isTesting) { }
        CommonUtils.launchInViewLifecycle(this, viewModel.passwordState, WifiConnectionTestStatusCollector(this))
    }

}
