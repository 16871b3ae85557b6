// Kinds of ComposeLambda that no file creates; kept out of the build.
package app.ui.lambda2

import keys.ItemKey
import keys.Item
import actions.ActionLambda
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.core.widget.NestedScrollView
import callbacks.CallbackLambda
import captures.CaptureLambda
import com.garmin.android.ancs.ComposeButtons
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gc.dto.SocialProfileDto
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.ApneaDiveView
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.FieldLambda
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.ui.common.compose.components.ErrorView
import com.garmin.android.apps.dive.ui.common.compose.components.ExpandableCard
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDeviceInfo
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.DeviceBackUpFragment
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportElementFragment
import com.garmin.android.apps.dive.ui.gear.detail.GearDetailActivity
import com.garmin.android.apps.dive.ui.logs.details.FenveTixItem
import com.garmin.android.apps.dive.ui.logs.details.FenveTixListener
import com.garmin.android.apps.dive.ui.logs.details.PhotoShareButtonsContent
import com.garmin.android.apps.dive.ui.logs.details.SelectCertsActivity
import com.garmin.android.apps.dive.ui.logs.details.TaggedPelsaLinContent
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixScrollListener
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.ToggleLambda
import com.garmin.android.apps.dive.ui.logs.stats.gas.GasStatsActivity
import com.garmin.android.apps.dive.ui.logs.stats.gas.GasStatsDataRow
import com.garmin.android.apps.dive.ui.onboarding.SetFullNameActivity
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupDetailsActivity
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity
import com.garmin.android.apps.dive.ui.profile.certifications.edit.qr.FullScreenQrCodeScannerActivity
import com.garmin.android.apps.dive.ui.profile.devices.NonPairedDeviceActivity
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel
import drag.DragHandler
import geardetail.GearDetailState
import handlers.ClickHandler
import headers.HeaderButton
import listeners.FragmentListener
import passcode.DevicePasscodeContent
import reports.ReportElementList
import app.dive.util3.ServerResponse as Resource
import rows.DraggableRow
import rows.DraggableRowContent
import scanner.ScannerContent
import scanner.ScannerController
import search.SearchItem
import sections.ContentLambda
import app.ui.gasstats.GasStatsContent
import theme.AppTheme
import updates.GearUpdateLambda

class ComposeLambdaUnusedRoles(private val branch: Int, private val capturedA: Any?, private val capturedB: Any?) {
    @Composable fun composableBody() {
        when (branch) {
            0 -> {
                val profile = capturedA as SocialProfileDto
                // rememberSaveable calls its initializer only when nothing was restored, so after
                // recreation the restored name wins even if profile has changed.
                val fullName = rememberSaveable(init = remember(profile) { CaptureLambda(profile, 7) })
                // The nullable cast lets a state with no value yet pass through as null.
                val updateState = ProfileSync.state.collectAsState().value as Resource<*>?
                val stateAction = remember(fullName) { StateLambda(fullName, 4) }
                val activity = capturedB as SetFullNameActivity
                val activityAction = remember(activity) { CaptureLambda(activity, 8) }
                activity.SetFullNameContent(fullName, updateState, stateAction, activityAction)
            }
            1 -> {
                val text = stringResource(R.string.button_rename)
                val composer = currentComposer
                // the replace group started here is ended by dialogButton
                composer.startReplaceGroup(727583452)
                val activity = capturedA as DeviceBackupDetailsActivity
                val activityChanged = composer.changedInstance(activity)
                val record = capturedB as DeviceRecord
                val changed = activityChanged or composer.changedInstance(record)
                // Composer.Empty marks a slot with nothing stored yet; otherwise the stored
                // callback is reused until activity or record is a different instance, so
                // dialogButton sees a stable callback.
                var onConfirm = composer.rememberedValue()
                if (changed || onConfirm === Composer.Empty) {
                    onConfirm = ActionLambda(6, activity, record)
                    composer.updateRememberedValue(onConfirm)
                }
                ComposeButtons.dialogButton(composer, text, onConfirm as () -> Unit, composer, 0)
            }
            2 -> {
                val text = stringResource(R.string.button_delete)
                val composer = currentComposer
                // the replace group started here is ended by dialogButton
                composer.startReplaceGroup(1558970779)
                val activity = capturedA as DeviceBackupListActivity
                val changed = composer.changedInstance(activity)
                var onConfirm = composer.rememberedValue()
                if (changed || onConfirm === Composer.Empty) {
                    // Only the activity is a key here, so capturedB is read just when the callback
                    // is rebuilt.
                    val state = capturedB as MutableState<*>
                    onConfirm = ActionLambda(7, state, activity)
                    composer.updateRememberedValue(onConfirm)
                }
                ComposeButtons.dialogButton(composer, text, onConfirm as () -> Unit, composer, 0)
            }
            3 -> {
                val row = capturedA as DraggableRow
                val dragHandler = capturedB as DragHandler
                AppTheme(
                    content = rememberComposableLambda(1676077337, true, DraggableRowContent(row, dragHandler))
                        as @Composable () -> Unit
                )
            }
            4 -> {
                val activity = capturedA as FullScreenQrCodeScannerActivity
                val scanState = activity.scanResult.collectAsState()
                // Reading the state value during composition makes this branch recompose whenever
                // scanResult changes.
                val noResult = scanState.value == null
                val controller = capturedB as ScannerController
                AppTheme(
                    true,
                    rememberComposableLambda(164374353, true, ScannerContent(controller, scanState, noResult, activity))
                        as @Composable () -> Unit
                )
            }
            5 -> {
                ErrorView(capturedA as String, capturedB as String)
            }
            6 -> {
                val onClick = capturedB as () -> Unit
                HeaderButton(capturedA as SearchItem, onClick)
            }
            7 -> {
                val fragment = capturedA as ReportElementFragment
                // There is no key, so the reasons are computed once per composition lifetime and
                // not refreshed for a different fragment.
                val reasons = remember { fragment.reportReasons() }
                val selectedReason = fragment.reportViewModel().selectedReason
                val onSelect = remember(fragment) { FragmentListener(fragment, 6) }
                val onSubmit = remember(fragment) { ClickHandler(fragment, 24) }
                val activity = capturedB as Activity
                val onClose = remember(activity) { ClickHandler(activity, 25) }
                ReportElementList(reasons, selectedReason, onSelect, onSubmit, onClose, fragment.submitLabel())
                fragment.ReportDialogs()
                // This runs on every composition of this branch, after the dialogs are emitted.
                fragment.syncState()
            }
            11 -> {
                val fragment = capturedA as DeviceBackUpFragment
                // A null value from deviceInfo is passed on as is.
                val deviceInfo = fragment.deviceInfo.value as DisplayedDeviceInfo?
                fragment.BackupContent(capturedB as List<*>, deviceInfo)
            }
            13 -> {
                val listener = capturedA as FenveTixListener
                val item = capturedB as FenveTixItem
                AppTheme(
                    content = rememberComposableLambda(1087700115, true, PhotoShareButtonsContent(listener, item))
                        as @Composable () -> Unit
                )
            }
            14 -> {
                val item = capturedA as FenveTixItem
                val listener = capturedB as FenveTixListener
                AppTheme(
                    content = rememberComposableLambda(62812720, true, TaggedPelsaLinContent(listener, item))
                        as @Composable () -> Unit
                )
            }
            15 -> {
                val activity = capturedA as SelectCertsActivity
                val certs = activity.certsViewModel().certsState.collectAsState().value as Resource<*>?
                val selectedCertIds = activity.mSelectedCertIds
                val context = capturedB as Context
                val onDone = remember(activity, context) { CallbackLambda(27, activity, context) }
                activity.CertSelection(selectedCertIds, certs, onDone)
            }
            16 -> {
                // The cast to Boolean throws if the state holds null, so capturedB must always
                // hold a Boolean.
                val expanded = (capturedB as MutableState<*>).value as Boolean
                ApneaDiveView(capturedA as ApneaDive, false, expanded)
            }
            17 -> {
                // The scrolled flag survives recreation; its initializer runs only when nothing
                // was restored.
                val scrolled = rememberSaveable(init = remember { FieldLambda(24) })
                val activity = capturedA as MiniFenveTixActivity
                val binding = activity.mBinding
                // The listener is keyed on activity and scrolled, and setting it again on each
                // recomposition installs the same remembered instance.
                val scrollListener: View.OnScrollChangeListener =
                    remember(activity, scrolled) { MiniFenveTixScrollListener(activity, scrolled) }
                (binding.scrollView as NestedScrollView).setOnScrollChangeListener(scrollListener)
                val dive = capturedB as ApneaDive
                AppTheme(
                    content = rememberComposableLambda(-1652950072, true, ComposeLambda(16, dive, scrolled))
                        as @Composable () -> Unit
                )
            }
            18 -> {
                val record = capturedB as DeviceRecord
                (capturedA as NonPairedDeviceActivity).DeviceContent(record)
            }
            20 -> {
                val activity = capturedA as GearDetailActivity
                val result = activity.gearViewModel().gearState.collectAsState().value as Resource<*>?
                val gear = result?.data as Gear?
                val gearSummary = activity.mGearSummary
                val detailState = GearDetailState(gear, gearSummary)
                val bundle = capturedB as Bundle?
                activity.GearDetailContent(
                    detailState,
                    bundle?.getInt("CarouselPositionKey"),
                    GearUpdateLambda(10, gear, activity)
                )
            }
            21 -> {
                val expandedState = capturedA as MutableState<Boolean>
                val expanded = expandedState.value
                // The toggle callback is rebuilt only when a different state object is passed in.
                val onToggle = remember(expandedState) { ToggleLambda(expandedState, 3) }
                val onSelect = capturedB as (Any?) -> Unit
                ExpandableCard(
                    expanded,
                    onToggle,
                    content = rememberComposableLambda(815203262, true, ContentLambda(10, expandedState, onSelect))
                        as @Composable () -> Unit
                )
            }
            23 -> {
                val onComplete = capturedB as (Any?) -> Unit
                DevicePasscodeContent(capturedA as DevicePasscodeViewModel, onComplete)
            }
            else -> {
                // The else branch is reached for branch 24 and any other unlisted value; branch 8
                // never gets here because invoke handles it first.
                val type = capturedA as DiveType
                val rows = ArrayList<GasStatsDataRow>()
                rows.addAll(GasStatsDataRow.allRows().toTypedArray())
                // GasMode is kept only for CCR dives. For any other type the list is one row
                // shorter, or unchanged if allRows has no GasMode.
                if (type != DiveType.CCR) {
                    rows.remove(GasStatsDataRow.GasMode)
                }
                val activity = capturedB as GasStatsActivity
                AppTheme(
                    content = rememberComposableLambda(-1402371255, true, GasStatsContent(rows, activity))
                        as @Composable () -> Unit
                )
            }
        }

    }

    fun invoke(p1: Any?, p2: Any?): Any? = when (branch) {
        // true only when both arguments equal the captured pair
        8 -> {
            // Two nulls compare equal, so a null pair matches null captures.
            val first = p1 as Item?
            val second = p2 as Item?
            first == capturedA as ItemKey? && second == capturedB as ItemKey?
        }
        else -> throw IllegalArgumentException("kind")
    }
}
