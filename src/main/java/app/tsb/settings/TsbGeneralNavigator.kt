/*
 * Performs one of three navigation steps for the settings activity, picked by action: 0 starts
 * calibration, 1 returns the screen's view model, and any other value starts the transmitter
 * management screen for a result. Only action 1 returns a useful value; the others return Unit.
 */
package app.tsb.settings

import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.profile.devices.tsb.transmitters.ManageTransmittersActivity
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralActivity
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralViewModel
import tsb.calibration.TsbCalibrationIntents

class TsbGeneralNavigator(
    val activity: TsbGeneralActivity,
    // Selects which of the handled callbacks runs
    val action: Int
) : () -> Any? {
    
    override fun invoke(): Any? {
        when (action) {
            0 -> {
                activity.startActivity(
                    TsbCalibrationIntents.createIntent(
                        activity,
                        activity.mTsb,
                        false,
                        true
                    )
                )
            }
            1 -> {
                val intent = activity.intent
                val parcelableExtra = intent.getParcelableExtra<Parcelable>("TsbKey")
                // Throws if the launching intent has no "TsbKey" extra or if that extra is not a
                // Tsb.
                val tsb = parcelableExtra!! as Tsb
                
                val viewModelFactory = TsbGeneralViewModelFactory(tsb)
                // ViewModelProvider returns the view model already stored for this activity when
                // there is one, so the factory and the tsb read here only matter on the first
                // call.
                return ViewModelProvider(activity, viewModelFactory)
                    .get(TsbGeneralViewModel::class.java)
            }
            else -> {
                val tsb = activity.mTsb
                val intent = Intent(activity, ManageTransmittersActivity::class.java).apply {
                    putExtra("TsbKey", tsb)
                    putExtra(
                        "NestedTsbActivity_SelectedTabItemIdKey",
                        activity.integerValue
                    )
                }
                // thirdTabId is the request code, so the result comes back to the activity under
                // that code.
                activity.startActivityForResult(
                    intent,
                    activity.thirdTabId,
                    activity.bundleValue
                )
            }
        }
        return Unit
    }
}
