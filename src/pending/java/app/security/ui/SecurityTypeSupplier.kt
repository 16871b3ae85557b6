package app.security.ui

import android.os.Build
import app.flow.StateFlowFactory
import app.ui.selection.securityTypeFromIntent
import com.garmin.android.wifisettings.ui.common.SecurityPickerActivity
import com.garmin.proto.generated.WifiSetup

// Shared function object for SecurityPickerActivity, behaviour chosen by lambdaType
class SecurityTypeSupplier(
    private val activity: SecurityPickerActivity,
    private val lambdaType: Int, // 0 = initial security type from the intent, 1 = wraps the selected type, else back press
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (lambdaType) {
            0 -> {
                // retrieves the security type extra from the intent
                val intent = activity.intent
                // API 33 and up use the extension. Older versions read the untyped extra, and the
                // safe cast turns a wrong type into null. Either null throws.
                val securityType = if (Build.VERSION.SDK_INT >= 33) {
                    intent.securityTypeFromIntent()
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("SecurityType")
                        as? WifiSetup.SecurityType
                }
                    ?: throw IllegalArgumentException("Missing initial security selection.")
                securityType
            }
            1 -> {
                // A non-SecurityType value throws ClassCastException here.
                StateFlowFactory.create(activity.selectedTypeLazy.value as WifiSetup.SecurityType)
            }
            else -> {
                // Any lambdaType other than 0 or 1 lands here and returns Unit.
                activity.onBackPressed()
            }
        }
    }
}
