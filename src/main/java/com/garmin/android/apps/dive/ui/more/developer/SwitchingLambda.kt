/*
 * Turns one function type into thirty behaviours, one chosen by the integer kind and run by
 * invoke. Each behaviour casts the parameter of invoke, and the target and argument fixed at
 * construction, to the types that behaviour expects, so a mismatched kind and values fail with a
 * ClassCastException. Most behaviours return Unit. Kind 1 returns the result of onDispose, kind 19
 * the inflated root view, kind 21 a String and kind 23 true. The behaviours work on activities,
 * fragments, view models, Compose semantics, coroutine scopes and database DAOs handed in as the
 * target or argument; nothing is stored between calls beyond those two values.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.SQLiteConnection
import androidx.viewbinding.ViewBindings
import app.controls.ControlsHelper
import bannertask.BluetoothBannerUpdateTask
import com.garmin.account.onboarding.ui.OnboardingSettingsActivity
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveTypeListItem
import com.garmin.android.apps.dive.network.gcs.dto.activity.EventCategory
import com.garmin.android.apps.dive.network.gcs.dto.activity.FeedDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.activity.PressureUnitType
import com.garmin.android.apps.dive.network.gcs.dto.activity.TankSensorLite
import com.garmin.android.apps.dive.network.gcs.dto.activity.getDefaultFreeDiveType
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.pager.RangeControlNavDirection
import com.garmin.android.apps.dive.ui.explore.ExploreViewModel
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import com.garmin.android.apps.dive.ui.logs.details.events.DiveEventsActivityViewModel
import com.garmin.android.apps.dive.ui.logs.details.events.DiveEventsListActivity
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity
import com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment
import com.garmin.android.apps.dive.ui.logs.edit.gas.AddGasFragment
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationFragment
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsContainerFragment
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel
import passcodemodel.PasscodeScreen
import com.skydoves.balloon.compose.BalloonWindow
import app.dive.util3.AppLogger as Logger
import app.dive.util3.DiveDevicesListLoader
import app.tsb.TsbConnectionStatus as ConnectionState
import app.database3.DiveEditDao as CacheEntryDao
import app.database3.DiveCacheDao as CacheListDao
import app.database3.GearCacheDao as CacheRecordDao
import app.device2.CachedInProgressDiveEdit as CacheEntry
import app.device2.CachedInProgressGearEdit as CacheRecord
import livedata.observeData
import app.dive.request.TankSize as TankSizeSelection
import app.gear.edit.Name as GearNameRow
import app.gear.edit.Buoyancy as GearNonTankRow
import app.gear.edit.GearTypeRow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.clicks.DispatchingFocusListener as SwitchingFocusListener
import app.clicks.TextWatcherDispatcher as SwitchingTextWatcher
import logedit.DiveSiteSearchTask
import app.fenvetix.edit.PelsaLinModel as DiveSiteSuggestion
import app.fenvetix.edit.EditFenveTixAdapter2 as DiveSiteSuggestionAdapter
import app.fenvetix.edit.EditFenveTixAdapter
import logedit.SelectADiveSiteCallback
import logedit.SelectADiveSiteContent
import app.fenvetix.edit.WaterTypeHolder as WaterDensityViewHolder
import app.explore.model.PelsaLinMapper
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import app.measurement.Measurement
import model.PagerRange
import app.adapters.PoiByUuidEntry
import app.adapters.PoiByUuidsData
import onboardingerror.ActivityOnboardingError
import onboardingerror.OnboardingDialogAction
import onboardingerror.OnboardingError
import onboardingerror.ViewModelOnboardingError
import onboardingtask.ActivityRecoveryTask
import onboardingtask.ViewModelRecoveryTask
import pager.NextRangeTask
import pager.PreviousRangeTask
import sites.TaggedDiveSiteLoader
import app.orientation.TsbLocationActions
import tsb.FavoriteDivers
import tsb.TsbStatusState as TsbConnectionState
import app.dive.tsbstats.StatsContainerAction

/**
 * The kind, target and argument are read-only, so one instance always runs the same branch on the
 * same captured objects, and only the invoke parameter changes per call. Any kind outside 0 to 28
 * falls into the last branch, which treats the values as a gear cache DAO insert.
 */
class SwitchingLambda(val kind: Int, val target: Any?, val argument: Any?) : (Any?) -> Any? {

    // Variant whose String is stored as the argument and whose other value is the target
    constructor(kind: Int, argument: String, target: Any?) : this(kind, target, argument)

    /**
     * Each branch starts by casting the parameter to what its caller passes (a Bitmap, Dialog,
     * Long, scope receiver and so on), even where the value is not used afterwards, so a wrong
     * caller fails at that cast.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Saves the captured bitmap under the argument string, records the result in the
            // activity's POI list, updates the progress title and asks the activity to submit, all
            // once per bitmap.
            0 -> {
                // PelsaLinPOIImageCaptureActivity
                (p1 as Bitmap)
                val activity = target as PelsaLinPOIImageCaptureActivity
                activity.pois.add(PelsaLinPOIImageCaptureActivity.saveBitmap(p1, (argument as String)))
                // The title counts saved POIs against the expected sites. For example, the third
                // bitmap with ten sites reads "Generating Images 3/10"; if mapCoords or its sites
                // is null, the string template prints "null" for the total.
                activity.titleRow.setupConfig(
                    ItemConfig(
                        "Generating Images ${activity.pois.size}/${activity.mapCoords?.sites?.size}"
                    )
                )
                activity.submitPois()
                return Unit
            }

            // The value returned from onDispose must be the result of this block, since
            // DisposableEffect requires its block to end with onDispose. The cleanup then runs
            // when the effect leaves composition or its keys change.
            1 -> {
                (p1 as DisposableEffectScope)
                // The balloon library's dispose step, through its public calls: dismiss the
                // balloon and clear the view-tree owners of the balloon view and the anchor.
                val balloonWindow = target as BalloonWindow
                val anchorView = argument as ComposeView
                return p1.onDispose {
                    balloonWindow.balloon.dismiss()
                    // The same three owner resets apply to both the balloon window, cast to View,
                    // and the anchor ComposeView, so neither keeps a reference to the lifecycle,
                    // view model store or saved state owners after disposal.
                    for (view in listOf(balloonWindow as View, anchorView)) {
                        view.setViewTreeLifecycleOwner(null)
                        view.setViewTreeViewModelStoreOwner(null)
                        view.setViewTreeSavedStateRegistryOwner(null)
                    }
                }
            }

            // The Long parameter is only cast. The host activity is passed on only when it is a
            // TsbMainActivity and as null otherwise, and requireActivity throws if the fragment is
            // detached.
            2 -> {
                // TsbLocationFragment
                (p1 as Long)
                val act = (target as TsbLocationFragment).requireActivity().let {
                    if (it is TsbMainActivity) it else null
                }
                FavoriteDivers.showFavoriteSnackbar(
                    act, argument as DiverModel, TsbLocationActions(target, 1)
                )
                return Unit
            }

            // The Dialog is only cast. The gear comes from the second element of the argument
            // pair, and the first element is not read.
            3 -> {
                // EditGearActivity
                (p1 as Dialog)
                val activity = target as EditGearActivity
                val listAdapter = activity.mListAdapter
                val pair = argument as Pair<*, *>
                val gear = pair.second as Gear
                val type = gear.type
                // Builds a new mutable set holding only those selected row classes that are the
                // type, name or Buoyancy-imported row. For example, a selection of type, name and
                // one other row class becomes just type and name.
                val rowTypes = listAdapter.selectedRowTypes.filter { rowType ->
                    rowType in listOf(GearTypeRow::class.java, GearNameRow::class.java, GearNonTankRow::class.java)
                }.toMutableSet()
                listAdapter.selectedRowTypes = rowTypes
                if (type == GearType.Tank) {
                    rowTypes.remove(GearNonTankRow::class.java)
                }
                // The dive computer check runs last, after the adapter's row selection has been
                // narrowed.
                activity.runWithDiveComputerCheck(gear)
                return Unit
            }

            // Kinds 4 and 5 are the same accessibility step for two state types: the node's
            // content description becomes the timeout description from the state's freshness,
            // built with the captured Context.
            4 -> {
                (p1 as SemanticsPropertyReceiver)
                p1.contentDescription =
                    (target as ConnectionState).freshness.getTimeoutContentDescription(argument as Context)
                return Unit
            }

            5 -> {
                (p1 as SemanticsPropertyReceiver)
                p1.contentDescription =
                    (target as TsbConnectionState).freshness.getTimeoutContentDescription(argument as Context)
                return Unit
            }

            // Same as kind 2, but for the stats container fragment, and the snackbar gets a
            // StatsContainerAction built from that fragment.
            6 -> {
                // TsbStatsContainerFragment
                (p1 as Long)
                val act = (target as TsbStatsContainerFragment).requireActivity().let {
                    if (it is TsbMainActivity) it else null
                }
                FavoriteDivers.showFavoriteSnackbar(
                    act, argument as DiverModel, StatsContainerAction(target, 1)
                )
                return Unit
            }

            // Branches on the position of the chosen dialog action, so reordering the
            // OnboardingDialogAction entries changes which path each choice takes.
            7 -> {
                val ordinal = (p1 as OnboardingDialogAction).ordinal
                val activity = target as OnboardingSettingsActivity
                when (ordinal) {
                    // The first action starts recovery in the view model's scope, so it is
                    // cancelled when that view model is cleared. An activity-level error gets a
                    // task that also holds the activity, and a view-model-level error a task
                    // without it.
                    0 -> {
                        val onboardingViewModel = activity.viewModel
                        when (argument as OnboardingError) {
                            is ActivityOnboardingError -> {
                                onboardingViewModel.viewModelScope.launch(
                                    block = ActivityRecoveryTask(onboardingViewModel, activity, null)
                                )
                            }

                            is ViewModelOnboardingError -> {
                                onboardingViewModel.viewModelScope.launch(
                                    block = ViewModelRecoveryTask(onboardingViewModel, null, null)
                                )
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }

                    // The second and third actions both set the same result code and close the
                    // activity without any recovery.
                    1, 2 -> {
                        activity.setResult(-1001)
                        activity.finish()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            // The banner update is launched on GlobalScope, so no screen lifecycle cancels it. The
            // debug log is written right after the launch, possibly before the task has run.
            8 -> {
                // BannerBluetoothConnectivityObserver
                (p1 as Boolean)
                GlobalScope.launch(
                    block = BluetoothBannerUpdateTask(target as ControlsHelper, argument as CoordinatorLayout, p1)
                )
                Logger.debug("BannerBluetoothConnectivityObserver", "Bluetooth is on updated: $p1")
                return Unit
            }

            // Each selected index is looked up by position in the current category list. Indices
            // out of range give null through getOrNull and are dropped. For example, with
            // categories [A, B, C] and the set {0, 2, 5}, the view model receives {A.ordinal,
            // C.ordinal}, and duplicate ordinals collapse in toSet.
            9 -> {
                // DiveEventsListActivity
                (p1 as Set<Number>)
                // The activity's own view model, from the provider that its viewModels() uses
                ViewModelProvider(target as DiveEventsListActivity)[DiveEventsActivityViewModel::class.java].onCategoriesSelected(
                    p1.map { (argument as State<List<EventCategory>>).value.getOrNull(it.toInt())?.ordinal }
                        .filterNotNull().toSet())
                // The view model is fetched through ViewModelProvider on every call; the provider
                // returns the instance already stored for that activity.
                return Unit
            }

            // On an error, only a log line naming the captured site id is written, and
            // taggedPelsaLin keeps its previous value.
            10 -> {
                p1 as WrappedApolloResult<*>

                if (p1.exception != null) {
                    val err = p1.exception?.message
                    Logger.error(
                        "TaggedDiveSiteLoader",
                        "Error fetch tagged dive site ${argument as String}: $err",
                        null
                    )
                } else {
                    // On success, the tagged site becomes the mapped first entry's POI result, or
                    // null when the data, the list, its first entry or the fragment is missing, so
                    // an empty successful answer clears the value.
                    val data = p1.data as PoiByUuidsData?
                    (target as TaggedDiveSiteLoader).taggedPelsaLin.value =
                        ((data?.poiUUIDs?.firstOrNull() as PoiByUuidEntry?)?.fragments?.poiResult?.let {
                            PelsaLinMapper.fromPoiResult(
                                it
                            )
                        })
                }
                return Unit
            }

            // The tap position is ignored. The keyboard is hidden only when a controller was
            // captured, and focus is cleared either way, so a tap outside the fields dismisses
            // editing.
            11 -> {
                (p1 as Offset)
                (target as SoftwareKeyboardController?)?.hide()
                (argument as FocusManager).clearFocus()
                return Unit
            }

            // Reports whether the composable lies wholly inside the host view's visible rectangle.
            // For example, with a visible rect from top 0 to bottom 1500 and node bounds from top
            // 1400 to bottom 1600, the bottom edge lies outside, so the state becomes false.
            12 -> {
                (p1 as LayoutCoordinates)
                val view = target as View
                var isVisible = false
                // A detached node, or a host view with no visible part, leaves isVisible false,
                // and false is still written, so the state always reflects the latest layout pass.
                if (p1.isAttached) {
                    val bounds = Rect()

                    if (view.getGlobalVisibleRect(bounds)) {
                        val layoutBounds = p1.boundsInWindow()

                        if (layoutBounds.top >= bounds.top &&
                            layoutBounds.left >= bounds.left &&
                            layoutBounds.right <= bounds.right &&
                            layoutBounds.bottom <= bounds.bottom
                        ) {
                            isVisible = true
                        }
                    }
                }
                (argument as MutableState<Boolean>).value = isVisible
                return Unit
            }

            13 -> {
                // EditFenveTixActivity
                (p1 as Dialog)
                val target = target as Ref.ObjectRef<DiveDetail>
                // Clears the discipline on every apnea dive, so each inherits the dive's free dive
                // type. The new copy is written back through the ref
                // so the enclosing code sees it as well.
                val updatedDives = target.element.apnea?.apneaDives?.map { it.copy(discipline = null) }
                val resetApneaSummary = target.element.apnea?.copy(apneaDives = updatedDives)
                target.element = target.element.copy(apnea = resetApneaSummary)
                (argument as EditFenveTixActivity).populateDetailView(target.element)
                return Unit
            }

            // The DiveDetail is changed in place rather than copied. The Type row is repopulated
            // first, and the whole list is refreshed last so every row sees the new dive type.
            14 -> {
                // EditFenveTixActivity
                (p1 as DiveTypeListItem)
                (target as DiveDetail).also {
                    val type = p1.type
                    it.diveType = type
                    val activity = argument as EditFenveTixActivity
                    activity.populateDetailView(it, EditDiveDetailItem.Type)
                    // A default free dive type is derived from the new dive type only when none is
                    // set yet, so a type the user chose earlier is kept.
                    if (it.freeDiveType == null) {
                        activity.updateFreeDiveType(type.getDefaultFreeDiveType())
                    }
                    activity.mListAdapter.refreshItems(activity)
                }
                return Unit
            }

            // The Dialog is only cast. The captured devices become gears before the list refresh,
            // so the refreshed rows include them.
            15 -> {
                // EditFenveTixActivity
                (p1 as Dialog)
                val activity = target as EditFenveTixActivity
                activity.getViewModel().addDevicesAsGears(activity, argument as ArrayList<DiveDeviceInfo>)
                activity.mListAdapter.refreshItems(activity)
                return Unit
            }

            16 -> {
                // EditFenveTixActivity
                (target as DiveDeviceInfo).also {
                    val activity = argument as EditFenveTixActivity
                    (p1 as Dialog)
                    // Only transmitter devices are marked dismissed. Gear selection opens for
                    // every device type below.
                    if (it.type == GearType.Transmitter) {
                        // Double-checked creation of the shared DiveDevicesListLoader. The inner
                        // null check stops two threads from each creating one.
                        if (DiveDevicesListLoader.instance == null) {
                            synchronized(DiveDevicesListLoader::class.java) {
                                if (DiveDevicesListLoader.instance == null) {
                                    DiveDevicesListLoader.instance = DiveDevicesListLoader()
                                }
                            }
                        }
                        DiveDevicesListLoader.instance!!.refreshDevice(it)
                    }
                    // Gear selection opens last, after any transmitter refresh.
                    activity.showSelectGearActivity()
                }
                return Unit
            }

            // The String is the edited text, applied to the detail item captured when the edit
            // began.
            17 -> {
                (p1 as String)
                val target = target as EditFenveTixAdapter
                target.interactionHandler.updateTextItem(argument as EditDiveDetailItem, p1)
                // The pending edit is cleared only after the handler has been told of the new
                // text.
                target.pendingEditItem = null
                return Unit
            }

            18 -> {
                (p1 as Int)
                val target = target as WaterDensityViewHolder
                // Maps the integer setting to a density. For example, 0 gives 1000, and 1 gives
                // about 1050, since 1 × 0.05 + 1 is about 1.05 before the multiplication; negative
                // values fall below 1000.
                val salinity = ((p1 * 0.05).toFloat() + 1.0f) * 1000
                val adapter = argument as EditFenveTixAdapter
                target.densityRow.setupConfig(
                    ItemConfig(
                        title = adapter.context.getString(R.string.customize_density_title),
                        subtitle = DiveEnvironment.getWaterTypeDensityString(
                            adapter.context, salinity
                        )
                    )
                )
                // The custom water type and density go to the handler only after the row shows
                // the new density.
                adapter.interactionHandler.setWaterType(
                    DiveEnvironment.WaterType.Custom, salinity
                )
                return Unit
            }

            // Inflates the layout without a parent and checks the required children in a fixed
            // order: coordinator, input, compose and recycler. If coordinator and input exist but
            // compose does not, missingId ends as the compose id. The NullPointerException names
            // the first child that was not found.
            19 -> {
                (p1 as Context)
                val view = (target as LayoutInflater).inflate(R.layout.fragment_dev_switching, null, false)
                // Id of the first required child view that is missing
                var missingId = R.id.dev_switching_coordinator
                if (ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.dev_switching_coordinator) != null) {
                    missingId = R.id.dev_switching_input
                    if (ViewBindings.findChildViewById<EditText>(view, R.id.dev_switching_input) != null) {
                        if (ViewBindings.findChildViewById<ComposeView>(view, R.id.dev_switching_compose) != null) {
                            if (ViewBindings.findChildViewById<RecyclerView>(view, R.id.dev_switching_recycler) != null) {
                                // The root is cast to ConstraintLayout, so the layout's top
                                // element must be one.
                                val root = view as ConstraintLayout
                                val fragment = argument as SelectAPelsaLinFragment

                                // These lookups fetch the same ids already confirmed above, so
                                // none of them returns null here.
                                fragment.recyclerView = root.findViewById(R.id.dev_switching_recycler)
                                fragment.mSearchField = root.findViewById(R.id.dev_switching_input)
                                fragment.composeView = root.findViewById(R.id.dev_switching_compose)
                                fragment.composeView.setContent {
                                    SelectADiveSiteContent()
                                }

                                // The adapter starts from the fragment's current sites, each
                                // paired with the view model's selected location at this moment.
                                // It also becomes the fragment's selection callback, so selections
                                // made through the fragment reach the list.
                                val listAdapter = DiveSiteSuggestionAdapter(fragment.requireContext(), fragment)
                                listAdapter.listener = fragment
                                listAdapter.submitList(fragment.sites.map {
                                    DiveSiteSuggestion(it as ThinPelsaLin, fragment.viewModel.selectedLocation)
                                })
                                fragment.selectionCallback = listAdapter

                                fragment.recyclerView.adapter = listAdapter

                                // Focus and text listeners are attached only after the recycler
                                // has its adapter.
                                fragment.mSearchField.setOnFocusChangeListener(SwitchingFocusListener(fragment, 6))

                                // The search task runs in the view lifecycle scope, so it is
                                // cancelled when the fragment's view is destroyed, not when the
                                // fragment itself goes away.
                                fragment.viewLifecycleOwner.lifecycleScope.launch(
                                    block = DiveSiteSearchTask(fragment, null)
                                )

                                fragment.mSearchField.addTextChangedListener(SwitchingTextWatcher(fragment, 9))
                                // Both the fragment's dive site data and the explore view model's
                                // sites are observed with the fragment as the owner, each through
                                // its own callback.
                                observeData(fragment.viewModel.diveSitesData, fragment, SelectADiveSiteCallback(fragment, 0))
                                observeData(
                                    fragment.exploreViewModel.exploreSites,
                                    fragment,
                                    SelectADiveSiteCallback(fragment, 1)
                                )
                                return root
                            }
                            missingId = R.id.dev_switching_recycler
                        } else {
                            missingId = R.id.dev_switching_compose
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
            }

            // The selected sensor is posted even when null, and postValue delivers it later on the
            // main thread. Only a non-null sensor, with a gas already present in gasLiveData, goes
            // on to rewrite the gas pressures.
            20 -> {
                val sensorLite = p1 as TankSensorLite?
                val fragment = target as AddGasFragment
                fragment.gasViewModel.selectedSensor.postValue(sensorLite)
                sensorLite?.let {
                    fragment.gasViewModel
                        .gasLiveData
                        .value
                        ?.also { gas ->
                            (argument as DiveDetail).also { dive ->
                                val forcedUnit = dive.tankSensorForcedUnit
                                var startingPressure = it.startingPressure
                                var endingPressure = it.endingPressure
                                var pressureUnit = it.pressureUnit
                                val sensorIsMetric = it.pressureUnit?.isMetric
                                val preferredMeasureSystem = MeasurementSystem.fromMetric(sensorIsMetric)

                                // When the dive mixes units and the sensor's system differs from
                                // the app's, the pressures are converted to the app's system and
                                // the unit becomes Bar or Psi to match. A sensor with no pressure
                                // unit also differs here, because the null check value is unequal
                                // to the app's Boolean. For example, a Psi sensor in a metric app
                                // gets Bar with converted values.
                                if (dive.tankSensorUnitType == PressureUnitType.Mixed && Measurements.isMetric() != sensorIsMetric) {
                                    pressureUnit = if (Measurements.isMetric()) {
                                        Gas.PressureUnit.Bar
                                    } else {
                                        Gas.PressureUnit.Psi
                                    }

                                    startingPressure = startingPressure?.let { pressure ->
                                        Measurement(pressure, Measurements.Unit.Pressure, preferredMeasureSystem).toPreferredSystem().number.toDouble()
                                    }

                                    endingPressure = endingPressure?.let { pressure ->
                                        Measurement(pressure, Measurements.Unit.Pressure, preferredMeasureSystem).toPreferredSystem().number.toDouble()
                                    }
                                } else if (forcedUnit != null && forcedUnit != pressureUnit) {
                                    startingPressure = startingPressure?.let { pressure ->
                                        var converted: Number = pressure
                                        val unit = Measurements.Unit.Pressure
                                        val sourceIsMetric = unit.usesMetric(preferredMeasureSystem)
                                        val forcedSystem = MeasurementSystem.fromMetric(forcedUnit.isMetric)
                                        val forcedIsMetric = unit.usesMetric(forcedSystem)
                                        if (sourceIsMetric && !forcedIsMetric) {
                                            converted = unit.toImperial(converted)
                                        } else if (!sourceIsMetric && forcedIsMetric) {
                                            converted = unit.toMetric(converted)
                                        }
                                        unit.usesMetric(forcedSystem)
                                        converted.toDouble()
                                    }

                                    endingPressure = endingPressure?.let { pressure ->
                                        var converted: Number = pressure
                                        val unit = Measurements.Unit.Pressure
                                        val sourceIsMetric = unit.usesMetric(preferredMeasureSystem)
                                        val forcedSystem = MeasurementSystem.fromMetric(forcedUnit.isMetric)
                                        val forcedIsMetric = unit.usesMetric(forcedSystem)
                                        if (sourceIsMetric && !forcedIsMetric) {
                                            converted = unit.toImperial(converted)
                                        } else if (!sourceIsMetric && forcedIsMetric) {
                                            converted = unit.toMetric(converted)
                                        }
                                        unit.usesMetric(forcedSystem)
                                        converted.toDouble()
                                    }
                                }

                                // The forced unit, when set, wins for both start and end units
                                // over the sensor-derived unit, and setGas republishes the changed
                                // gas.
                                gas.startPressure = startingPressure?.toFloat()
                                gas.startPressureUnit = forcedUnit ?: pressureUnit
                                gas.endPressure = endingPressure?.toFloat()
                                gas.endPressureUnit = forcedUnit ?: pressureUnit
                                fragment.gasViewModel.setGas(gas)
                            }
                        }
                }

                return Unit
            }

            // The Double is only cast. The result depends only on the captured measurement system
            // and the fragment's context, through formatUnit with a minutes rate.
            21 -> {
                (p1 as Double?)
                val context = (target as AddGasFragment).requireContext()
                return Measurements.Unit.Pressure.formatUnit(
                    context, argument as MeasurementSystem, Measurements.Rate.Minutes
                )
            }

            // A null measurement gives a null size and a null unit. Otherwise the unit is Liter
            // when the measurement matches the system and CubicFeet when it does not. The tank
            // type is carried over from the captured selection, and the new selection goes to the
            // captured callback.
            22 -> {
                (p1 as Measurement?)
                val tankSize = TankSizeSelection(
                    p1?.number?.toFloat(), p1?.let {
                        if (it.matchesSystem) Gas.TankSizeUnit.Liter
                        else Gas.TankSizeUnit.CubicFeet
                    }, (argument as TankSizeSelection).tankType
                )
                (target as (TankSizeSelection) -> Any?).invoke(tankSize)

                return Unit
            }

            // Writes the feed form of the captured dive under the captured id, replacing any entry
            // with that key. It returns true regardless.
            23 -> {
                val dives = p1 as MutableMap<Long, FeedDive>

                dives[target as Long] = (argument as DiveDetail).asFeedDive(null)
                return true
            }

            // The four-character limit is checked against the captured String. For example, "123"
            // lets the digit through, and "1234" ignores it.
            24 -> {
                (p1 as Char)
                if ((argument as String).length < 4) {
                    val digit = p1.toString()
                    (target as DevicePasscodeViewModel).also { vm ->
                        vm.uiStateFlow.update {
                            // The screen decides which field gets the digit, as in
                            // handlePasscodeEvent: both current-passcode screens use the current
                            // passcode, both new-passcode screens the new one, and the confirm
                            // screen the confirmation. Any digit clears the mismatch flag.
                            when (it.passcodeScreen) {
                                // MutableStateFlow.update may rerun this lambda under concurrent
                                // updates, so it only builds a copy and has no side effects.
                                PasscodeScreen.CURRENT_PASSCODE, PasscodeScreen.CURRENT_PASSCODE_INVALID -> {
                                    it.copy(currentPasscode = "${it.currentPasscode}$digit", passcodeMismatch = false)
                                }

                                PasscodeScreen.NEW_PASSCODE, PasscodeScreen.NEW_PASSCODE_TOO_SHORT -> {
                                    it.copy(newPasscode = "${it.newPasscode}$digit", passcodeMismatch = false)
                                }

                                PasscodeScreen.CONFIRM_PASSCODE -> {
                                    it.copy(
                                        confirmedPasscode = "${it.confirmedPasscode}$digit",
                                        passcodeMismatch = false
                                    )
                                }
                            }
                        }
                    }
                }

                return Unit
            }

            // The description is set only for a non-empty argument and joins the two strings with
            // one space. For example, "Depth" and "30 m" give "Depth 30 m". An empty argument
            // leaves any existing description as it is.
            25 -> {
                (p1 as SemanticsPropertyReceiver)
                if ((argument as String).isNotEmpty()) {
                    p1.contentDescription = "${target as String} ${argument as String}"
                }

                return Unit
            }

            // The first direction launches the task for the previous range and the second the task
            // for the next one, both in the captured scope, so they end when that scope is
            // cancelled.
            26 -> {
                val ordinal = (p1 as RangeControlNavDirection).ordinal
                val range = argument as PagerRange
                val scope = target as CoroutineScope
                when (ordinal) {
                    0 -> {
                        scope.launch(block = PreviousRangeTask(range, null))
                    }

                    1 -> {
                        scope.launch(block = NextRangeTask(range, null))
                    }

                    else -> throw NoWhenBranchMatchedException()
                }

                return Unit
            }

            // Kinds 27, 28 and the final branch insert through each DAO's insert adapter on the
            // connection passed in. Kind 27 inserts a whole list, while the other two insert a
            // single cached edit record.
            27 -> {
                (p1 as SQLiteConnection)
                (target as CacheListDao).insertAdapter.insert(p1, (argument as List<Nothing>))
                return Unit
            }

            28 -> {
                (p1 as SQLiteConnection)
                (target as CacheEntryDao).insertAdapter.insert(p1, (argument as CacheEntry))
                return Unit
            }

            else /* 29 */ -> {
                (p1 as SQLiteConnection)
                (target as CacheRecordDao).insertAdapter.insert(p1, (argument as CacheRecord))
                return Unit
            }
        }
    }
}
