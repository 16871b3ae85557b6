/*
 * Rebuilds the TSB setup wizard steps, and the network info that some of them carry, from a
 * Parcel. Each instance is fixed to one type by its kind. createFromParcel and newArray branch on
 * the same numbering, so both must change together. Steps without fields still consume one int. An
 * optional field is preceded by an int flag, where zero means null.
 */
package app.devicesetup.tsb

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TSBFailedToConnectStep
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCheckingForUpdatesStep
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbConnectToWifiStep
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbConnectedStep
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCreatePasswordStep
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbDeepLinkHandler
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbPasswordSelectionStep
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbPrereqsSteps
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbQrScanStep
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbReadyToConnectStep
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupCompleteStep
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbTroubleshootingStep
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbUpdateStep

// One creator shared by the TSB setup steps; [kind] selects the created type.
class TsbStepCreator(private val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        when (this.kind) {
            0 -> {
                // A zero flag yields a null network info. Any other value means a NetworkInfo
                // follows, and NetworkInfo's own creator reads it.
                return TSBFailedToConnectStep((if (parcel.readInt() == 0) null else TsbDeepLinkHandler.NetworkInfo.CREATOR.createFromParcel(parcel)) as TsbDeepLinkHandler.NetworkInfo?)
            }
            1 -> {
                // The int is read and ignored, because these steps have no fields to restore.
                parcel.readInt()
                return TsbCheckingForUpdatesStep()
            }
            2 -> {
                return TsbConnectToWifiStep((if (parcel.readInt() == 0) null else TsbDeepLinkHandler.NetworkInfo.CREATOR.createFromParcel(parcel)) as TsbDeepLinkHandler.NetworkInfo?)
            }
            3 -> {
                parcel.readInt()
                return TsbConnectedStep()
            }
            4 -> {
                parcel.readInt()
                return TsbCreatePasswordStep()
            }
            5 -> {
                // The fields are read in order: a long, then two strings that may be null.
                // Changing this order misreads the parcel.
                return TsbDeepLinkHandler.NetworkInfo(parcel.readLong(), parcel.readString(), parcel.readString())
            }
            6 -> {
                // Password selection restores a single long and has no leading int flag.
                return TsbPasswordSelectionStep(parcel.readLong())
            }
            7 -> {
                parcel.readInt()
                return TsbPrereqsSteps()
            }
            8 -> {
                parcel.readInt()
                return TsbQrScanStep()
            }
            9 -> {
                parcel.readInt()
                return TsbReadyToConnectStep()
            }
            10 -> {
                // Uses the same null-flag scheme as the network-info steps, but for an optional
                // Tsb.
                return TsbSetupCompleteStep((if (parcel.readInt() == 0) null else Tsb.CREATOR.createFromParcel(parcel)) as Tsb?)
            }
            11 -> {
                parcel.readInt()
                return TsbTroubleshootingStep()
            }
            else -> {
                parcel.readInt()
                return TsbUpdateStep()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(i: Int): Array<Any?> {
        // Each array is created with the concrete step type and then cast, so its runtime element
        // type matches the kind. For example, kind 6 with size 3 gives three null slots typed as
        // password selection steps.
        return when (kind) {
            0 -> arrayOfNulls<TSBFailedToConnectStep>(i)
            1 -> arrayOfNulls<TsbCheckingForUpdatesStep>(i)
            2 -> arrayOfNulls<TsbConnectToWifiStep>(i)
            3 -> arrayOfNulls<TsbConnectedStep>(i)
            4 -> arrayOfNulls<TsbCreatePasswordStep>(i)
            5 -> arrayOfNulls<TsbDeepLinkHandler.NetworkInfo>(i)
            6 -> arrayOfNulls<TsbPasswordSelectionStep>(i)
            7 -> arrayOfNulls<TsbPrereqsSteps>(i)
            8 -> arrayOfNulls<TsbQrScanStep>(i)
            9 -> arrayOfNulls<TsbReadyToConnectStep>(i)
            10 -> arrayOfNulls<TsbSetupCompleteStep>(i)
            11 -> arrayOfNulls<TsbTroubleshootingStep>(i)
            else -> arrayOfNulls<TsbUpdateStep>(i)
        } as Array<Any?>
    }

}
