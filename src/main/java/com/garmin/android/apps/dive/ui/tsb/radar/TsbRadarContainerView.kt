/*
 * Hosts the dive radar: it turns diver models, the phone's location and the buoy's status into
 * positioned, clickable markers over a TsbRadarView, and it rotates the radar to the device
 * heading. Diver models go through RadarDiverCollector into diverFlow. They are then merged with
 * the selection, the extra map entries, the location and the viewpoint into radarDivers. Each
 * emitted value runs regroupDivers, which clusters nearby markers, adds or removes overlay views,
 * and posts updateDiverMarkers to place them. All collectors run on the main thread in one scope,
 * and cancelScope ends that scope. Heading comes from the fused orientation provider when Play
 * services is available, and otherwise from the accelerometer and magnetometer.
 */
package com.garmin.android.apps.dive.ui.tsb.radar

import app.tsb.messaging.ConversationLocationListener
import app.dive.util.DiveUtils.bearingBetween
import app.dive.util.DiveUtils.distanceBetween
import tsb.TsbSessionMonitor
import android.content.Context
import android.hardware.SensorManager
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnAttach
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.TsbRadarContainerViewBinding
import com.garmin.android.apps.dive.managers.tsb.AlertLevel
import com.garmin.android.apps.dive.network.tsb.dto.DiverStatus
import com.garmin.android.apps.dive.network.tsb.dto.StatusFreshness
import com.garmin.android.apps.dive.ui.common.BorderHeightProvider
import com.garmin.android.apps.dive.ui.common.ChevronView
import com.garmin.android.apps.dive.ui.common.DiverStatusIconView
import com.garmin.android.apps.dive.ui.common.ZoomableView
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements
import com.garmin.reusablecomponents.ui.BottomActionSheetFragment
import com.garmin.reusablecomponents.ui.BottomActionSheetListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.DeviceOrientation
import com.google.android.gms.location.DeviceOrientationListener
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.FusedOrientationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import app.orientation.BuoyLocation
import app.orientation.OrientationSensorListener
import app.orientation.RadarEventHandler
import app.tsb.TsbAlertEvaluator
import app.dive.util3.applyStyle
import java.lang.ref.WeakReference
import app.geo.LocationClient
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.parcelize.Parcelize
import app.measurement.Measurement
import views.ViewVisibility
import views.setVisible
import app.util6.findLifecycleOwner
import strings.stringOrDefault
import util.getDepthScale

/**
 * Frame that stacks the radar and one overlay view per cluster of divers. It is also the radar's
 * event handler, the bottom sheet's listener and the orientation listener, so callbacks from all
 * three land here.
 */
class TsbRadarContainerView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0),
    RadarEventHandler,
    BottomActionSheetListener,
    DeviceOrientationListener
{

    // NorthUp keeps the radar at rotation 0. HeadUp rotates it against the device heading.
    enum class Orientation {
        HeadUp,
        NorthUp
    }

    // Chooses what the radar is centred on. The phone's own entry (-2) only exists in the Buoy
    // viewpoint.
    enum class Viewpoint {
        Phone,
        Buoy
    }

    enum class Divers {
        All,
        Favorites
    }

    // One diver as placed on the radar. degrees and distanceFromRef give its polar position from
    // the radar centre, and distanceFromBuoy is used for the range filter and the cone test. It is
    // Parcelable so it can travel in a Bundle.
    @Parcelize
    data class RadarDiver(
        val antId: Long,
        val name: String,
        val degrees: Float,
        val distanceFromBuoy: Float,
        val distanceFromRef: Float,
        val depth: Int,
        val freshness: StatusFreshness,
        val locationAccuracy: Int?,
        val alertLevel: AlertLevel?,
        val isSelected: Boolean
    ) : Parcelable {

        /**
         * Builds a label from an optional alert prefix, the name, the depth and a stale marker.
         * Example: name "Ann", 3 m in metric, fresh, no alert gives "Ann・" + the shortened depth
         * string + the unit label.
         */
        fun displayText(
            context: Context,
            alertPrefix: String = "",
            specialCharForImageSpan: String = ""
        ): String {
            // The depth is stored in metric and converted to the user's system before rounding.
            val unit = Measurements.Unit.Depth
            val depthFormat = Measurement(depth, unit, MeasurementSystem.Metric)
                .toPreferredSystem()
            val roundedDepth = depthFormat.roundedValue
            // Small depths use the shortened string resource. The cut-off is below 5 in metric and
            // below 15 otherwise.
            val shortenLength =
                if (Measurements.isMetric()) roundedDepth < 5 else roundedDepth < 15
            val newLengthString = depthFormat.roundedValue
            // The "--" placeholder is never wrapped in the shortened format.
            val newStringSub = if (shortenLength &&
                newLengthString.stringOrDefault() != "--"
            ) {
                context.getString(R.string.tsb_diver_card_shorten_length, newLengthString.stringOrDefault())
            } else {
                newLengthString.stringOrDefault()
            }

            // The prefix, followed by a space, appears only when the diver has an alert level and
            // the prefix is non-empty.
            val alertText = alertLevel?.let { it -> alertPrefix.takeIf { it.isNotEmpty() }?.let { "$it " } } ?: ""
            // Non-diver entries, such as the buoy and the phone, show no depth part.
            val middleText = if (DiverStatus.nonDiverAntIds.contains(antId)) "" else "・$specialCharForImageSpan$newStringSub${unit.getLabel(context)}"
            // Any freshness other than Fresh adds a trailing asterisk.
            val staleText = if (freshness != StatusFreshness.Fresh) "*" else ""

            return "$alertText$name$middleText$staleText"
        }

        /**
         * True when the horizontal distance from the buoy is less than the depth. For example, 10
         * m away at 20 m depth gives atan(0.5) ≈ 26.6°, so it is true. At depth 0 the Float
         * division gives Infinity or NaN, so the result is false.
         */
        fun isInConeOfUncertainty(): Boolean {
            // Vertical angle between the buoy and the diver, in degrees
            return atan(distanceFromBuoy / depth) / PI * 180 < 45.0
        }
    }

    // Needed to show the overlap bottom sheet; while null, resolveOverlaps shows no sheet.
    var fragmentManager: FragmentManager? = null

    // SupervisorJob keeps one failing collector from cancelling the others. The Main dispatcher
    // lets collectors touch views directly.
    private val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Main)
    private val binding = TsbRadarContainerViewBinding.inflate(LayoutInflater.from(context), this)
    // Maps each cluster, keyed by the set of its antIds, to the overlay view drawn for it. The key
    // sets must match the ones regroupDivers builds, or views are removed and re-added.
    private val overlayViews = LinkedHashMap<Set<Long>, View>()

    internal val diverFlow = MutableStateFlow<List<RadarDiver>>(emptyList())
    internal val selectedDiverIdFlow = MutableStateFlow<Long?>(null)
    internal val locationFlow = MutableStateFlow<Location?>(null)
    internal val viewUpdateLock = Mutex()
    // Extra entries merged into radarDivers. On a shared antId they replace the entry from
    // diverFlow.
    internal val mapStateFlow = MutableStateFlow<Map<Long, RadarDiver>>(emptyMap())

    private val viewpointFlow = MutableStateFlow(Viewpoint.Buoy)

    internal val locationClient = LocationClient(context)

    // A LocationListener, which locationClient casts to, held for the view's lifetime since
    // locationClient keeps only a weak reference to it. Op 2 writes locationFlow.
    private val locationCallback = ConversationLocationListener(this, 2)

    // locationFlow and viewpointFlow are unused inside the lambda but are combined so that a
    // change to either re-emits the map. Selection is applied last, so isSelected is true on at
    // most the entry whose antId equals the selected id.
    private val radarDivers: StateFlow<Map<Long, RadarDiver>> = combine(
        diverFlow,
        selectedDiverIdFlow,
        locationFlow,
        viewpointFlow,
        mapStateFlow
    ) { divers, selectedId, _, _, extraDivers ->
        (divers.associateBy { it.antId } + extraDivers).mapValues { (_, diver) ->
            diver.copy(isSelected = diver.antId == selectedId)
        }
    }.stateIn(scope, SharingStarted.Eagerly, emptyMap())

    private val orientationClient: FusedOrientationProviderClient =
        LocationServices.getFusedOrientationProviderClient(context)

    private val mCompass by lazy { OrientationSensorListener(context, this@TsbRadarContainerView) }
    // Computed once on first use, so a later change in Play services availability is not picked
    // up.
    private val mIsPlayServiceEnabled by lazy {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    private val mRadar: TsbRadarView
        get() = binding.tsbRadar

    internal val radar: TsbRadarView
        get() = mRadar

    /** The divers to show, as filtered by the fragment; turned into radar entries in init. */
    val diverModels = MutableStateFlow<List<DiverModel>>(emptyList())

    // Pairs the selected diver from diverFlow, or null, with the shared location from
    // TsbLocationFragment. It emits again when any of the three sources changes.
    val observableSelectedDiverData = combine(
        combine(diverFlow, selectedDiverIdFlow) { divers, selectedId ->
            divers.firstOrNull { it.antId == selectedId }
        }.stateIn(scope, SharingStarted.Eagerly, null),
        TsbLocationFragment.sharedLocation
    ) { diver, value ->
        Pair(diver, value)
    }.stateIn(scope, SharingStarted.Eagerly, Pair(null, TsbLocationFragment.sharedLocation.value))

    val phoneLocation: StateFlow<Location?> = locationFlow.asStateFlow()

    // Switching to NorthUp resets the rotation before stopping the updates, so the radar does not
    // stay at the last heading.
    var orientation: Orientation = Orientation.NorthUp
        set(value) {
            field = value
            if (value == Orientation.NorthUp) {
                setRadarRotation(0f)
                stopOrientationUpdates()
            } else {
                startOrientationUpdates()
            }
        }

    // Pairs the radar's current maximum distance with its circle radius. It stays null until the
    // eager collection delivers a value.
    val oneRingRadius = combine(
        mRadar.currentMaxDistance,
        mRadar.localCircleRadius
    ) { maxDistance, circleRadius ->
        maxDistance to circleRadius
    }.stateIn(scope, SharingStarted.Eagerly, null)

    var selectedDiverId: Long?
        get() = selectedDiverIdFlow.value
        set(value) {
            selectedDiverIdFlow.value = value
        }

    // Setting this re-emits radarDivers and the collector input, so both the markers and the phone
    // entry are rebuilt.
    var viewpoint: Viewpoint
        get() = viewpointFlow.value
        set(value) {
            val previousValue = viewpointFlow.value

            // -2 is the phone's own entry, which only exists in the buoy viewpoint
            if (previousValue != value && selectedDiverIdFlow.value == -2L) {
                selectedDiverIdFlow.value = null
            }

            viewpointFlow.value = value
        }

    val zoomScale: Float
        get() = mRadar.zoomScale

    /** The whole zoom steps of the zoom buttons, from the closest (first) to the widest (last). */
    val zoomLevels: IntProgression
        get() = mRadar.mMaxScale.toInt() downTo mRadar.mMinScale.toInt()

    /** The zoom step last asked for by the zoom buttons; setting it zooms the radar about its centre. */
    var zoomLevel: Int = 1
        set(value) {
            // zoomLevels runs downward, so last is the smallest step and first is the largest.
            // With max 8 and min 1, setting 10 stores 8.
            field = value.coerceIn(zoomLevels.last, zoomLevels.first)
            ZoomableView.animateZoom(mRadar, field.toFloat(), mRadar.width / 2f, mRadar.height / 2f)
        }

    // Wires the radar and the location source, then starts three collectors and a lifecycle hook.
    // The collectors call regroupDivers and updateDiverMarkers.
    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        mRadar.eventHandler = this@TsbRadarContainerView

        // A tap on empty radar clears the selection.
        mRadar.setOnClickListener { selectedDiverId = null }
        // The cluster threshold depends on zoomScale, so a zoom change must regroup.
        mRadar.onZoomChanged = { regroupDivers() }

        // Asks for fixes every 10 seconds with high accuracy, skipping moves of less than 1 metre.
        val locationRequest = LocationRequest.Builder(10000L).setMinUpdateDistanceMeters(1.0f)
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY).build()
        locationClient.locationRequest = locationRequest
        // Seeds the flow with the last known fix so the radar can draw before the first update
        // arrives.
        locationFlow.value = LocationClient.getLastLocation(context)
        locationClient.lastLocationRef = WeakReference(locationCallback)

        scope.launch {
            radarDivers.collect { regroupDivers() }
        }

        // Rebuilds the radar entries whenever the models, the selection, the location or the
        // viewpoint change. It reads the current alert state of each diver at that moment and
        // publishes the results to diverFlow.
        scope.launch {
            val collector = RadarDiverCollector(this@TsbRadarContainerView, context)
            combine(diverModels, selectedDiverIdFlow, locationFlow, viewpointFlow) { models, selectedId, location, vp ->
                val alerts = models.associate { it.antId to TsbAlertEvaluator.getAlertState(it.antId).value }
                collector.collect(models, selectedId, location, vp, alerts)
            }.collect { diverFlow.value = it.values.toList() }
        }

        // A new radar range changes every marker's screen position, so the markers are placed
        // again.
        scope.launch {
            mRadar.currentMaxDistance.collect { updateDiverMarkers() }
        }

        // Local factory; each call returns a new observer. Resume restarts heading updates only in
        // HeadUp, and pause always stops them.
        fun lifecycleObserver() = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> if (orientation == Orientation.HeadUp) startOrientationUpdates()
                Lifecycle.Event.ON_PAUSE -> stopOrientationUpdates()
                else -> {}
            }
        }

        // If no lifecycle owner is found yet, registration waits until the view is attached and
        // reads the owner from the view tree.
        val lifecycle = findLifecycleOwner()?.lifecycle
        if (lifecycle != null) {
            lifecycle.addObserver(lifecycleObserver())
        } else {
            doOnAttach { view ->
                view.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(lifecycleObserver())
            }
        }
    }

    // Entries for the phone (-2, buoy viewpoint only) and the buoy itself (-1)
    internal val nonDiverStatuses: List<DiverModel>?
        get() {
            // Produces entries only when the phone location and the buoy's latitude and longitude
            // are all known; otherwise it returns null. Each read also sets mRadar.buoyLocation as
            // a side effect.
            val buoyStatus = TsbSessionMonitor.tsbStatusFlow.value
            val buoyDivers: ArrayList<DiverStatus>?
            val tsbStatus: DiverStatus?
            if (locationFlow.value != null && buoyStatus != null && buoyStatus.latitudeDegrees != null && buoyStatus.longitudeDegrees != null) {
                val buoyLocation = LatLng(buoyStatus.latitudeDegrees!!, buoyStatus.longitudeDegrees!!)
                val userLoc = LatLng(locationFlow.value!!.latitude, locationFlow.value!!.longitude)

                // Distance between the buoy and the phone. It is used as the phone's distance from
                // the buoy and, in the Phone viewpoint, as the buoy's distance from the centre.
                val radius = distanceBetween(buoyLocation, userLoc)
                buoyDivers = ArrayList()

                if (viewpoint == Viewpoint.Buoy) {
                    buoyDivers.add(
                        DiverStatus(
                            buoyStatus.timestamp,
                            publicName = context.getString(R.string.hide_status_me),
                            diverHeading = bearingBetween(buoyLocation, userLoc).toInt(),
                            horizontalDistance = radius.toInt(),
                            depth = 0,
                            distanceLatitude = 0.0,
                            distanceLongitude = 0.0,
                            antId = -2L
                        )
                    )
                }

                // The heading here runs from the phone to the buoy, the reverse of the phone
                // entry. In the Buoy viewpoint the buoy sits at distance 0, the centre.
                tsbStatus = DiverStatus(
                    buoyStatus.timestamp,
                    publicName = "Descent S1",
                    diverHeading = bearingBetween(userLoc, buoyLocation).toInt(),
                    horizontalDistance = if (viewpoint == Viewpoint.Buoy) 0 else radius.toInt(),
                    depth = 0,
                    distanceLatitude = 0.0,
                    distanceLongitude = 0.0,
                    antId = -1L
                )
                buoyDivers.add(tsbStatus)
            } else {
                tsbStatus = null
                buoyDivers = null
            }

            // In the Phone viewpoint the radar draws the buoy at its heading and distance, which
            // are both null when the location is missing. In the Buoy viewpoint the buoy is at the
            // origin.
            mRadar.buoyLocation = if (viewpoint == Viewpoint.Phone) {
                BuoyLocation(tsbStatus?.diverHeading, tsbStatus?.horizontalDistance)
            } else {
                BuoyLocation(0, 0)
            }

            return buoyDivers?.map { buoyDiver ->
                DiverModel(buoyDiver.antId, buoyDiver, null, TsbDiverCard.State.Dive)
            }
        }

    // The key is the diver's antId as text. A null item or a key that is not a number, such as the
    // "title" header, clears the selection.
    override fun onItemSelected(item: BottomActionSheetFragment.Item?) {
        selectedDiverIdFlow.value = item?.key?.toLongOrNull()
    }

    // Tries to find a zoom that pulls a clicked cluster apart; if none is found, it lists the
    // divers in a bottom sheet instead. Divers inside the cone of uncertainty are skipped on both
    // sides of each pair.
    fun resolveOverlaps(layout: LinearLayout, items: ArrayList<RadarDiver>) {
        var scale = 1f

        for (item in items) {
            if (item.isInConeOfUncertainty()) {
                continue
            }

            // Converts the polar position to x and y offsets from the centre so the gap between
            // two divers can be measured.
            val firstOffsetX = sin(Math.toRadians(item.degrees.toDouble())) * item.distanceFromRef
            val firstOffsetY = cos(Math.toRadians(item.degrees.toDouble())) * item.distanceFromRef

            for (otherItem in items) {
                if (otherItem.antId != item.antId &&
                    !otherItem.isInConeOfUncertainty()
                ) {
                    val secondOffsetX = sin(Math.toRadians(otherItem.degrees.toDouble())) * otherItem.distanceFromRef
                    val secondOffsetY = cos(Math.toRadians(otherItem.degrees.toDouble())) * otherItem.distanceFromRef

                    val deltaX = firstOffsetX - secondOffsetX
                    val deltaY = firstOffsetY - secondOffsetY

                    val distanceFromEachOther = sqrt(deltaY.pow(2) + deltaX.pow(2))

                    // Zoom needed to keep 20 units between the two icons
                    val requiredScale = ceil(20f / distanceFromEachOther.toFloat())
                    // Keeps the largest scale below 12. Example: a gap of 4 needs ceil(5) = 5; a
                    // gap of 1.5 needs 14, which is dropped; a gap of 0 gives Infinity, which is
                    // also dropped.
                    if (requiredScale > scale && requiredScale < 12f) {
                        scale = requiredScale
                    }
                }
            }
        }

        // scale stays at 1 when no pair needs a zoom between 1 and 12, including when every diver
        // is in the cone.
        if (scale == 1f) {
            // Zooming cannot separate the divers, so list them instead
            val divers = items
                .sortedWith(compareBy<RadarDiver> { it.alertLevel }.thenBy { it.displayText(context) })
                .map {
                    BottomActionSheetFragment.Item(
                        it.antId.toString(),
                        it.displayText(context, "\u26a0")
                    )
                }
                .toMutableList()

            val header = context.getString(R.string.tsb_radar_divers_with_alerts)
            // A header item is inserted at position 0. Its non-numeric key makes onItemSelected
            // clear the selection if it is picked.
            divers.add(0, BottomActionSheetFragment.Item("title", header, true))

            val fragment = BottomActionSheetFragment()
            fragment.arguments = Bundle().apply {
                putParcelableArrayList("ItemsKey", ArrayList(divers))
            }
            fragmentManager?.let { manager ->
                fragment.show(manager, fragment.tag)
            }
        } else {
            // Zooms about the cluster's view: horizontally at its centre, vertically at the bottom
            // of its icon without the border. This needs the layout to implement
            // BorderHeightProvider.
            val centerX = layout.x + layout.width / 2
            val y = layout.y
            ZoomableView.animateZoom(
                mRadar,
                scale,
                centerX,
                (layout as BorderHeightProvider).heightWithoutBottomBorder + y
            )
        }
    }

    // A heading source exists if Play services is available or the compass has a magnetometer.
    fun hasOrientationSource(): Boolean {
        return mIsPlayServiceEnabled || mCompass.magnetometer != null
    }

    // Places every overlay view on the radar from the current radarDivers map. It is run after
    // each regroup and after each range change.
    override fun updateDiverMarkers() {
        // This evaluates to 500. Entries farther than that from the buoy are dropped from the
        // range calculation and from placement.
        val maxDiverDistanceFromBuoy = 100f.coerceAtLeast(250f).times(2)

        val diverMap = radarDivers.value.filter {
            it.value.distanceFromBuoy <= maxDiverDistanceFromBuoy
        }

        val maxDistanceFromRef = diverMap.maxOfOrNull { it.value.distanceFromRef }
        maxDistanceFromRef?.let { distance ->
            val ringDistance = TsbRadarView.RING_SPACING
            // The range is the farthest remaining distanceFromRef rounded up to a whole number of
            // rings, never below getDepthScale(); with a ring distance of 25, 60 becomes 75. With no
            // diver in range the range is left as it was.
            mRadar.setMaxDistance(max(ceil(distance / ringDistance) * ringDistance, getDepthScale()))
        }

        for ((cluster, view) in overlayViews) {
            val divers = cluster.mapNotNull { id -> diverMap[id] }

            // A cluster with no diver left in range, such as an empty buoy cluster, is hidden
            // rather than removed.
            if (divers.isEmpty()) {
                ViewVisibility.setVisibleOrHidden(view, false)
                continue
            }

            // Clusters of several divers without the buoy are drawn as one icon. Single divers and
            // the buoy's cluster use chevrons.
            if (divers.size != 1 && divers.none { it.antId == -1L }) {
                val iconView = view as? DiverStatusIconView ?: continue
                // Place the cluster at the average direction and distance of its divers
                var yPos = 0.0
                var xPos = 0.0
                for (diver in divers) {
                    // Sums unit vectors rather than raw degrees, so 350° and 10° average to 0°,
                    // not 180°.
                    xPos = cos(Math.toRadians(diver.degrees.toDouble())) + xPos
                    yPos = sin(Math.toRadians(diver.degrees.toDouble())) + yPos
                }

                // The distance is the plain mean of the members' distances from the centre.
                val dist = divers.map { it.distanceFromRef }.average().toFloat()
                val angle = (atan2(yPos, xPos) * 360 / (2 * PI)).toFloat()

                val pos = mRadar.polarToPoint(angle, dist)
                // Anchors the icon's horizontal centre and its bottom, without the border, on the
                // point.
                iconView.translationX = pos.x - iconView.width / 2.0f
                iconView.translationY = pos.y - iconView.heightWithoutBottomBorder
                // Using y as elevation draws lower markers over higher ones, and a selected marker
                // goes above all of them.
                iconView.translationZ = if (iconView.isSelected) Float.MAX_VALUE else pos.y
                // Showing is posted, so it runs on a later main-thread turn after the new
                // translation is set.
                iconView.post { ViewVisibility.setVisibleOrHidden(iconView, true) }
                continue
            }

            // A chevron is placed at the first of its cluster's divers that is still in range.
            val diver = divers.first()
            val chevronView = view as? ChevronView ?: continue
            val pos = mRadar.polarToPoint(diver.degrees, diver.distanceFromRef)
            chevronView.translationX = pos.x - chevronView.width / 2.0f
            chevronView.translationY = pos.y - chevronView.getHeightWithoutBottomSpacing()
            chevronView.translationZ = if (chevronView.isSelected) Float.MAX_VALUE else pos.y
            chevronView.post { ViewVisibility.setVisibleOrHidden(chevronView, true) }
        }
    }

    // Splits the current entries into clusters, syncs overlayViews with those clusters, and binds
    // data and click handling to each view. The first cluster is seeded empty and always exists.
    fun regroupDivers() {
        // The first cluster holds the buoy and the divers right below it
        val alertClusterList = ArrayList<RadarDiver>()
        val clusterLists = mutableListOf<MutableList<RadarDiver>>(alertClusterList)
        val diverMap = radarDivers.value

        // Sorting by depth means shallower divers are placed first and seed the clusters that
        // deeper ones join.
        for (diver in diverMap.values.sortedBy { it.depth }) {
            if (diver.antId == -1L) {
                alertClusterList.add(diver)
            } else if (DiverStatus.nonDiverAntIds.contains(diver.antId) || !diver.isInConeOfUncertainty()) {
                // A diver joins the first cluster with any member closer than 20 / zoomScale
                // units, which is 10 at zoom 2; otherwise it starts a new one. The first cluster
                // is searched too, so divers near the buoy join the buoy's cluster.
                val firstOffsetX = sin(Math.toRadians(diver.degrees.toDouble())) * diver.distanceFromRef
                val firstOffsetY = cos(Math.toRadians(diver.degrees.toDouble())) * diver.distanceFromRef
                val matchingDivers = clusterLists.firstOrNull { divers ->
                    divers.any { other ->
                        val secondOffsetX = sin(Math.toRadians(other.degrees.toDouble())) * other.distanceFromRef
                        val secondOffsetY = cos(Math.toRadians(other.degrees.toDouble())) * other.distanceFromRef
                        sqrt((firstOffsetY - secondOffsetY).pow(2) + (firstOffsetX - secondOffsetX).pow(2)).toFloat() <
                                20 / mRadar.zoomScale
                    }
                }

                if (matchingDivers != null) {
                    matchingDivers.add(diver)
                } else {
                    clusterLists.add(mutableListOf(diver))
                }
            } else {
                // Divers inside the cone of uncertainty go to the first cluster.
                alertClusterList.add(diver)
            }
        }

        // In the Phone viewpoint without a phone location there is nothing to place relative to,
        // so every overlay view is removed and the method stops.
        if (viewpoint == Viewpoint.Phone) {
            val location = locationFlow.value
            if (location.takeIf { viewpointFlow.value == Viewpoint.Phone } == null) {
                for ((_, view) in overlayViews) {
                    removeView(view)
                }
                overlayViews.clear()
                return
            }
        }

        // Remove clusters that no longer exist
        val clustersToRemove = overlayViews.filter { (cluster, _) ->
            clusterLists.none { divers -> divers.mapTo(LinkedHashSet()) { it.antId } == cluster }
        }
        for ((cluster, clusterView) in clustersToRemove) {
            removeView(clusterView)
            overlayViews.remove(cluster)
        }

        // Create new clusters if needed
        for (divers in clusterLists) {
            val cluster = divers.mapTo(LinkedHashSet()) { it.antId }

            if (overlayViews.containsKey(cluster)) {
                continue
            }

            // The view type depends on the cluster's size and whether it holds the buoy, matching
            // the casts made in updateDiverMarkers.
            val newView: LinearLayout = if (cluster.size != 1 && !cluster.contains(-1L)) {
                DiverStatusIconView(context)
            } else {
                ChevronView(context)
            }

            // New views start hidden until updateDiverMarkers has positioned them.
            ViewVisibility.setVisibleOrHidden(newView, false)
            addView(newView)
            overlayViews[cluster] = newView
        }

        for ((cluster, view) in overlayViews) {
            val divers = cluster.mapNotNullTo(ArrayList()) { id -> diverMap[id] }

            // A lone diver's chevron toggles that diver's selection on click.
            if (divers.size == 1) {
                val diver = divers.first()
                (view as? ChevronView)?.bindDivers(diver, null) {
                    selectedDiverId = if (selectedDiverId == diver.antId) null else diver.antId
                }
                continue
            }

            // The buoy's cluster is shown as the buoy's chevron carrying the whole list, and a
            // click toggles the buoy's selection.
            if (divers.any { it.antId == -1L }) {
                val userDiver = divers.first { it.antId == -1L }
                (view as? ChevronView)?.bindDivers(userDiver, divers) {
                    selectedDiverId = if (selectedDiverId == userDiver.antId) null else userDiver.antId
                }
                continue
            }

            val divingView = view as? DiverStatusIconView ?: continue
            val onClusterClick = { resolveOverlaps(divingView, divers) }
            // Data class equality includes isSelected and alertLevel, so the view is rebound only
            // when something shown has changed.
            if (divingView.mDivers == divers) {
                continue
            }
            divingView.mDivers = divers

            val hasAlert = divers.any { it.alertLevel != null }
            val isClusterSelected = divers.any { it.isSelected }
            divingView.isSelected = isClusterSelected
            if (isClusterSelected) {
                divingView.translationZ = Float.MAX_VALUE
            }

            // A selected cluster keeps the default colour. Otherwise, a Critical alert wins over
            // Normal.
            var colorRes = R.color.tsb_location_fragment_color_05b9
            if (!divingView.isSelected) {
                if (divers.any { it.alertLevel == AlertLevel.Critical }) {
                    colorRes = AlertLevel.Critical.getColorResId()
                } else if (divers.any { it.alertLevel == AlertLevel.Normal }) {
                    colorRes = AlertLevel.Normal.getColorResId()
                }
            }

            val iconBinding = divingView.binding
            // A cluster with any alert shows a tinted alert icon. Otherwise it shows the diver
            // count in the chosen colour. mutate keeps the tint from affecting other users of the
            // drawable.
            if (hasAlert) {
                val alertIcon = iconBinding.divestatusBackground
                val drawable = ContextCompat.getDrawable(alertIcon.context, R.drawable.tsb_radar_container_view_drawable_01d7)
                drawable?.mutate()?.let {
                    it.setTint(ContextCompat.getColor(alertIcon.context, colorRes))
                    alertIcon.setImageDrawable(it)
                }
                ViewVisibility.setVisible(alertIcon, true)
                ViewVisibility.setVisible(iconBinding.divestatusText, false)
            } else {
                ViewVisibility.setVisible(iconBinding.divestatusBackground, false)
                val countText = iconBinding.divestatusText
                countText.text = divers.size.toString()
                countText.setTextColor(ContextCompat.getColor(countText.context, colorRes))
                ViewVisibility.setVisible(countText, true)
            }
            divingView.updateStatusIcon()
            divingView.setOnClickListener { onClusterClick() }
            applyStyle(divingView, divingView.context)
        }

        // Posted so the views added above are placed on a later main-thread turn.
        post { updateDiverMarkers() }
    }

    /** Stops the view's collectors; called when the lifecycle it sits in is destroyed. */
    fun cancelScope() {
        scope.cancel()
    }

    // Invalidates so the new rotation is drawn without waiting for another change.
    fun setRadarRotation(value: Float) {
        mRadar.rotationDegrees = value
        mRadar.invalidate()
    }

    // Ignored unless HeadUp. The heading is negated so the radar turns against the device. A
    // heading of 90 gives -90, and the Buoy viewpoint always gives 0.
    override fun onDeviceOrientationChanged(orientation: DeviceOrientation) {
        if (this.orientation != Orientation.HeadUp) {
            return
        }

        val currentRotation = -((orientation.headingDegrees).takeIf { this.viewpoint == Viewpoint.Phone } ?: 0f)
        val previousRotation = mRadar.rotationDegrees
        // Changes of 1 degree or less are skipped to avoid constant redraws.
        if (abs(previousRotation - currentRotation) > 1.0f) {
            setRadarRotation(currentRotation)
        }
    }

    // Lets the radar see pinch and tap gestures that start over overlay views. Returning false
    // leaves the children free to handle the touch.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val radar: ZoomableView = mRadar
        radar.scaleDetector.onTouchEvent(ev)
        radar.tapDetector.onTouchEvent(ev)
        return false
    }

    fun startOrientationUpdates() {
        if (mIsPlayServiceEnabled) {
            // Asks for a sample about every 20 000 microseconds, which is 20 ms, with callbacks on
            // the main thread.
            val request = DeviceOrientationRequest.Builder(20000L).build()
            val mainExecutor = ContextCompat.getMainExecutor(context)
            orientationClient.requestOrientationUpdates(request, mainExecutor, this)
        } else {
            val compass = mCompass
            // Unregisters first so repeated starts do not register the compass twice.
            compass.sensorManager?.unregisterListener(compass)
            val sensorManager = compass.sensorManager
            if (sensorManager != null) {
                compass.accelerometer?.let {
                    sensorManager.registerListener(compass, it, SensorManager.SENSOR_DELAY_GAME)
                }
                compass.magnetometer?.let {
                    sensorManager.registerListener(compass, it, SensorManager.SENSOR_DELAY_GAME)
                }
            }
        }
    }

    // Stops whichever source startOrientationUpdates chose, using the same availability check.
    fun stopOrientationUpdates() {
        if (mIsPlayServiceEnabled) {
            orientationClient.removeOrientationUpdates(this)
        } else {
            val compass = mCompass
            compass.sensorManager?.unregisterListener(compass)
        }
    }
}
