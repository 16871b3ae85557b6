/*
 * Adapts Flow emissions to a set of screen and view-model tasks, choosing one branch per emission
 * by the fixed kind number. Each branch casts primary and secondary to the types that branch
 * needs, so a collector built with the wrong pair for its kind fails with a ClassCastException on
 * its first emission. Some branches forward a transformed value to a downstream collector held in
 * primary or secondary, and others update views, view models or shared Ref holders. Ref holders
 * carry state between emissions and can also be read back by whoever created the collector.
 */
package certifications.ui

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.controls.ControlsHelper
import connectivity.updateSnackbar
import app.binding.FenveTixListMapBinding
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.platform.ComposeView
import app.pairing2.TaskRunnable
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.network.gcs.dto.activity.getMapMarkerIcon
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.ui.common.BottomDrawerFragment
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import com.garmin.android.apps.dive.ui.common.InfoMessage
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbUpdateViewModel
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListMapFragment
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel
import com.garmin.android.apps.dive.ui.logs.edit.gas.AddGasViewModel
import com.garmin.android.apps.dive.ui.profile.certifications.AllDiverCertificationsActivity
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationFragment
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsContainerFragment
import com.garmin.norvefen.models.OnboardingItemType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import app.device.state.LoadingSentinel
import app.dive.lambdas.MarkerSpec
import app.onboarding.OnboardingData
import repository.QueryRepository
import app.dive.util3.GraphQLResponse
import app.dive.util3.ServerResponse as Resource
import snackbar.SnackbarPosition
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Collector whose behaviour is picked by [kind]; [primary] and [secondary] hold the objects each kind works with.
 */
class SwitchCollector(
    val kind: Int,
    val primary: Any,
    val secondary: Any,
) : FlowCollector<Any?> {

    /**
     * Runs once per upstream value; all branches suspend only where they emit to a downstream
     * collector, so the upstream waits until that emission finishes.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // The value is not handled here; it is handed to a TaskRunnable posted to the view's
            // message queue, so that work runs later on the UI thread rather than inside the
            // collection.
            0 -> with(value as Resource<*>?) {
                (primary as ComposeView).post(TaskRunnable(5, (secondary as AllDiverCertificationsActivity), this))
            }
            // Forwards every value unchanged to the collector in primary.
            1 -> try {
                (primary as FlowCollector<Any?>).emit(value)
            } catch (e: Throwable) {
                // Remember the downstream failure before rethrowing it
                (secondary as Ref.ObjectRef<Throwable?>).element = e
                // Rethrowing keeps the upstream flow cancelled with the same failure, while the
                // stored reference lets the creator distinguish a downstream failure from an
                // upstream one.
                throw e
            }
            // Pairs each value with a running zero-based index kept in the shared IntRef, so the
            // count survives across emissions.
            2 -> with(secondary as Ref.IntRef) {
                val elementIndex = element
                element = element + 1
                // The counter is read before incrementing, so overflow shows up one emission
                // later: with element at Int.MAX_VALUE the value gets index Int.MAX_VALUE, element
                // wraps to Int.MIN_VALUE, and the next emission throws.
                if (elementIndex < 0) {
                    throw ArithmeticException("Index overflow has happened")
                }
                with(primary as FlowCollector<Any?>) { emit(IndexedValue(elementIndex, value)) }
            }
            // Emitted numbers are reduced to Int before the start check.
            3 -> emitStartOnce((value as Number).toInt())
            // A null resource matches neither condition, so it is ignored.
            4 -> {
                val dataOrNull = value as Resource<*>?
                val activity = secondary as EditDiverCertificationActivity
                // A resource that is still running only posts a UI task; loading is turned off and
                // results are handled only once it is complete.
                if (dataOrNull != null && !dataOrNull.isComplete) {
                    (primary as ComposeView).post(app.factory.TaskRunnable(activity, 10))
                } else if (dataOrNull != null && dataOrNull.isComplete == true) {
                    activity.showLoading(false)
                    // hasDisplayedError makes the error snackbar show once for this resource, even if
                    // it is emitted again.
                    if (dataOrNull.error != null && !dataOrNull.hasDisplayedError) {
                        dataOrNull.hasDisplayedError = true
                        activity.showBanner(LoggedErrorException(activity, null))
                    } else {
                        // When the error was already shown, or there is no error, the saved data
                        // is passed on if present; a complete resource with null data does nothing
                        // further.
                        val gear = dataOrNull.data
                        if (gear != null) {
                            activity.onGearSaved(gear as Gear)
                        }
                    }
                }
            }
            5 -> {
                // The output keeps the order of the slice, not of the map: for a slice of A, B, C
                // and a map holding only A and C, the emitted list holds A's item then C's item.
                // Missing keys and null items are dropped.
                val slice = secondary as List<OnboardingItemType>
                val mapData = value as Map<*, *>
                with(primary as FlowCollector<Any?>) {
                    emit(slice.mapNotNull { (mapData[it] as OnboardingData?)?.item })
                }
            }
            6 -> {
                val progressByUnit = value as Map<*, *>
                val viewModel = primary as TsbUpdateViewModel
                // A unit with no entry in the progress map shows 0.0 rather than keeping its
                // previous progress.
                viewModel.updateProgress.value = (progressByUnit[(secondary as Tsb).unitId] as Double?) ?: 0.0
            }
            7 -> {
                with(primary as FenveTixListMapFragment) {
                    with(secondary as Ref.ObjectRef<Long?>) {
                        // Captured before element is cleared further down, so the centering step
                        // below still sees whether a focus id was pending at the start of this
                        // emission.
                        val hadFf = element != null
                        val divelogs = value as List<DiveActivity>

                        // An empty list changes the message only while the pager is in its
                        // loading-sentinel state; otherwise the current message is left as it is.
                        if (viewModel.pager.stateFlow.value == LoadingSentinel || divelogs.isNotEmpty()) {
                            if (divelogs.isEmpty()) {
                                // The empty-list message depends on whether a filter is applied:
                                // with one, the no-match text is shown; without one, the
                                // no-logs-yet text.
                                val messageTitle = if (viewModel.currentFilter().isFilterApplied) R.string.no_matching_dive_logs_found else R.string.no_dive_logged_yet
                                controlsHelper.showPopup(
                                    (bindingHolder.binding as FenveTixListMapBinding).layout,
                                    InfoMessage(getString(messageTitle)),
                                    SnackbarPosition.Bottom
                                )
                            } else {
                                // With logs present both possible empty-list messages are removed,
                                // since either may be showing from an earlier emission.
                                val logSnackbar1 = InfoMessage(getString(R.string.no_matching_dive_logs_found))
                                controlsHelper.removePopup((bindingHolder.binding as FenveTixListMapBinding).layout, logSnackbar1)
                                val logSnackbar2 = InfoMessage(getString(R.string.no_dive_logged_yet))
                                controlsHelper.removePopup((bindingHolder.binding as FenveTixListMapBinding).layout, logSnackbar2)
                            }
                        }
                        // Dive logs with no entry location get no marker, so the marker list can
                        // be shorter than the log list.
                        googleMap?.markerSpecs =
                            divelogs.mapNotNull { diveActivity ->
                                diveActivity.entryLoc?.let { latLng ->
                                    MarkerSpec(
                                        diveActivity,
                                        latLng,
                                        diveActivity.diveType
                                            .getMapMarkerIcon(requireContext())!!,
                                        null,
                                        null,
                                        diveActivity.diveType.getName(requireContext())
                                    )
                                }
                            }

                        // Center the map on the first dive log that has an entry location
                        if (hadFf) {
                            divelogs.firstOrNull { (it as DiveActivity).entryLoc != null }?.let { fenveTix ->
                                fenveTix.entryLoc?.let { latLng ->
                                    googleMap?.setCameraToLocation(latLng)
                                }
                            }
                        }
                        // The pending id is cleared after one selection attempt, so later list
                        // updates do not reselect the marker; if no marker carries that id,
                        // selectMarker receives null.
                        val fenveTixToFocusOn = element
                        if (fenveTixToFocusOn != null) {
                            val focusOn = googleMap?.markerSpecs?.firstOrNull {
                                (it.data as? DiveActivity)?.id == fenveTixToFocusOn
                            }
                            googleMap?.selectMarker(focusOn)
                            element = null
                        }
                        Unit
                    }
                }
            }
            9 -> {
                val fragment = primary as TsbLocationFragment
                with(secondary as BottomDrawerFragment) {
                    // Converts the pixel height to dp and adds 52, with 112 dp as the floor. For
                    // 300 px at density 2.0, 150 + 52 gives 202; for 60 px at density 3.0, 20 + 52
                    // gives 72, raised to 112.
                    val openHeight = Math.max(112, ((value as Number).toInt() / fragment.resources.displayMetrics.density).roundToInt() + 52)
                    this.halfExpandedHeightDp = openHeight
                    this.updateHalfExpandedRatio()
                }
            }
            // Same height rule as the location drawer, with the stats fragment providing the
            // display density.
            10 -> {
                val fragment = primary as TsbStatsContainerFragment
                with(secondary as BottomDrawerFragment) {
                    val openHeight = Math.max(112, ((value as Number).toInt() / fragment.resources.displayMetrics.density).roundToInt() + 52)
                    this.halfExpandedHeightDp = openHeight
                    this.updateHalfExpandedRatio()
                }
            }
            11 -> updateSnackbar(primary as ControlsHelper, secondary as CoordinatorLayout, value as Boolean)
            // Turns each wrapped Apollo result into a response for the collector in primary, using
            // the repository's parseData for successful data.
            12 -> {
                with(secondary as QueryRepository<com.apollographql.apollo.api.Operation.Data, *>) {
                    with(value as WrappedApolloResult<*>) {
                        val result: GraphQLResponse<List<*>> = when {
                            exception == null && data != null -> GraphQLResponse(
                                Resource(
                                    result = parseData(data as com.apollographql.apollo.api.Operation.Data)
                                ), fromCache

                            )

                            // No exception and no data is still reported as an error, so callers
                            // never get a successful resource without a result.
                            exception == null && data == null -> GraphQLResponse(
                                Resource(error = IllegalStateException("Missing Response + Exception")), fromCache
                            )

                            else -> GraphQLResponse(Resource(error = exception), false)
                        }
                        with(primary as FlowCollector<Any?>) { emit(result) }
                    }
                }
            }
            14 -> with(secondary as EditFenveTixViewModel) {
                with(primary as FlowCollector<Any?>) {
                    // The emitted value is ignored. Each upstream emission just triggers a fresh
                    // hasUnsavedChanges() check.
                    emit(hasUnsavedChanges())
                }
            }
            // Uses equality with originalGas, so a gas edited back to its original values counts
            // as unchanged.
            15 -> with(secondary as AddGasViewModel) {
                with(primary as FlowCollector<Any?>) {
                    // The value is ignored. The current gas is compared with originalGas each time.
                    emit(gasLiveData.value != originalGas)
                }
            }
            else -> {
                // Covers every kind not listed above. The state is updated before the callback
                // runs, so the callback already sees the new value in the MutableIntState.
                val intValue = (value as Number).toInt()
                (secondary as MutableIntState).intValue = intValue
                (primary as (Int) -> Unit).invoke(intValue)
            }
        }
    }

    /**
     * Sends SharingCommand.START at most once per BooleanRef: the first positive value sets the
     * flag and emits, while zero, negative values and any later values do nothing, even if the
     * count falls back to zero.
     */
    suspend fun emitStartOnce(value: Int) {
        if (value > 0 && !(primary as Ref.BooleanRef).element) {
            primary.element = true
            with(secondary as FlowCollector<Any?>) {
                emit(SharingCommand.START)
            }
        }
    }
}
