/*
 * Runs one of two screen callbacks, chosen by caseId, over six untyped captured values, and casts
 * each value to the type its branch expects. Case 2 handles a title-bar menu tap on the password
 * update screen. It checks the entered password, then either starts a background update through
 * the device's wifi capability or publishes a failure. Every other caseId binds an information
 * view and fills in its text.
 */
package wifisettings.ui.compose

import app.crypto.WifiDataHandler
import app.device.GdiClient
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.garmin.android.wifisettings.ui.UpdatePasswordActivity
import com.garmin.android.wifisettings.ui.UpdatePasswordViewModel
import com.garmin.android.wifisettings.util.DeviceNotConnectedException
import com.garmin.proto.generated.WifiSetup
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import information.InformationView
import app.settingsedit.EditTextTransform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wifisetup.isPasswordValid
import app.ui.components.TitleBarMenuItem

/**
 * Shared callback for several screens; [caseId] selects which behaviour runs and how the
 * captured values are interpreted.
 */
@Suppress("UNCHECKED_CAST")
class ScreenLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val caseId: Int
) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        when (caseId) {
            2 -> {
                val selectedMenuItem = o as TitleBarMenuItem
                // Only a tap on the menu item whose id matches the captured item does anything;
                // taps on other items are ignored.
                if (selectedMenuItem.id == (first as TitleBarMenuItem).id) {
                    val point = second as WifiSetup.StoredAccessPoint
                    val securityType = point.securityType
                    val passwordState = fifth as MutableState<String?>
                    // If the password is invalid for the access point's security type, the branch
                    // sets the captured flag in sixth to true and sends nothing.
                    if (isPasswordValid(passwordState.value, securityType)) {
                        val password = passwordState.value
                        val model = third as UpdatePasswordViewModel
                        val activity = fourth as UpdatePasswordActivity
                        val job = model.job
                        // A job that is still active means a request is in flight, so a repeated
                        // tap does nothing; a missing or finished job lets a new request start.
                        if (job == null || !job.isActive) {
                            val capability = GdiClient.getInstance()
                                .getCapability(model.deviceInfo.macAddress, WifiDataHandler::class.java)
                            val requestState = model.stateFlow
                            // A null capability for the device's MAC address means wifi
                            // configuration is unavailable, so the state flow gets a
                            // DeviceNotConnectedException failure.
                            if (capability == null) {
                                UpdatePasswordViewModel.logger.warn("Device was not connected or does not support wifi configuration.")
                                requestState.value = Result.failure(DeviceNotConnectedException())
                            } else {
                                // The earlier result is cleared before the new task starts.
                                // Storing the launched job in model.job is what lets the
                                // active-job check above skip duplicate taps.
                                requestState.value = null
                                model.job = model.viewModelScope.launch(
                                    Dispatchers.Default,
                                    block = UpdatePasswordTask(point, password, capability, model)
                                )
                            }
                        }
                    } else {
                        (sixth as MutableState<Boolean>).value = true
                    }
                }
            }
            else -> {
                // Any caseId other than 2 reaches this branch, so the captured values must then
                // hold these types.
                val informationView = first as InformationView
                val model = second as SettingsViewModel
                val links = third as Map<String, String>
                // Visibility is bound before the text is built and assigned.
                informationView.bindVisibility(model, links, null)
                val text = InformationView.buildText(
                    fourth as EditTextTransform, model, links, fifth as String?, sixth as String?, informationView
                )
                informationView.textView.text = text
            }
        }
    }
}
