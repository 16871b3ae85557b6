/*
 * Runs one of four Wi-Fi or badge UI actions from one zero-argument callback, chosen by kind: kind
 * 1 opens the password update screen, kind 2 starts a forget-network request, kind 3 opens badge
 * details or a badge warning, and kind 4 checks a Wi-Fi password and then either moves the wizard
 * forward or shows an error dialog. The four untyped fields hold each kind's arguments, and invoke
 * casts them to the types that kind expects, so wrong arguments for a kind fail at the cast. Every
 * handled kind returns Unit, and any other kind throws IllegalArgumentException.
 */
package wifisettings.ui.compose

import app.util7.createBadgeDetailsIntent
import app.dive.util3.DiveUtil
import app.input.DeviceListItem
import app.input.GcmGatewayExtras
import analytics.AnalyticEvent
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.FenveTixAnalyticsManager
import com.garmin.android.apps.dive.network.gc.dto.BadgeCategory
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.ui.profile.badges.AvailableBadgeViewData
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsActivity
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.callbacks2.CallbackDispatcher
import wifipassword.WifiPasswordRules
import app.device.GdiClient
import app.crypto.WifiDataHandler
import com.garmin.androiddynamicsettings.app.features.wifi.model.WifiSecurityType as RtsWifiSecurityType
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiAddManualNetworkFragment
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiPasswordFragment
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.ForgetNetworkViewModel
import com.garmin.android.wifisettings.ui.NetworkDetailsActivity
import com.garmin.android.wifisettings.ui.UpdatePasswordActivity
import com.garmin.proto.generated.WifiSetup
import kotlinx.coroutines.launch

/**
 * Kind:1 - launch updatePassword activity.
 * Kind:2 - forget network.
 * Kind:4 - verify password field, continue wizard if valid.
 */
class NetworkActionDispatcher(
    val third: Any?,
    val first: Any?,
    val second: Any?,
    val fourth: Any?,
    val kind: Int
) : () -> Any {

    /**
     * Kind 4 mapping: the security type goes to third, the fragment to second, the password state
     * to first and the context to fourth. The parameter order differs from the primary
     * constructor's (third, first, second, fourth).
     */
    constructor(
        third: WifiAddManualNetworkFragment.WifiSecurityType,
        second: WifiPasswordFragment,
        first: MutableState<*>,
        fourth: Context
    ) : this(third, first, second, fourth, 4)

    /**
     * Kind 2 mapping: the view model goes to third, the context to second, the access point to
     * fourth and the dialog state to first.
     */
    constructor(
        third: ForgetNetworkViewModel,
        second: Context,
        fourth: WifiSetup.StoredAccessPoint,
        first: MutableState<*>
    ) : this(third, first, second, fourth, 2)

    /**
     * Needed because MutableState is cast to MutableState<Boolean> in kind 2 and to
     * MutableState<String> in kind 4.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (kind) {
            // Kind 1 has no secondary constructor, so callers use the primary one: context in
            // first, DeviceInfo in second, NetworkDetailsActivity in third and the access point in
            // fourth.
            1 -> {
                val context = first as Context
                val deviceInfo = second as DeviceInfo
                val network = fourth as WifiSetup.StoredAccessPoint

                // The extras are keyed "deviceInfo" and "accessPoint", and the activity held in
                // third starts the intent.
                val intent = Intent(context, UpdatePasswordActivity::class.java)
                intent.putExtra("deviceInfo", deviceInfo)
                intent.putExtra("accessPoint", network)
                (third as NetworkDetailsActivity).startActivity(intent)
                Unit
            }

            2 -> {
                val context = second as Context
                val network = fourth as WifiSetup.StoredAccessPoint
                val viewModel = third as ForgetNetworkViewModel

                // only start a new forget request when none is running.
                val job = viewModel.job
                // A null job means none was ever launched, and an inactive one has completed or
                // been cancelled. A running job skips this block, but the dialog state in first is
                // still set to false below.
                if (job == null || !job.isActive) {
                    // The capability is looked up by the device's MAC address, and a null result
                    // takes the warning path.
                    val capability = GdiClient.getInstance()
                        .getCapability(viewModel.deviceInfo.macAddress, WifiDataHandler::class.java) as WifiDataHandler?
                    val state = viewModel.state
                    if (capability == null) {
                        ForgetNetworkViewModel.logger.warn("Device was not connected or does not support wifi configuration.")
                        // Sets the failure state at once, and no coroutine is launched.
                        state.value = false
                    } else {
                        // Setting null before the launch separates a started request from the
                        // false that the missing-capability path sets.
                        state.value = null
                        // The job is stored on the view model so the check above can see it. It
                        // runs on Dispatchers.Default and is tied to viewModelScope.
                        viewModel.job = viewModel.viewModelScope.launch(
                            kotlinx.coroutines.Dispatchers.Default,
                            block = { ForgetNetworkLauncher(capability, viewModel, network) }
                        )
                    }
                }
                (first as MutableState<Boolean>).value = false
                Unit
            }

            // Kind 3 uses a nullable Long profile id in third, a context in second, an optional
            // DetailedBadgeDTO in first and AvailableBadgeViewData in fourth.
            3 -> {
                val profileId = third as Long?
                val context = second as Context

                // track the selection when a profile id is given.
                if (profileId != null) {
                    // A SelectBadge event goes to Firebase only when a profile id is present.
                    // Navigation below happens either way.
                    FenveTixAnalyticsManager.EventType.SelectBadge.getAnalyticsName().also { name ->
                        com.bumptech.glide.CommonHelpers.logAnalyticsEvent(AnalyticEvent(name), AnalyticsManager.Destination.Firebase)
                    }
                }

                if (first != null) { // DetailedBadgeDTO
                    // A badge outside the Diving category only gets the warning from DiveUtil and
                    // returns without opening details.
                    if ((first as DetailedBadgeDTO).badgeCategoryId != BadgeCategory.Diving) {
                        DiveUtil.showBadgeWarningIfNeeded(
                            context,
                            DeviceListItem.BadgeDetails,
                            GcmGatewayExtras(badgeId = (first as DetailedBadgeDTO).badgeId)
                        )
                        return Unit
                    }

                    // A Diving badge opens its details with the profile id, which may be null.
                    context.startActivity(
                        createBadgeDetailsIntent(
                            context,
                            first as DetailedBadgeDTO,
                            profileId
                        )
                    )
                    return Unit
                }

                // when no accomplished badge found, attempt to navigate to available badge.
                val intent = Intent(context, BadgeDetailsActivity::class.java)
                // Reached only when first is null, so fourth must then hold a non-null
                // AvailableBadgeViewData or the cast fails.
                intent.putExtra("AvailableBadgeKey", fourth as AvailableBadgeViewData)
                context.startActivity(intent)
                Unit
            }

            4 -> {
                // With security None, any password is valid (the when's else gives true), so even
                // an empty one moves the wizard forward. With Wpa and an empty password the check
                // is skipped and the dialog below shows.
                val password = (first as MutableState<String>).value
                val fragment = second as WifiPasswordFragment
                // Converts the screen's security type to the RTS type that the length rules use.
                val securityType = (third as WifiAddManualNetworkFragment.WifiSecurityType).toRTSWifiSecurityType

                // a password is only checked if selected type is none or password is not empty.
                if (securityType == RtsWifiSecurityType.None || password.isNotEmpty()) {
                    // verify password is valid for selected securityType i.e. length requirement.
                    password.length.let { length ->
                        when (securityType) {
                            // WEP: lengths 5 and 13 pass on length alone; lengths 10 and 26 must
                            // also match hexRegex. A 7-character password fails.
                            RtsWifiSecurityType.Wep ->
                                (length == 5 || length == 10 || length == 13 || length == 26) &&
                                        (length != 10 && length != 26 || password.isNotEmpty() && WifiPasswordRules.hexRegex.matches(password))

                            // WPA/WPA2: 8 to 64 characters. Only exactly 64 must match
                            // hexRegex, so 63 arbitrary characters pass.
                            RtsWifiSecurityType.Wpa, RtsWifiSecurityType.Wpa2 ->
                                length in 8..64 &&
                                        (length != 64 || password.isNotEmpty() && WifiPasswordRules.hexRegex.matches(password))

                            else -> true
                        }.also { isValid ->
                            if (isValid) {
                                // A valid password is passed under "passwordKey" with direction
                                // Forward, and the early return skips the error dialog.
                                fragment.applyStepData(
                                    mapOf("passwordKey" to (first as MutableState<String>).value),
                                    WizardViewModel.WizardDirection.Forward
                                )
                                return Unit
                            }
                        }
                    }
                }

                // invalid password.
                val context = fourth as Context
                // Every path that does not return early ends here, so an invalid password or an
                // empty non-None one shows this dialog.
                val passwordError = ButtonDialog(context)
                passwordError.titleText = context.getString(R.string.wifi_invalid_password_title_p17)
                passwordError.messageText = context.getString(R.string.wifi_invalid_password_message_p17)
                val buttonText = context.getString(R.string.settings_ok)
                // The OK button's handler is a CallbackDispatcher built with the dialog and kind
                // 14.
                passwordError.setFirstButtonDefault(buttonText, onClick = CallbackDispatcher(passwordError, 14))
                // Shows the error and returns Unit without moving the wizard, so the user stays on
                // the password step.
                passwordError.show()
                Unit
            }

            else -> throw IllegalArgumentException("NetworkActionDispatcher has no kind $kind")
        }
    }
}
