/*
 * Packs several UI callbacks into one no-argument function object. The untyped slots target, extra
 * and payload are cast as caseIndex requires, and invoke runs the matching branch. The branches
 * start activities, flip Compose MutableState flags, build the average-depth brick, handle
 * passcode banner actions, and edit apnea intervals and pool length. Others launch device setup,
 * open gear dive logs and toggle the buddy and video headers in the edit adapter. A slot holding
 * the wrong type fails only when invoke casts it. Branch 3 returns a BrickConfig and the rest
 * return Unit.
 */
package com.garmin.android.apps.dive.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.state.ToggleableState
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.network.gcs.dto.activity.FreeDiveTypeUtil
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import com.garmin.android.apps.dive.ui.common.DiveStats
import com.garmin.android.apps.dive.ui.common.DiverStatusIconView
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.common.compose.components.SimpleSelectSheetItem
import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditRow
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupActivity
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupCategory
import com.garmin.android.apps.dive.ui.devicesetup.scanning.BlePairDeepLinkHandler.DeepLinkDevice
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupActivity
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupCategory
import com.garmin.android.apps.dive.ui.gear.detail.GearDetailActivity
import com.garmin.android.apps.dive.ui.home.NewsFeedAdapter.PasscodeDeviceBanner.BannerAction
import com.garmin.android.apps.dive.ui.home.BannerData
import com.garmin.android.apps.dive.ui.home.BrickConfig
import com.garmin.android.apps.dive.ui.home.HomeChartIconContent
import com.garmin.android.apps.dive.ui.home.NewsFeedAdapter
import com.garmin.android.apps.dive.ui.logs.chart.HRZonesHelpContainerActivity
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixGroup
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditIntervalsActivity
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.IntervalRow
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.PoolSizeLengthEditorActivity
import com.garmin.android.apps.dive.ui.profile.devices.NonPairedDeviceActivity
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import com.garmin.android.apps.dive.video.VideoMetadata
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.ui.ConsentViewModel
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import app.gear.detail.GearData
import intents.createPasscodeIntent
import app.fenvetix.edit.BuddyVideoViewHolder
import app.fenvetix.edit.EditFenveTixAdapter
import app.dive.helpers.ActionDispatcher
import app.passcode4.DevicePasscodeManager
import app.measurement.UnitMeasurement
import app.passcode2.DevicePasscodeSource
import passcodemodel.DevicePasscodeFlow
import app.settingsedit.EditTextTransform
import views.ViewVisibility

/**
 * The three slots have no fixed meaning of their own; caseIndex decides what each must hold. A
 * mismatched value is not caught at construction but throws ClassCastException inside invoke.
 */
class DispatchLambda(val target: Any?, val extra: Any?, val payload: Any?, val caseIndex: Int) :
    Function0<Any> {

    /**
     * Indices without a branch, such as 12 or 13, reach the else arm and throw
     * IllegalArgumentException.
     */
    override fun invoke(): Any {
                when (caseIndex) {
                    0 -> {
                        // Here target must be a nullable Int, extra the activity and payload the
                        // intent; all three are forwarded to startActivityCompat as they are.
                        BaseActivity.startActivityCompat(target as Int?, extra as BaseActivity, payload as Intent)
                    }
                    1 -> {
                        // Only a Boolean true in target opens the state in extra; false, null or
                        // any other value runs the payload callback instead.
                        if (target == true) {
                            (extra as MutableState<Boolean?>).value = true
                        } else {
                            (payload as Function0<*>).invoke()
                        }
                    }
                    // The flag in target is cleared and the toggle in extra forced to On before
                    // the callback is told true, so both states already hold their new values when
                    // the callback runs.
                    2 -> {
                        (target as MutableState<Boolean?>).value = false
                        (extra as MutableState<ToggleableState?>).value = ToggleableState.On
                        (payload as Function1<Boolean?, Unit?>).invoke(true)
                    }
                    3 -> {
                        val stats = target as DiveStats
        // The chart icon needs both a depth chart and a click callback in extra; a null callback
        // hides the icon even when a chart exists.
        val isVisible: Boolean = stats.hasDepthChart && extra as Function0<*>? != null
        val context: Context = payload as Context
        val depthValue: String?
        val mAvgDepth: Float? = stats.avgDepth
        // A null average depth shows the empty-stats text instead of a number, while label and
        // unit are still filled in.
        if (mAvgDepth != null) {
            // The stored average is taken as metric and converted to the user's preferred system
            // before it is formatted.
            val unitMeasurement = UnitMeasurement(mAvgDepth, MeasurementSystem.Metric, 0).toPreferredSystem()
            depthValue = unitMeasurement.formatValue(context)
        } else {
            depthValue = context.getString(R.string.text_stats_empty)
        }
        val label: String? = context.getString(R.string.average_depth)
        // The depth label follows the preferred system, as the converted value does.
        val unit: String? = Measurements.Unit.Depth.getLabel(context)
        val icon: (@Composable RowScope.() -> Unit)? = if (isVisible) HomeChartIconContent.content else null
        // Gated by the same isVisible as the icon, so the brick never gets a click callback
        // without an icon, nor an icon without one.
        val iconCallback: (() -> Unit)? = if (isVisible) extra as () -> Unit else null
        // This branch returns early; every other branch ends at the shared return Unit.
        return BrickConfig(depthValue, label, unit, icon, iconCallback)
                    }
                    4 -> {
                        // Manage opens the state in extra and Reset the state in payload; any
                        // other action leaves both unchanged.
                        when ((target as BannerData).action) {
        BannerAction.Manage -> (extra as MutableState<Boolean?>).value = true
        BannerAction.Reset -> (payload as MutableState<Boolean?>).value = true
    }
                    }
                    5 -> {
                        (payload as MutableState<Boolean?>).value = false
            // After payload's flag is cleared, a change-passcode intent is built for the banner
            // device's unit id with the device-settings source and started from the adapter's home
            // fragment; requireContext throws if that fragment is not attached.
            val newsFeedAdapter: NewsFeedAdapter = target as NewsFeedAdapter
            val bannerData: BannerData = extra as BannerData
            val passcodeIntent: Intent = createPasscodeIntent(
                newsFeedAdapter.homeFragment.requireContext(),
                bannerData.device.unitId,
                DevicePasscodeFlow.CHANGE_PASSCODE,
                DevicePasscodeSource.DEVICE_SETTINGS,
            )
            newsFeedAdapter.homeFragment.startActivity(passcodeIntent)
                    }
                    // Runs the target callback, then clears the state in payload and asks
                    // DevicePasscodeManager to refresh the passcode status of the banner's device.
                    6 -> {
                        (target as Function0<*>).invoke()
            (payload as MutableState<Boolean?>).value = false
            DevicePasscodeManager.refreshPasscodeStatus((extra as BannerData).device)
                    }
                    7 -> {
                        // The page type from payload goes under PageTypeKey and may be null; extra
                        // supplies the context and target starts the activity.
                        val intent: Intent =
            Intent(extra as Context, HRZonesHelpContainerActivity::class.java)
        intent.putExtra("PageTypeKey", payload as HRZonesHelpContainerActivity.HelpPageType?)
            (target as HRZonesHelpContainerActivity).startActivity(intent)
                    }
                    // The set in target is emptied before a pool-apnea discipline sheet opens for
                    // the tapped interval row.
                    8 -> {
                        (target as MutableState<Set<*>>).value = emptySet<Any?>()
                        val intervalRow: IntervalRow = payload as IntervalRow
            val apneaIndex: Int = intervalRow.apneaIndex
            val editIntervalsActivity: EditIntervalsActivity = extra as EditIntervalsActivity
            val discipline = intervalRow.discipline
            // The row's discipline, if set, becomes the single preselected item; a null discipline
            // gives an empty selection.
            val createSimpleListSelectSheetItemList: List<SimpleSelectSheetItem> =
                FreeDiveTypeUtil.selectableItems(
                    editIntervalsActivity,
                    if (discipline != null) setOf(discipline) else emptySet(),
                    FreeDiveTypeUtil.DataType.PoolApnea
                )
            // The row's apneaIndex travels in the bundle handed to the sheet, which is shown under
            // the tag SimpleListSelectSheetFragment.
            val bundle: Bundle = Bundle()
            bundle.putInt("apneaIndex", apneaIndex)
            com.bumptech.glide.createSelectSheet(editIntervalsActivity, createSimpleListSelectSheetItemList, bundle).show(editIntervalsActivity.supportFragmentManager, "SimpleListSelectSheetFragment")
                    }
                    9 -> {
                        // The chosen row always becomes the selection in target. For any row but
                        // Custom, payload's metric flag follows the row, and a null isMetric
                        // counts as false. Example: a non-Custom row with isMetric null sets the
                        // flag to false, while Custom keeps the unit set before.
                        val row = extra as PoolSizeLengthEditorActivity.PoolLengthRow
                        (target as MutableState<PoolSizeLengthEditorActivity.PoolLengthRow?>).value = row
            if (row != PoolSizeLengthEditorActivity.PoolLengthRow.Custom) {
                (payload as MutableState<Boolean?>).value = row.isMetric == true
            }
                    }
                    10 -> {
                        // The setup flow is chosen by product number. A device resolved to
                        // SupportedDevices.S1 goes through the Tsb wizard; any other product,
                        // including one that resolves to null, goes through the general device
                        // setup wizard.
                        val record = target as DeviceRecord
            val findSupportedDevice: SupportedDevices? = SupportedDevices.findSupportedDevice(
                record.productNumber
            )
            val nonPairedDeviceActivity = extra as NonPairedDeviceActivity
            val context = payload as Context
            if (findSupportedDevice == SupportedDevices.S1) {
                // The Tsb wizard gets one TsbSetupCategory with all-null fields and a fresh
                // WizardState, marked as not from QR and without network info. It is launched
                // through the activity's result launcher.
                val resultLauncher = nonPairedDeviceActivity.resultLauncher
                val configuration = WizardConfiguration(
                    listOf(TsbSetupCategory(null, null, null, null, null, null, false)),
                    WizardViewModel.WizardState()
                )
                val intent = Intent(context, TsbSetupActivity::class.java)
                intent.putExtra("WizardActivityconfiguration", configuration)
                intent.putExtra("fromQRKey", false)
                intent.putExtra("networkInfoKey", null as Parcelable?)
                resultLauncher.launch(intent)
            } else {
                // The general wizard gets a DeviceSetupCategory that wraps the record as a
                // DeepLinkDevice with its unit ID and product number. It starts through the
                // activity's launcherHolder rather than the result launcher.
                val setupIntent = BlockedByGDPRDeleteIntent(context, DeviceSetupActivity::class.java, true).apply {
                    putExtra("WizardActivityconfiguration", WizardConfiguration(listOf(
                        DeviceSetupCategory(
                            DeepLinkDevice(
                                record.unitID,
                                record.productNumber,
                                record,
                            )
                        )
                    ), WizardViewModel.WizardState()))
                 }
                nonPairedDeviceActivity.launcherHolder.startIntent(context, nonPairedDeviceActivity, setupIntent)
            }
                    }
                    11 -> {
                        // The branch ends without navigating if the gear is null, its gear id is
                        // null, or createAssociatedDiveLogsIntent returns null.
                        val gear = (target as GearData).gear
                        if (gear != null) {
                            val gearId = gear.gearId
                            if (gearId != null) {
                            val intent = ActionDispatcher.createAssociatedDiveLogsIntent(
                                extra as Context,
                                listOf(gearId),
                            )
                            if (intent != null) {
                                (payload as GearDetailActivity).startActivity(intent)
                            }
                        }
                    }
                    }
                    14 -> {
                        val adapter: EditFenveTixAdapter = target as EditFenveTixAdapter
            // hasOnlyAddRow is true only when the top entry list holds exactly one item and that
            // item is in the Add state. Example: [Add] gives true; [saved, Add] or a missing list
            // gives false.
            var hasOnlyAddRow = false
            val topEntries = adapter.topTextEntry?.entries
            if (topEntries != null && topEntries.size == 1 &&
                adapter.topTextEntry?.entries?.firstOrNull()?.state == MultiInLineEditRow.Add
            ) {
                hasOnlyAddRow = true
            }
            val group = adapter.group
            // The buddy header hides when real entries exist and no group is set. The spacer in
            // payload's binding hides when only the Add row is present or the group is Buddies.
            val isBuddyHeaderHidden = !hasOnlyAddRow && group == null
            ViewVisibility.setGone(
                extra as OuterHeaderView, isBuddyHeaderHidden
            )
            val buddyVideoBinding = (payload as BuddyVideoViewHolder).getBinding() as app.devices3.DeviceBinding
            ViewVisibility.setGone(buddyVideoBinding.tag as android.widget.Space, hasOnlyAddRow || group == EditFenveTixGroup.Buddies)
            // Saved values that are not a List count as empty. The rest are joined with commas,
            // and an empty result is reported as null. Example: saved values A and B report A,B;
            // no saved values report null.
            val buddyList: List<*>? = adapter.topTextEntry?.savedValues as? List<*>
            val buddies = TextUtils.join(
                ",", buddyList ?: emptyList<Any?>()
            )
            adapter.interactionHandler.onBuddiesChanged(if (buddies.isNotEmpty()) buddies else null)
                    }
                    15 -> {
                        val editFenveTixAdapter: EditFenveTixAdapter = target as EditFenveTixAdapter
            // Applies the buddy branch's single-Add-row test to the bottom entry list.
            var hasOnlyAddRow = false
            val bottomEntries = editFenveTixAdapter.bottomTextEntry?.entries
            if (bottomEntries != null && bottomEntries.size == 1 &&
                editFenveTixAdapter.bottomTextEntry?.entries?.firstOrNull()?.state == MultiInLineEditRow.Add
            ) {
                hasOnlyAddRow = true
            }
            // Unlike the buddy branch, the video header hides whenever a real entry exists, with
            // no group check, and the spacer hides exactly when only the Add row remains.
            val isVideoHeaderHidden = !hasOnlyAddRow
            ViewVisibility.setGone(
                extra as OuterHeaderView, isVideoHeaderHidden
            )
            val videoBinding = (payload as BuddyVideoViewHolder).getBinding() as app.devices3.DeviceBinding
            ViewVisibility.setGone(videoBinding.tag as android.widget.Space, hasOnlyAddRow)
            // Only the first saved value is reported, and only if it is a VideoMetadata. An empty
            // list, a missing bottom entry or another type all report null.
            val videoMetadata: VideoMetadata? =
                editFenveTixAdapter.bottomTextEntry?.savedValues?.firstOrNull() as? VideoMetadata
            editFenveTixAdapter.interactionHandler.onVideoChanged(videoMetadata)
                    }
                    else -> throw IllegalArgumentException("kind")
                }
                // Reached by every branch except 3, so invoke yields Unit for them.
                return Unit
            }
}
