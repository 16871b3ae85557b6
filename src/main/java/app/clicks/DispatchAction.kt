/*
 * Runs one of many small UI actions, chosen by an integer index, as a single no-argument callable
 * that can be handed to any place expecting a `() -> Any`. The two untyped arguments carry
 * whatever that action needs, and each branch casts them to its own types, so an index and its
 * arguments must be built together. Actions cover list rows, permission requests, consent links,
 * Compose state toggles, sleep-schedule editing, Wi-Fi help dialogs, explore headers and readiness
 * reloads. Nothing is kept between calls apart from the state objects that callers pass in.
 */
package app.clicks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.CommonHelpers
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.certifications.DiverCertification
import com.garmin.android.apps.dive.ui.common.InteractionStream
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.compose.data.CompLocalTime
import com.garmin.android.apps.dive.ui.common.recyclerview.ADAReorderMoveDirection
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectGenderFragment
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.EditSleepScheduleSheetFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TSBFailedToConnectFragment
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCheckingForUpdatesFragment
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiScannedNetworksFragment
import com.garmin.android.apps.dive.ui.divelogs.EditNameAndNotesFragment
import com.garmin.android.apps.dive.ui.explore.drawer.EventType
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchOverviewFragment
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditPelsaLinActivity
import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditablePelsaLin
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupDetailsActivity
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.transmitters.ManageTransmittersActivity
import com.garmin.android.apps.dive.ui.profile.readiness.ReadinessDetailsActivity
import com.garmin.android.apps.dive.ui.tsb.help.S1ConnectionHelpFragment
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager
import com.garmin.android.apps.dive.util.permissions.AndroidPermission
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.wifisettings.ui.UpdatePasswordActivity
import com.garmin.proto.generated.WifiSetup
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import explore.drawer.compose.SearchDetailCallbacks
import app.dive.util.CommonUtils
import app.sleep.schedule.SleepWindowUtils
import app.dive.util3.AppLogger
import app.dive.util3.WebUtil
import app.date.DateInterval
import app.datetime.toJodaLocalDate
import app.explore.model.PelsaLin
import app.message.DeviceSettingsResponse
import app.ui.components.ChipData
import app.dive.lambdas.AppBroadcastReceiver
import app.readiness.DailyReadinessReceiver
import app.readiness.DailyReadinessSource
import app.transmitters.TransmitterDelegate
import analytics.AnalyticEvent
import pridavex.AddableViewHolder
import pridavex.DiveAddableItem
import picker.LimitedTimePickerDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.Instant
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * caseIndex picks the branch. firstArg and secondArg are cast only inside that branch, so an
 * argument of the wrong type, or null where a non-null type is expected, fails with an exception
 * when the action is invoked rather than when it is built.
 */
public class DispatchAction(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : () -> Any {
    /**
     * Most cases return Unit. Cases 4, 14 and 20 return a value. The cases that no file creates
     * (5, 6, 9, 18, 23, 25 and any index outside 0..28), and case 10, which only the
     * never-built EventRegistry creates, stand in DispatchActionUnusedRoles.
     */
    override operator fun invoke(): Any {
        // There is no else branch, so an index that matches no case does nothing and falls through
        // to return Unit.
        when (caseIndex) {
            0 -> {
                val rowViewHolder = firstArg as GenericViewHolder

                // adapterPosition is negative once the holder is no longer bound, and a negative
                // index must not reach setSelection, which removes the row.
                if (rowViewHolder.adapterPosition >= 0) {
                    // The adapter is cast only inside the guard, so an unbound holder never
                    // touches secondArg.
                    val multiInLineEditAdapter = secondArg as MultiInLineEditAdapter
                    multiInLineEditAdapter.setSelection(rowViewHolder.adapterPosition)
                }
            }

            1 -> {
                val genericViewHolder = firstArg as GenericViewHolder
                val deviceRecord = secondArg as DeviceRecord

                // The support page is keyed by the device's unitID and opened with the row view's
                // own context.
                WebUtil.openProductSupport(genericViewHolder.itemView.context, deviceRecord.unitID)
            }

            2 -> {
                val permissions = firstArg as List<AndroidPermission>
                val launcher = secondArg as ActivityResultLauncher<Array<String>>

                // The shared timestamp is set before the system dialog opens, so it records the
                // attempt whether or not anything is granted.
                CommonUtils.lastRequestTimeMillis = System.currentTimeMillis()

                // Each permission maps to its manifest name in list order. Two permissions give a
                // two-element string array.
                launcher.launch(permissions.map { it.permissionManifestName }.toTypedArray())
            }

            3 -> {
                val termsDTO = firstArg as ConsentTextDTO

                // Only the first consent link is opened. Null or empty links, or a null url, do
                // nothing, and secondArg is then never cast.
                termsDTO.consentLinks?.firstOrNull()?.url?.let {
                    val viewHolder = secondArg as GenericViewHolder
                    WebUtil.openUrl(viewHolder.itemView.context, it)
                }
            }

            4 -> {
                val passwordState = secondArg as MutableState<String?>
                val password = passwordState.value
                firstArg as UpdatePasswordActivity
                // The result is true only for a non-empty password. Both null and "" give false.
                return !password.isNullOrEmpty()
            }

            7 -> {
                val deviceBackupDTOToRequest = firstArg as MutableState<UserDeviceBackupDTO?>

                // The backup is requested only when a DTO is pending.
                deviceBackupDTOToRequest.value?.let { dto ->
                    val activity = secondArg as DeviceBackupListActivity
                    activity.deviceMigrationViewModel.requestBackup(dto)
                }
                // The state is cleared on both paths, so one pending value leads to at most one
                // backup request.
                deviceBackupDTOToRequest.value = null
            }

            8 -> {
                val viewHolder = firstArg as AddableViewHolder
                val diveAddableItem = secondArg as DiveAddableItem

                viewHolder.onItemClick(diveAddableItem)
            }

            11 -> {
                val fragment = firstArg as SettingsDeviceFragment
                val response = secondArg as DeviceSettingsResponse

                // The validation flags are handed over before they are reset below.
                fragment.handleSettingsValidation(response.isInvalidate, response.shouldExitInstantiation)

                // Resetting the message and both flags means a second run with the same response
                // object passes false, false.
                response.informationMessage = null
                response.isInvalidate = false
                response.shouldExitInstantiation = false
            }

            12 -> {
                val selectedGender = firstArg as MutableState<SelectGenderFragment.Gender?>
                val gender = secondArg as SelectGenderFragment.Gender
                // This is a toggle. With Male selected, tapping Male clears the selection, while
                // tapping Female selects Female.
                if (selectedGender.value == gender) {
                    selectedGender.value = null
                } else {
                    selectedGender.value = gender
                }
            }

            13 -> {
                val focusManager = firstArg as FocusManager
                val showError = secondArg as MutableState<Any?>
                // Focus is cleared first, then the error state is reset to null.
                focusManager.clearFocus()
                showError.value = null
            }

            14 -> {
                val certification = firstArg as DiverCertification?
                val defaultDiverName = secondArg as String?
                return mutableStateOf(certification?.diverName ?: defaultDiverName)
            }

            15 -> {
                val a = firstArg as () -> Unit
                val b = secondArg as () -> Unit

                // Runs the two callbacks in order, a before b.
                a()
                b()
            }

            16 -> {
                val chip = firstArg as ChipData
                // A disabled chip ignores the click, and secondArg is then never cast.
                if (chip.enabled) {
                    val selected = chip.selected
                    val onClick = secondArg as (Boolean?) -> Unit
                    // The callback receives the chip's current selected value, not a toggled one.
                    onClick(selected)
                }
            }

            17 -> {
                val fragment = firstArg as EditSleepScheduleSheetFragment

                val editedWindow = fragment.buildEditedWindow()
                val windows = fragment.windowsLazy
                val newWindows = windows.windowList.toMutableList()
                // The index of the window being edited is found while it is still in the list.
                val originalIndex = newWindows.indexOfFirst { it.id == fragment.windowLazy.id }
                // The edited window's days are removed from every window, including the original,
                // which is replaced next. Example: A{Mon,Tue} edited to {Tue,Wed} with B{Wed}
                // gives A{Mon}, B{}.
                newWindows.forEachIndexed { index, window ->
                    newWindows[index] = window.copy(days = window.days - editedWindow.days)
                }

                // The replacement must happen before removeAll, which shifts indexes. In the
                // example the list becomes [{Tue,Wed}, B{}], and then B is dropped.
                newWindows[originalIndex] = editedWindow
                // Drop windows that were left without any days.
                newWindows.removeAll { it.days.isEmpty() }

                val updatedWindows = windows.copy(windowList = newWindows)
                // The result is regrouped through SleepWindowUtils.groupSleepWindows before the
                // overlap check.
                val mergedWindows = updatedWindows.copy(windowList = SleepWindowUtils.groupSleepWindows(updatedWindows.windowList))

                // When an overlap is found, the error flag is raised and the sheet stays open.
                // Otherwise the merged schedule is posted as a fragment result and the sheet is
                // dismissed.
                if (SleepWindowUtils.overlapsOtherSleepWindows(fragment.buildEditedWindow(), mergedWindows.windowList)) {
                    val inputValidError = secondArg as MutableState<Boolean>
                    inputValidError.value = true
                } else {
                    val bundle = Bundle()
                    // These bundle and request keys must match the ones the listener for this
                    // fragment result reads.
                    bundle.putParcelable("mAllWindowsKey", mergedWindows)
                    fragment.setFragmentResult("EditSleepScheduleSheetFragment", bundle)
                    fragment.dismiss()
                }
            }

            19 -> {
                val appContext = firstArg as Context
                val appBroadcastReceiver = secondArg as AppBroadcastReceiver

                // Android throws IllegalArgumentException if this receiver is not registered on
                // the given context.
                appContext.unregisterReceiver(appBroadcastReceiver)
            }

            20 -> {
                val source = firstArg as DailyReadinessSource
                val date = secondArg as LocalDate

                // Builds a new receiver for the given source and date each time.
                return DailyReadinessReceiver(source, date)
            }

            21 -> {
                val lastWifiConnected = firstArg as String?

                val helpFragment = S1ConnectionHelpFragment()
                val args = Bundle().apply {
                    // The last connected Wi-Fi name may be null. LastConnectedKey is always set to
                    // null.
                    putSerializable("WifiNameKey", lastWifiConnected)
                    putSerializable("LastConnectedKey", null)
                }
                helpFragment.arguments = args

                val fragment = secondArg as TSBFailedToConnectFragment
                // The help sheet is shown through the failed fragment's parent manager, under a
                // fixed tag.
                helpFragment.show(fragment.parentFragmentManager, "S1ConnectionHelpFragment")
            }

            22 -> {
                val fragment = firstArg as TsbCheckingForUpdatesFragment
                val requireContext = secondArg as Context

                // The context comes from the caller rather than from the fragment.
                fragment.checkingForUpdatesViewModel.checkForUpdates(requireContext)
            }

            24 -> {
                val delegate = firstArg as TransmitterDelegate
                // The delegate's interaction handler must be this activity, or the cast throws.
                val activity = delegate.interactionHandler as ManageTransmittersActivity
                val interactionStream = secondArg as InteractionStream

                // The field being edited is kept so the activity can clear its focus later.
                activity.inlineTextField = interactionStream
            }

            26 -> {
                // The analytics event is logged before any argument is cast.
                CommonHelpers.logAnalyticsEvent(AnalyticEvent(EventType.SuggestAnEdit.getPressEventName()), AnalyticsManager.Destination.Firebase)

                val pelsaLin = secondArg as PelsaLin
                // The place's fields are copied into an editable value. Tags are copied into a new
                // list via toList.
                val editablePelsaLin2 = EditablePelsaLin(
                    pelsaLin.uuid,
                    pelsaLin.name,
                    pelsaLin.altNames,
                    pelsaLin.location,
                    pelsaLin.tags.toList(),
                    pelsaLin.experienceLevels
                )
                val appContext = firstArg as Context
                val intent = Intent(appContext, EditPelsaLinActivity::class.java)
                intent.putExtra("pelsaLinKey", editablePelsaLin2)
                // The editor is started from the supplied context, with the editable copy under
                // "pelsaLinKey".
                appContext.startActivity(intent)
            }

            27 -> {
                val fragment = firstArg as ExploreSearchOverviewFragment

                // Parent detail fragment first, otherwise the hosting activity
                val headerHeightState: SearchDetailCallbacks? = fragment.parentFragment as? SearchDetailCallbacks
                    ?: fragment.activity as? SearchDetailCallbacks
                if (headerHeightState != null) {
                    val offsetState = secondArg as State<Int>
                    // A non-zero offset sends selectedPosition and zero sends 0. If neither the
                    // parent nor the activity implements the callbacks, nothing happens and
                    // secondArg is never cast.
                    headerHeightState.setHeaderHeight(if (offsetState.value != 0) fragment.selectedPosition else 0)
                }
            }

            28 -> {
                val fragment = firstArg as ExploreSearchReviewFragment

                // Parent detail fragment first, otherwise the hosting activity
                val headerHeightState: SearchDetailCallbacks? = fragment.parentSearchDetailFragment
                    ?: fragment.activity as? SearchDetailCallbacks
                if (headerHeightState != null) {
                    val offsetState = secondArg as State<Int>
                    // Same rule with sortIndex: an offset of 5 sends sortIndex, and an offset of 0
                    // sends 0.
                    headerHeightState.setHeaderHeight(if (offsetState.value != 0) fragment.sortIndex else 0)
                }
            }

            29 -> {
                val dateInterval = secondArg as DateInterval
                // Only the end date of the interval selects the cached day.
                val selectedLocalDate = dateInterval.end.toJodaLocalDate()
                // A date missing from the cache yields null, so no jobs are relaunched.
                val activity = firstArg as ReadinessDetailsActivity
                (activity.viewModel.cache[selectedLocalDate] as DailyReadinessSource?)?.relaunchJobs()
            }
        }
        // Every branch without an early return, and any unmatched index, ends here with Unit.
        return Unit
    }
}
