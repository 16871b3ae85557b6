/*
 * Runs one of many unrelated actions on target, picked by mode, and returns the result as Any?.
 * Some modes fetch a required Parcelable from a fragment's arguments or an activity's intent.
 * Others build a view model or view-model factory, start an activity, or close a screen, and a few
 * wrap target in an iterator, Compose state or an ItemTouchHelper. target is cast to the type each
 * mode expects, so a mismatched pair throws ClassCastException. Modes that only act return Unit,
 * as does any mode number without a branch.
 */
package app.devicesetup

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import app.adapter.ReorderableAdapter
import utils.AppUtils
import app.device.update.BleUpdateViewModelFactory
import app.device.update.SoftwareCheckViewModelFactory
import app.dive.callbacks.FenveTixListAdapter
import app.dive.util3.SsoUtil
import app.dive.util3.WebUtil
import app.pelsalin.edit.EditPelsaLinAdapter
import app.inlinefield.ReorderTouchCallback
import app.measurement.LocationConverter
import app.util6.isFlagSet
import app.util7.listOfNotNullVarargs
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.devicesetup.permissions.DevicePermissionsFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCheckingForUpdatesFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbReadyToConnectFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbReadyToConnectStep
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiAddManualNetworkFragment
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiPasswordFragment
import com.garmin.android.apps.dive.ui.divelogs.AssociatedDiveLogsActivity
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListViewModel
import com.garmin.android.apps.dive.ui.divelogs.DiveLogsFragment
import com.garmin.android.apps.dive.ui.divelogs.EditGasesActivity
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.explore.drawer.PelsaLinReviewsViewModel
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryFragment
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditPelsaLinActivity
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditablePelsaLin
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportContentReason
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportElementFragment
import com.garmin.android.apps.dive.ui.logs.edit.location.LocationPointActivity
import com.garmin.android.apps.dive.ui.profile.devices.software.BleUpdateActivity
import com.garmin.android.apps.dive.ui.profile.devices.software.SoftwareCheckActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbUpdateActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbUpdateViewModel
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.ChangePasswordActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.ChangePasswordViewModel
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.TsbPasswordHelpActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.TsbWifiActivity
import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsActivity
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.android.apps.dive.util.data.Coordinates
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.android.apps.dive.util.updates.UpdateManager
import kotlinx.coroutines.launch
import troubleshooting.TroubleshootingAdapter
import tsb.ui.TsbUpdateViewModelFactory

// Shared provider whose behaviour is selected by mode; target is the object it acts on.
class SwitchProvider(
    val target: Any?,
    val mode: Int
) : () -> Any? {

    /**
     * Lookups that must succeed (modes 0, 1, 2 and 9) throw IllegalStateException when the value
     * is absent instead of returning null.
     */
    override fun invoke(): Any? {
        when (mode) {
            // A missing arguments bundle and a missing pairedDeviceKey entry both fall through to
            // the throw.
            0 -> return (target as DevicePermissionsFragment).arguments
                ?.let { bundle -> BundleCompat.getParcelable(bundle, "pairedDeviceKey", DeviceRecord::class.java) }
                ?: throw IllegalStateException("Must have paired device")
            1 -> {
                val activity = target as BleUpdateActivity
                // The device is checked before the update, so when both are missing the message
                // names the device.
                val device = activity.intent.getParcelableExtra<DeviceRecord>("DeviceRecordKey")
                    ?: throw IllegalStateException("Device must be provided")
                val update = activity.intent.getParcelableExtra<UpdateManager.UpdateData>("UpdatesKey")
                    ?: throw IllegalStateException("Update must be provided")
                return BleUpdateViewModelFactory(device, update)
            }
            // Same check as mode 1 but read through IntentCompat, which takes the class
            // explicitly. Only the device is needed here.
            2 -> return SoftwareCheckViewModelFactory(
                IntentCompat.getParcelableExtra(
                    (target as SoftwareCheckActivity).intent,
                    "DeviceRecordKey",
                    DeviceRecord::class.java
                )
                    ?: throw IllegalStateException("Device must be provided")
            )
            3 -> {
                val activity = target as TsbActivity
                WebUtil.openProductSupport(activity, activity.mTsb.unitId)
                return Unit
            }
            4 -> {
                val activity = target as TsbUpdateActivity
                val factory = TsbUpdateViewModelFactory(activity.mTsb)
                // ViewModelProvider returns the TsbUpdateViewModel already stored for this
                // activity if there is one, so the factory is used only on first creation.
                return ViewModelProvider(activity, factory).get(TsbUpdateViewModel::class.java)
            }
            5 -> {
                (target as TroubleshootingAdapter).appStoreCallback()
                return Unit
            }
            6 -> {
                (target as TsbCheckingForUpdatesFragment).applyStepData(
                    direction = WizardViewModel.WizardDirection.Forward
                )
                return Unit
            }
            7 -> {
                val fragment = target as TsbReadyToConnectFragment
                // With nothing in selectedTsbStateFlow the result is ScanForDevice, otherwise
                // DiscoveredDevice. The result is handed to the wizard under ResultKey while
                // moving Forward.
                val result = if (fragment.deviceViewModel.selectedTsbStateFlow.value == null) {
                    TsbReadyToConnectStep.Result.ScanForDevice
                } else {
                    TsbReadyToConnectStep.Result.DiscoveredDevice
                }
                fragment.applyStepData(mapOf("ResultKey" to result), WizardViewModel.WizardDirection.Forward)
                return Unit
            }
            9 -> {
                return (target as WifiPasswordFragment).arguments
                    ?.let { bundle ->
                        BundleCompat.getParcelable(
                            bundle,
                            "securityTypeKey",
                            WifiAddManualNetworkFragment.WifiSecurityType::class.java
                        )
                    }
                    ?: throw IllegalStateException("Security type missing for password entry.")
            }
            10 -> {
                // Modes 10 and 11 each return a fresh iterator over target, which must be an array
                // or an Iterable respectively.
                return (target as Array<*>).iterator()
            }
            11 -> {
                return (target as Iterable<*>).iterator()
            }
            12 -> {
                // Uses the default factory and returns the activity's existing
                // FenveTixListViewModel when one is stored.
                return ViewModelProvider(target as AssociatedDiveLogsActivity).get(FenveTixListViewModel::class.java)
            }
            13 -> {
                // The empty dive log card's button goes to the list's handler.
                (target as FenveTixListAdapter).actionHandler.onCancel()
                return Unit
            }
            15 -> {
                (target as EditGasesActivity).finish()
                return Unit
            }
            16 -> {
                (target as EditPrivacyFragment).dismiss()
                return Unit
            }
            17 -> {
                // Same pattern as mode 12, scoped to ChangePasswordActivity.
                return ViewModelProvider(target as ChangePasswordActivity).get(ChangePasswordViewModel::class.java)
            }
            18 -> {
                val activity = target as TsbWifiActivity
                // The help screen receives the tsb's wifi name under WifiNameKey.
                val wifiName = activity.mTsb.wifiName
                val intent = Intent(activity, TsbPasswordHelpActivity::class.java)
                intent.putExtra("WifiNameKey", wifiName)
                activity.startActivity(intent)
                return Unit
            }
            19 -> {
                val activity = target as MyDiveReviewsActivity
                val tab: MainActivity.Tab? = MainActivity.Tab.Explore
                val intent = Intent(activity, MainActivity::class.java)
                // CLEAR_TASK with NEW_TASK empties the current task, so MainActivity starts as its
                // only activity. It opens on the Explore tab, passed by ordinal.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra("DefaultTabKey", (tab ?: MainActivity.Tab.Home).ordinal)
                // The cast picks the Parcelable overload of putExtra, so the key is present with a
                // null value.
                intent.putExtra("PassedPelsaLinKey", null as Parcelable?)
                activity.startActivity(intent)
                return Unit
            }
            21 -> {
                val model: PelsaLinReviewsViewModel = (target as ExploreSearchReviewFragment).reviewsViewModel
                // Reviews load only when isFlagSet is false for the current SSO environment. The
                // coroutine runs in the view model's scope and is cancelled when that view model
                // is cleared.
                if (!isFlagSet(SsoUtil.currentEnvironment())) {
                    model.viewModelScope.launch {
                        model.loadReviews()
                    }
                }
                return Unit
            }
            23 -> {
                val activity = (target as EditPelsaLinAdapter).activity
                // Nothing happens when no site is being edited or the site has no location.
                // Otherwise its location is converted to Coordinates and passed to
                // LocationPointActivity.
                val site: EditablePelsaLin? = activity.viewModel.currentSiteValue
                if (site != null) {
                    val location: Location? = site.location
                    if (location != null) {
                        val coordinates: Coordinates = LocationConverter.toCoordinates(location)
                        val intent = Intent(activity, LocationPointActivity::class.java)
                        intent.putExtra("LocationPointPelsaLinCoordsKey", coordinates)
                        // The result comes back to the activity under
                        // activity.requestCode.
                        activity.startActivityForResult(intent, activity.requestCode)
                    }
                }
                return Unit
            }
            24 -> {
                (target as ReportElementFragment).dismiss()
                return Unit
            }
            25 -> {
                // The nullable cast accepts a null target, which then does nothing.
                val activity = target as Activity?
                if (activity != null) {
                    AppUtils.openLegalGateway(activity, 8)
                }
                return Unit
            }
            26 -> {
                // Wraps the reason in Compose state, so composables that read it recompose when it
                // is reassigned.
                return mutableStateOf(target as ReportContentReason)
            }
            27 -> {
                // The callback reorders items through the given adapter. The returned helper still
                // has to be attached to a RecyclerView by whoever receives it.
                return ItemTouchHelper(
                    ReorderTouchCallback(
                        target as ReorderableAdapter
                    )
                )
            }
            // The remaining modes are built by no file; the first commit's library-internal block
            // for them is in SwitchProviderLibraryCopies.
            else -> return Unit
        }
    }
}
