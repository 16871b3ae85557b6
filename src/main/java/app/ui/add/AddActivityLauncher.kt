/*
 * Runs one of five add actions chosen by kind, acting as a no-argument callback for AddActivity.
 * Kinds 0 and 1 use startActivityForResult with the activity's request codes. Kind 2 and the
 * fallback use registered launchers, and kind 3 goes through manualLauncher.startIntent.
 */
package app.ui.add

import android.content.Intent
import android.os.Parcelable
import app.fenvetix.edit.EditFenveTixIntents
import app.gear.edit.SelectGearTypeIntentBuilder
import com.garmin.android.apps.dive.ui.add.AddActivity
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupActivity
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupCategory
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupActivity
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupCategory
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel

class AddActivityLauncher(val activity: AddActivity,
                          val kind: Int): () -> Unit {

    override fun invoke() {
        when (kind) {
            // Kind 0 opens a new FenveTix entry, whose result comes back under requestManualEntry.
            0 -> {
                activity.startActivityForResult(
                    EditFenveTixIntents.newFenveTixIntent(activity),
                    activity.requestManualEntry
                )
            }
            // Kind 1 opens gear type selection with no preset, whose result comes back under
            // requestImportEntry.
            1 -> {
                activity.startActivityForResult(
                    SelectGearTypeIntentBuilder.buildIntent(activity, null),
                    activity.requestImportEntry
                )
            }
            2 -> {
                activity.importLauncher.launch(
                    Intent(activity, EditDiverCertificationActivity::class.java)
            )
            }
            // Kind 3 starts the device setup wizard with a single DeviceSetupCategory and a fresh
            // wizard state, wrapped in BlockedByGDPRDeleteIntent.
            3 -> {
                val configuration = WizardConfiguration(
                    listOf(DeviceSetupCategory(null)),
                    WizardViewModel.WizardState()
                )
                activity.manualLauncher.startIntent(
                    activity, activity, BlockedByGDPRDeleteIntent(
                        activity,
                        DeviceSetupActivity::class.java,
                        true
                    ).apply { putExtra("WizardActivityconfiguration", configuration) }
                )
            }
            else -> {
                // Any kind other than 0 to 3 starts the TsbSetup wizard, marked as not coming from
                // a QR code.
                val configuration = WizardConfiguration(
                    listOf(TsbSetupCategory()),
                    WizardViewModel.WizardState()
                )
                // The null is cast to Parcelable? so Kotlin can pick one putExtra overload, since
                // a bare null would be ambiguous.
                activity.sharedDeviceLauncher.launch(
                    Intent(activity, TsbSetupActivity::class.java)
                        .putExtra("WizardActivityconfiguration", configuration)
                        .putExtra("fromQRKey", false)
                        .putExtra("networkInfoKey", null as Parcelable?)
                )
            }
        }
    }
}
