// Kinds of SwitchingFunctionAdapter that no file creates (the ones built are kind 13, in
// HomeFragment, and kind 12, in GenericViewHolder, which stands again in SwitchingFunctionAdapter),
// moved here unchanged; kinds 0 to 2 are in SwitchingFunctionAdapterLibraryCopies.
// This file stays out of the build.
package androidx.room

import app.pelsalin.edit.ActionDispatcher
import kotlinx.coroutines.launch
import alerts.AlertItem
import android.content.Context
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import binding.MiniDiveLogBinding
import chart.ChartStyle
import com.bumptech.glide.AppUtils
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.activity.FeedDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.FreeDiveTypeUtil
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearFilter
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.android.apps.dive.ui.common.Price
import com.garmin.android.apps.dive.ui.common.compose.components.ChipData
import com.garmin.android.apps.dive.ui.common.compose.components.SimpleSelectSheetItem
import com.garmin.android.apps.dive.ui.common.map.MapHostFragment
import com.garmin.android.apps.dive.ui.gear.AddGarminDeviceAsGearActivity
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import com.garmin.android.apps.dive.ui.gear.list.GearFilterViewModel
import com.garmin.android.apps.dive.ui.gear.list.GearImageIconView
import com.garmin.android.apps.dive.ui.home.DiveDetailCardView
import com.garmin.android.apps.dive.ui.home.GearDetails
import com.garmin.android.apps.dive.ui.home.NewsFeedAdapter
import com.garmin.android.apps.dive.ui.home.NewsFeedViewModel
import com.garmin.android.apps.dive.ui.home.RevertOfflineDiveSuspend
import com.garmin.android.apps.dive.ui.logs.details.DiveShareStatsViewModel
import com.garmin.android.apps.dive.ui.logs.details.PrimaryImageData
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixMapFragment
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniDiveMapObserver
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditPoolApneaIntervalSheet
import com.garmin.android.apps.dive.ui.more.developer.SwitchingLambda
import com.garmin.android.apps.dive.ui.profile.devices.SwitchCallable
import com.garmin.android.apps.dive.ui.tsb.help.TSBShallowWaterHelpFragment
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationFragment
import com.garmin.android.apps.dive.ui.tsb.stats.TsbDiverStatsHeader
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsContainerFragment
import com.garmin.android.apps.dive.util.DayOfWeek
import com.garmin.android.gncs.settings.GNCSOptOutSettingsFragment
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceActivity
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import app.consent.DeviceUploadConsentObserver
import coroutines.CoroutineDispatchers
import devicestate.ActivityStates
import dialogs.InformationDialogs
import app.onboarding4.DispatchFunction
import app.dive.util3.AppLogger
import app.dive.util3.BalloonStyles
import diveutil.DiveDeviceRegistry
import kotlin.jvm.functions.Function1
import app.gear.edit.EditGearAdapter
import information.InformationDialog
import app.auth4.LiveDataObserver
import mapdata.MapViewModelFactory
import app.message.MenuChangeResponse
import retry.RetryDecision
import kotlinx.serialization.descriptors.SerialDescriptor
import serial.SerialDescriptorBuilder
import app.onboarding.serializers.SwitchingSerializer
import app.menu.MenuUtils
import app.dive.transform.ShareData
import app.dive.tsbstats.DiverStatsAdapter

/**
 * Each instance runs exactly one branch, picked by caseIndex, and target must have the type that
 * branch casts to, or invoke throws ClassCastException. Any index not listed, negatives
 * included, falls to the menu-response branch.
 */
public class SwitchingFunctionAdapterUnusedRoles(
    public val target: Any,
    public val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * The result is Unit for side-effect branches, but branches 10, 14, 17, 24 and 26 return a
     * value the caller uses.
     */
    public override fun invoke(input: Any?): Any? = when(this.caseIndex) {
        3 -> {
            // True maps to Retry and false to Exit; a null input fails the cast and throws.
            val decision: RetryDecision = if (input as Boolean) RetryDecision.Retry else RetryDecision.Exit
            (this.target as SwitchingLambda).invoke(decision)
            Unit
        }
        4 -> {
            (this.target as TSBShallowWaterHelpFragment).dismiss()
            Unit
        }
        5 -> {
            val activity = this.target as AddGarminDeviceAsGearActivity
            val info = input as DiveDeviceInfo
            // Lazily create the shared registry instance
            if (DiveDeviceRegistry.instance == null) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                synchronized(DiveDeviceRegistry::class.java) {
                    if (DiveDeviceRegistry.instance == null) {
                        DiveDeviceRegistry.instance = DiveDeviceRegistry()
                    }
                }
            }
            DiveDeviceRegistry.instance!!.registerDevice(info)
            // The device is registered before it is taken out of the list, and the adapter is then
            // given the shortened list.
            activity.mDevices.remove(info)
            activity.mListAdapter.submitList(activity.mDevices)
            Unit
        }
        6 -> {
            // A null item is dropped and the observer is not called.
            val item = input as AlertItem?
            if (item != null) {
                (this.target as DeviceUploadConsentObserver).onChanged(item)
            }
            Unit
        }
        7 -> {
            val receiver = input as SemanticsPropertyReceiver
            receiver.contentDescription = (this.target as ChipData).description
            Unit
        }
        8 -> {
            val receiver = input as SemanticsPropertyReceiver
            receiver.contentDescription = (this.target as DayOfWeek).displayName
            Unit
        }
        9 -> {
            val view = this.target as DiveDetailCardView
            // When no callback is set, confirming the dialog does nothing.
            view.onDialogConfirmed?.invoke(view.dialogItem, view.dialogGroup, view.dialogStart, view.dialogEnd, view.dialogOptions)
            Unit
        }
        10 -> {
            val view = GearImageIconView(input as Context, null, 6)
            val details = this.target as GearDetails
            val gearType = details.gearType
            val dueIndicator = details.dueIndicator
            view.setGear(details.image, dueIndicator, gearType, null)
            // The new view is returned to the caller rather than Unit.
            view
        }
        11 -> {
            (this.target as ActionDispatcher).invoke()
            Unit
        }
        12 -> {
            val longValue = input as Long
            val homeFragment = (this.target as NewsFeedAdapter).homeFragment
            val activity = homeFragment.findBaseActivity()
            activity?.showLoading(true)
            val model = homeFragment.newsFeedViewModel()
            AppLogger.debug("NewsFeedViewModel", "Reverted offline dive # " + longValue)
            // The revert runs in viewModelScope, so it is cancelled if the view model is cleared;
            // loading is shown first so it is visible while the work runs.
            model.viewModelScope.launch(context = CoroutineDispatchers.background, block = RevertOfflineDiveSuspend(longValue, model, null))
            Unit
        }
        14 -> {
            val viewModel = this.target as DiveShareStatsViewModel
            // With no share data yet, the result is null instead of a PrimaryImageData.
            val value = viewModel.shareData.value as ShareData?
            if (value != null) {
                PrimaryImageData(viewModel.overlayType, value, viewModel.overlayIndex)
            } else {
                null
            }
        }
        15 -> {
            val builder = input as Balloon.Builder
            BalloonStyles.applyArrow(builder, ArrowOrientation.BOTTOM, ArrowPositionRules.ALIGN_ANCHOR)
            builder.setDismissWhenTouchOutside(false)
            val string = (this.target as MiniFenveTixActivity).getString(2131955383)
            builder.setText(string)
            Unit
        }
        16 -> {
            val binding = input as MiniDiveLogBinding
            val fragment = this.target as MiniFenveTixMapFragment
            val context = fragment.requireContext()
            LiveDataObserver.observeFresh(
                MapViewModelFactory.create(context, null, 30).also { fragment.mMapViewModel = it }.selectedData,
                fragment,
                MiniDiveMapObserver(binding, fragment),
            )
            LiveDataObserver.observeFresh(fragment.mMapViewModel!!.showMarkers, fragment, MiniDiveMapObserver(fragment))
            fragment.mMapViewModel!!.setMarkerSpecs(fragment.createMarkerSpecs())
            // The map fragment gets the view model before it is attached to the map view, so it
            // has its data source when it starts.
            MapHostFragment().also { fragment.mMapFragment = it }.attachMapViewModel(fragment.mMapViewModel)
            val mapView = (fragment.getBinding(null) as MiniDiveLogBinding).mapView
            val childFragmentManager = fragment.childFragmentManager
            mapView.attachMapFragment(childFragmentManager, fragment.mMapFragment, true)
            (fragment.getBinding(null) as MiniDiveLogBinding).mapView.setLocationButtonVisible(false)
            Unit
        }
        // Only freeDiveType changes; every other field of the dive is kept.
        17 -> (input as ApneaDive).copy(freeDiveType = this.target as FreeDiveType)
        18 -> {
            (this.target as FocusManager).clearFocus()
            Unit
        }
        19 -> {
            val type = input as FreeDiveType?
            val sheet = this.target as EditPoolApneaIntervalSheet
            val list: List<SimpleSelectSheetItem> = FreeDiveTypeUtil.selectableItems(
                sheet.requireContext(),
                if (type != null) setOf(type) else emptySet(),
                FreeDiveTypeUtil.DataType.PoolApnea,
            )
            AppUtils.newSelectSheet(sheet.requireContext(), list, null)
                .show(sheet.childFragmentManager, "SimpleListSelectSheetFragment")
            Unit
        }
        20 -> GNCSOptOutSettingsFragment.onOptOutAppsLoaded(this.target as GNCSOptOutSettingsFragment, input as List<*>)
        21 -> {
            val expanded = input as Boolean
            val fragment = this.target as TsbLocationFragment
            // The flag is set before refreshViews so the refresh sees the new drawer state.
            fragment.isDrawerExpanded = expanded
            fragment.refreshViews()
            Unit
        }
        22 -> {
            val priceInput = input as Price?
            val adapter = this.target as EditGearAdapter
            val activity = adapter.editGearActivity
            val gear = activity.editGearViewModel().currentGear()
            if (gear != null) {
                EditGearActivity.updateGear(
                    activity,
                    gear.copy(price = priceInput?.amount, currencyCode = priceInput?.currency?.currencyCode),
                    null,
                    14,
                )
            }
            // The pending request is cleared even when there is no current gear to update.
            adapter.pendingPriceRequest = null
            Unit
        }
        23 -> {
            val builder = input as SerialDescriptorBuilder
            @Suppress("UNCHECKED_CAST")
            builder.annotations = (this.target as SwitchingSerializer).classAnnotations as List<Annotation>
            Unit
        }
        24 -> {
            val index = input as Int
            val descriptor = this.target as SerialDescriptor
            // An element named "first" whose descriptor has serial name "kotlin.Int" gives "first:
            // kotlin.Int".
            descriptor.elementName(index) + ": " + descriptor.elementDescriptor(index).serialName
        }
        25 -> {
            val builder = input as SerialDescriptorBuilder
            val serializer = this.target as ChartStyle
            val descriptor = serializer.firstSerializer.descriptor
            val noAnnotations = emptyList<Annotation>()
            // All three elements are added with the same empty annotation list and false as the
            // last argument, in the order first, second, third.
            builder.element("first", descriptor, noAnnotations, false)
            builder.element("second", serializer.secondSerializer.descriptor, noAnnotations, false)
            builder.element("third", serializer.thirdSerializer.descriptor, noAnnotations, false)
            Unit
        }
        // A null gearTypes gives an empty list, and a type missing from gearTypeOptions maps to
        // -1, since indexOf returns -1 when nothing matches.
        26 -> (input as GearFilter).gearTypes?.map { (this.target as GearFilterViewModel).gearTypeOptions.indexOf(it) } ?: emptyList()
        27 -> {
            val shown = input as Boolean
            val fragment = this.target as TsbStatsContainerFragment
            // The flag is set before refreshViews so the refresh sees the new overlay state.
            fragment.isDetailOverlayShown = shown
            fragment.refreshViews()
            Unit
        }
        28 -> {
            val mode = input as TsbDiverStatsHeader.TableSortMode
            val adapter = this.target as DiverStatsAdapter
            // The sort mode is stored before updateTable so the rebuilt table uses it.
            adapter.sortMode = mode
            adapter.updateTable()
            Unit
        }
        else -> {
            val response = input as MenuChangeResponse
            val fragment = this.target as Fragment
            val logger = MenuUtils.logger
            logger.debug("handleMenuChangeResponse")
            // If the fragment is detached or hosted by a different activity, the response is only
            // logged.
            val activity = fragment.activity as? SettingsDeviceActivity
            if (activity != null) {
                val message = response.informationMessage
                // An information message takes priority, so the menu is refreshed only when there
                // is no message.
                if (message != null) {
                    logger.debug("handleMenuChangeResponse: information message is available, displaying it")
                    // The dialog is shown only while the activity is running; otherwise the
                    // message is logged as a warning and dropped.
                    if (ActivityStates.isRunning(activity)) {
                        val dialog = InformationDialog(fragment.requireContext())
                        InformationDialogs.show(fragment.requireContext(), activity, dialog, message, SwitchCallable(11, response, activity))
                    } else {
                        logger.warn("handleMenuChangeResponse: activity is not running, can not display information message", null)
                    }
                } else if (response.requiresRefresh) {
                    activity.refreshMenu()
                }
            }
            Unit
        }
    }
}
