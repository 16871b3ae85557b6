/*
 * Supplies the values DevicePasscodeActivity computes lazily, chosen by gap. Cases 0, 1 and 2
 * return the device id, passcode flow and passcode source read from the launching intent. Any
 * other value returns a view model factory built from the activity's lazy values. Cases 0 to 2
 * throw IllegalStateException when their extra is absent.
 */
package app.passcode

import android.os.Build
import app.dive.util3.SsoUtil
import app.logging.LogConfigurator
import passcodemodel.DevicePasscodeFlow
import app.passcode.ui.DevicePasscodeViewModelFactory
import app.passcode2.DevicePasscodeRepository
import app.passcode2.DevicePasscodeSource
import app.passcode3.PasscodeOwnerData
import app.ui.selection.IntentExtras
import com.garmin.android.apps.dive.ui.devicesetup.passcode.DevicePasscodeActivity

internal class PasscodeArgumentProvider(
    val activity: DevicePasscodeActivity,
    val gap: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (gap) {
            0 -> {
                val deviceId = activity.intent.getLongExtra("deviceId", -1L)
                // -1 is the default used when the extra is missing, so a stored id of exactly -1
                // is also treated as missing.
                deviceId.takeIf { it != -1L }
                    ?: throw IllegalStateException("Missing device id.")
            }
            1 -> {
                val intent = activity.intent
                // From API 33 the value is read through IntentExtras. Below that, as? turns an
                // extra of the wrong type into null, which then hits the same exception as a
                // missing one.
                val flow = if (Build.VERSION.SDK_INT >= 33) {
                    IntentExtras.flowFromIntent(intent) as DevicePasscodeFlow?
                } else {
                    intent.getSerializableExtra("flow") as? DevicePasscodeFlow
                }
                flow ?: throw IllegalStateException("Missing passcode flow.")
            }
            2 -> {
                val intent = activity.intent
                val source = if (Build.VERSION.SDK_INT >= 33) {
                    IntentExtras.sourceFromIntent(intent) as DevicePasscodeSource?
                } else {
                    intent.getSerializableExtra("source") as? DevicePasscodeSource
                }
                source ?: throw IllegalStateException("Missing passcode source.")
            }
            else -> {
                val ownerData = PasscodeOwnerData(
                    SsoUtil.getAccountId(),
                    SsoUtil.getServiceConfig().name
                )
                // The lazy value is cast to Number before toLong, so any numeric box works. The
                // owner data pairs the SSO account id with the service config's name.
                val deviceId = (activity.firstLazy.value as Number).toLong()
                val repository = DevicePasscodeRepository(deviceId, LogConfigurator(18))
                DevicePasscodeViewModelFactory(
                    activity.thirdLazy.value as DevicePasscodeFlow,
                    ownerData,
                    activity.fourthLazy.value as DevicePasscodeSource,
                    repository
                )
            }
        }
    }
}
