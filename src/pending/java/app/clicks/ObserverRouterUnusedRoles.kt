// Kinds of ObserverRouter that no file creates; kept out of the build.
package app.clicks

import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.devicesetup.PairingDevicePhoto
import com.garmin.android.apps.dive.ui.devicesetup.scanning.ScanningIdle
import com.garmin.android.apps.dive.ui.devicesetup.scanning.ScanningSearching
import com.garmin.android.apps.dive.ui.devicesetup.scanning.ScanningState
import com.garmin.android.apps.dive.ui.devicesetup.troubleshooting.TroubleshootingFragment
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixBooleanCallback
import com.garmin.android.apps.dive.ui.more.settings.profile.data.PopularityDivingConsentActivity
import app.alert.AlertDialogFragment
import app.consent.PopularityDialogAction
import app.dialog3.ReusableAlertDialogConfig
import app.dive.util3.ServerResponse

class ObserverRouterUnusedRoles(val target: Any, val type: Int) {
    fun onChanged(value: Any?) {
        when (type) {
            2 -> {
                val response = value as ServerResponse<*>?
                val activity = target as PopularityDivingConsentActivity
                // The spinner shows only for a response that is present and not complete. Null
                // hides it.
                activity.setComposeVisible(response != null && !response.isComplete)
                // A complete response with a null result is the case that gets the two-button
                // dialog, with PopularityDialogAction choices 0 and 1.
                if (response != null && response.isComplete && response.result == null) {
                    val dialog = ButtonDialog(activity)
                    dialog.titleText = activity.getString(2131955616)
                    dialog.setFirstButton(
                        text = activity.getString(2131954804),
                        onClick = PopularityDialogAction(activity, 0),
                    )
                    dialog.setSecondButtonDefault(
                        activity.getString(2131952016),
                        onClick = PopularityDialogAction(activity, 1),
                    )
                    dialog.show()
                }
            }
            11 -> {
                val state = value as ScanningState
                val fragment = target as TroubleshootingFragment
                val photo = fragment.getBinding(null).pairingDevicePhoto
                photo.bindConfig(state, fragment.viewLifecycleOwner)
                // Only Idle and Searching change the ring. Other states only rebind the photo
                // config.
                when (state) {
                    ScanningIdle -> {
                        photo.setRingState(PairingDevicePhoto.RingState.Hidden)
                    }
                    is ScanningSearching -> {
                        photo.setRingState(PairingDevicePhoto.RingState.Searching)
                    }
                }
            }
            20 -> {
                val response = value as ServerResponse<*>?
                if (response != null && response.error != null && !response.hasDisplayedError) {
                    val activity = target as MiniFenveTixActivity
                    val callback = MiniFenveTixBooleanCallback(response, activity, 0)
                    val title = activity.getString(2131955616)
                    val message = activity.getString(2131952172)
                    val positiveButtonLabel = activity.getString(2131953454)
                    val config = ReusableAlertDialogConfig(
                        null,
                        title,
                        false,
                        message,
                        positiveButtonLabel,
                    )
                    AlertDialogFragment(3, config, callback).showIn(activity)
                }
            }
        }

    }
}
