// Roles of the merged DialogClickListener that no file creates: only kinds 1, 2, 7 and 10 are
// constructed (no DialogClickListener(N, ..) with the kinds below). Kept out of the build; the
// lines are as the first commit had them.
package app.devicescan.prereq

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.EditText
import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.TrackSelectionDialogBuilder
import androidx.media3.ui.TrackSelectionView
import animation.period.DeviceSyncWorker
import app.charclass.TimerState
import app.devicesetup.tsb.FailedConnectActions
import app.dialog2.PickerDialogContext
import app.handler.MultiRoleHandler
import app.common.util.AlertDialogBuilder
import app.dive.permissions.PermissionHost
import app.settings5.SettingsAttributeHandler
import app.sessionhistory.DeleteSessionsLauncher
import app.textreply.TextInputListener
import app.tsb.NetworkBinder
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.textResponses.TextInputDialogFragment
import com.garmin.android.apps.dive.devices.textResponses.TextReplyItem
import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponseActiveOptionsActivity
import com.garmin.android.apps.dive.devices.textResponses.compositeadapterdelegates.ListRowState
import com.garmin.android.apps.dive.network.tsb.dto.TsbFile
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TSBFailedToConnectFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbPrereqsFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbReadyToConnectFragment
import com.garmin.android.apps.dive.ui.more.developer.DevOnboardingStatusActivity
import com.garmin.android.apps.dive.ui.more.developer.DeveloperActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.sessionHistory.TsbSessionHistoryActivity
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import com.garmin.ui.pickers.tenths.TenthsPickerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pairing.SettingsHelper

class DialogClickListenerUnusedRoles(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // These locals are shared by several branches below.
        var selectedKey = ""
        var position = 0
        var ssid: String? = null
        when (kind) {
            3 -> {
                (first as TsbPrereqsFragment).permissionRequested = false
                val context = (second as AlertDialogBuilder).context
                val intent = Intent()
                // Opens this app's details page in system settings.
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
                return
            }
            5 -> {
                val menuId = TsbSessionHistoryActivity.selectMenuId
                val activity = first as TsbSessionHistoryActivity
                activity.setComposeVisible(true)
                val iterable = second as List<*>
                val tsbFiles = ArrayList<Any>()
                // position tracks the list index. Example: selectedIds {0, 2} over three files
                // picks the first and the third.
                for (tsbFile1 in iterable) {
                    val next = position + 1
                    val file = tsbFile1 as TsbFile
                    val adapter = activity.adapter
                    if (adapter.selectedIds.contains(position)) {
                        tsbFiles.add(file)
                    }
                    position = next
                }
                val model = activity.viewModel
                val adapter = activity.adapter
                val selectedIds = adapter.selectedIds.toList()
                // Deletion runs on Dispatchers.Default in the view model's scope, so it is
                // cancelled when the view model is cleared.
                model.viewModelScope.launch(Dispatchers.Default, block = DeleteSessionsLauncher(tsbFiles, model, selectedIds, null))
                return
            }
            8 -> {
                val view = second as TrackSelectionView
                TrackSelectionDialogBuilder.b(first as TrackSelectionDialogBuilder, view, dialog, which)
                return
            }
            9 -> {
                // getOrNull skips a which outside the list, such as a negative button index.
                val device = (first as List<DeviceRecord>).getOrNull(which)
                if (device != null) {
                    val startFlags = DevOnboardingStatusActivity.startFlags
                    val unitID = device.unitID
                    val activity = second as DeveloperActivity
                    val intent = Intent(activity, DevOnboardingStatusActivity::class.java)
                    intent.putExtra("deviceId", unitID)
                    activity.startActivity(intent)
                }
                return
            }
            11 -> {
                val timerState = first as TimerState
                val timerDialogListener = second as (Int) -> Any?
                val scheduledWorkoutHoursPicker = (timerState.binding as SettingsHelper).second
                val scheduledWorkoutMinutesPicker = (timerState.binding as SettingsHelper).third
                val scheduledWorkoutSecondsPicker = (timerState.binding as SettingsHelper).fourth
                // Example: 1 h, 30 min and 15 s give 3600 + 1800 + 15 = 5415 seconds.
                val totalSeconds = (scheduledWorkoutHoursPicker as NumberPicker).value * 3600 +
                                   (scheduledWorkoutMinutesPicker as NumberPicker).value * 60 +
                                   (scheduledWorkoutSecondsPicker as NumberPicker).value
                timerDialogListener.invoke(totalSeconds)
                dialog.dismiss()
                return
            }
            else -> return
        }
    }
}
