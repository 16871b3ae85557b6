// Roles of the merged SwitchProvider that no file creates: only modes 1, 3, 5, 6, 7, 13, 16, 17, 21
// and 23 are constructed (no SwitchProvider(.., N) with the modes below). Kept out of the build;
// the lines are as the first commit had them.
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
import app.state.StateHolder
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

class SwitchProviderUnusedRoles(
    val target: Any?,
    val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            8 -> {
                // This returns the value held at call time, not the state object, so later changes
                // are not seen by the caller.
                return (target as StateHolder).host.lazyState.value
            }
            14 -> {
                val fragment = target as DiveLogsFragment
                // Null sections are dropped. With both present the list has 2 entries; with one
                // missing it has 1.
                return listOfNotNullVarargs(fragment.firstSection(), fragment.secondSection())
            }
            20 -> {
                val fragment = target as ExploreSearchGalleryFragment
                fragment.searchViewModel.reload()
                fragment.searchViewModel.setLoading(false)
                return Unit
            }
            22 -> {
                EditPelsaLinActivity.invokeSuperOnBackPressed(target as EditPelsaLinActivity)
                return Unit
            }
            else -> return Unit
        }
    }
}
