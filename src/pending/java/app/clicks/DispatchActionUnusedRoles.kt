// Cases of DispatchAction that no file creates (case 10 only by EventRegistry, which nothing builds); kept out of the build (moved in session 8).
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
import app.dive.util3.AppLogger
import app.dive.util3.WebUtil
import app.dive.core.launchJob
import app.date.DateInterval
import app.time.toJodaLocalDate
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
import handlers.HandlerKey
import targets.HandlerTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.Instant
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class DispatchActionUnusedRoles(val caseIndex: Int, val firstArg: Any?, val secondArg: Any?) {
    fun invoke(): Any {
        when (caseIndex) {
            10 -> {
                val upgraded = firstArg as HandlerKey?
                val target = secondArg as HandlerTarget?

                return listOf(Pair(upgraded, target))
            }

            6 -> {
                val activity = firstArg as DeviceBackupDetailsActivity
                val viewModel = activity.deviceMigrationViewModel
                val device = secondArg as DeviceRecord
                val unitId = device.unitID
                val deviceBackupId = activity.backup.deviceBackupId
                // The restore runs on IO in the view model's scope, so the activity does not wait
                // for it.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.restoreDeviceBackup(unitId, deviceBackupId)
                }
                // The dialog is hidden right away, before the restore finishes.
                activity.restoreDialogVisible.value = false
            }

            5 -> {
                val body = firstArg as (ADAReorderMoveDirection) -> Unit
                val dir = secondArg as ADAReorderMoveDirection
                body(dir)
            }

            9 -> {
                val activity = firstArg as BadgeDetailsActivity

                // If a state exists and has no error, no new load starts. A finished result opens
                // the options action; a load still in progress does nothing.
                if (
                    activity.viewModel.repeatableState.value != null &&
                    activity.viewModel.repeatableState.value?.error == null
                ) {
                    if (activity.viewModel.repeatableState.value?.result != null) {
                        BadgeDetailsActivity.onOptionsItemSelected(activity)
                    }
                    return Unit
                }
                // This is set before the badge fields are checked, so it is set even when the
                // fetch is skipped.
                activity.viewModel.hasLoaded = true
                val badge = secondArg as DetailedBadgeDTO
                if (badge.userDisplayName != null && badge.badgeId != null) {
                    val model = activity.viewModel
                    val userDisplayName = badge.userDisplayName
                    val badgeId = badge.badgeId
                    val repeatableJob = model.repeatableJob
                    val repeatableState = model.repeatableState
                    // A running load is only replaced after it failed
                    if (repeatableJob != null && repeatableState.value?.error == null) {
                        return Unit
                    }
                    // The state is reset before the job starts, so a later call finds a state
                    // without an error and returns above instead of starting a second load.
                    repeatableState.value = AncsProtoHelper.createResponse(null, null, false, 31, repeatableState)
                    // The job is stored so the guard above can tell that a load is already
                    // running.
                    model.repeatableJob = model.viewModelScope.launchJob {
                        model.fetchRepeatableBadgeDetails(userDisplayName, badgeId)
                    }
                } else {
                    AppLogger.log("BadgeDetailsActivity", "Missing data needed to fetch badge repeatable details: ${badge.userDisplayName} ${badge.badgeId}", null)
                }
            }

            18 -> {
                val presentedTime = secondArg as MutableState<CompLocalTime>

                val eightAM: LocalTime = presentedTime.value.value
                val setTimeValue: (LocalTime) -> Unit = { presentedTime.value = CompLocalTime(it) }
                // The time of day becomes an instant on 1970-01-01 in UTC, so its hour and minute
                // stay the same. For example, 08:00 has millisOfDay 28,800,000, which gives
                // 1970-01-01T08:00Z.
                val presetTime = Instant.ofEpochMilli(eightAM.millisOfDay.toLong()).toDateTime(DateTimeZone.UTC)
                val listener = { selectedHour: Int, selectedMinute: Int ->
                    setTimeValue(eightAM.withHourOfDay(selectedHour).withMinuteOfHour(selectedMinute))
                }
                val context = firstArg as Context
                LimitedTimePickerDialog(context, presetTime, listener, DateFormat.is24HourFormat(context)).show()
            }

            23 -> {
                val selectedNetwork = secondArg as WifiSetup.ScannedAccessPoint
                val wizardData = mapOf(
                    "SelectedNetworkKey" to selectedNetwork
                )
                val fragment = firstArg as WifiScannedNetworksFragment
                fragment.navigateWizard(wizardData, WizardViewModel.WizardDirection.Forward)
            }

            25 -> {
                val fenveTixViewData = firstArg as ApneaDive?
                val newNotes = if (fenveTixViewData == null) {
                    val fragment = secondArg as EditNameAndNotesFragment
                    fragment.diveDetail?.privateNotes
                } else {
                    fenveTixViewData.notes
                }
                return mutableStateOf(newNotes)
            }

            // The readiness page refresh (case 29, which DatePageContent builds) stands in DispatchAction.
        }
        return Unit
    }
}
