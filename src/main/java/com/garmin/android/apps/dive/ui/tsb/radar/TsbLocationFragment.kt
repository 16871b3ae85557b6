/*
 * Hosts the radar screen: it binds the radar layout, sets up a bottom drawer whose card shows the
 * buoy, the phone or a selected diver, and wires the recentre and zoom buttons. onResume calls
 * startMonitoring, which restarts location and heading updates, subscribes the drawer to phone
 * location and radar selection, and starts the shared session refresh timer. onPause and
 * onFragmentHidden call stopMonitoring to undo that work. The viewpoint, orientation and diver
 * filter are stored in preferences, and the viewpoint is also published through
 * RadarViewpointHolder under viewpointLock. Time spent on each viewpoint is added to
 * TsbAnalyticUtil by opening and closing timed spans as the viewpoint changes and as monitoring
 * starts and stops.
 */
package com.garmin.android.apps.dive.ui.tsb.radar

import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.viewbinding.ViewBindings
import fragment.binding.FragmentBindingObserver
import app.tsb.TsbRepository
import callbacks.BindingCallback
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TsbStatus
import com.garmin.android.apps.dive.ui.common.BackNavigableFragment
import com.garmin.android.apps.dive.ui.common.BottomDrawerFragment
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModelContainer
import com.garmin.android.apps.dive.ui.tsb.divers.cards.DrawerHeightDelegate
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView.Divers
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView.Orientation
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView.Viewpoint
import com.garmin.android.apps.dive.util.permissions.AndroidPermission
import com.garmin.reusablecomponents.ui.BottomActionSheetFragment
import com.garmin.reusablecomponents.ui.BottomActionSheetListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import app.dive.util.CommonUtils
import fragments.requestFragmentPermissions
import app.geo.LocationClient
import app.lifecycle3.UnitConversions
import app.dive.util3.TsbLocationTracker
import overlay.OverlayBinding
import app.preferences.PreferencesUtil
import app.binding.RadarBinding
import app.devicesync2.RefreshTimerTask
import tsb.FavoriteDivers
import tsb.TsbAnalyticUtil
import tsb.TsbMainSupplier
import tsb.TsbSessionMonitor
import views.ViewVisibility
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Serves as the radar's callbacks, the drawer card's height delegate and the action sheet
 * listener, so the radar view, the diver card and the sheet all call back into this one fragment.
 */
class TsbLocationFragment : Fragment(), BackNavigableFragment, BottomActionSheetListener, DrawerHeightDelegate, TsbRadarCallbacks {

    /**
     * Set from the "TsbKey" argument in onViewCreated; being lateinit, reading it before then
     * throws.
     */
    internal lateinit var mTsb: Tsb
    /**
     * Created in onViewCreated and placed into the drawer; while it is null, calls made through it
     * are skipped.
     */
    internal var locationDrawer: TsbLocationDrawerFragment? = null
    internal lateinit var mLocationDetailDrawer: BottomDrawerFragment
    /**
     * When true, updateDrawerHeight expands the drawer fully instead of recomputing the
     * half-expanded ratio; onPause clears it.
     */
    internal var drawerExpanded = false

    private val locationPermission = AndroidPermission.FineLocation
    /**
     * Collector jobs started by startMonitoring. Both startMonitoring and stopMonitoring cancel
     * and clear them, so they do not pile up across resumes.
     */
    private val subscriptions = mutableListOf<Job>()

    /**
     * Start times of the open buoy and phone timing spans; 0 means no span is open for that
     * viewpoint.
     */
    private var buoyViewStartMillis: Long = 0
    private var phoneViewStartMillis: Long = 0

    /**
     * Kept so onFragmentHidden can dismiss a tooltip that is still showing.
     */
    private var tooltipBalloon: Balloon? = null

    internal var locationState: TsbMainSupplier? = null

    /**
     * Holds the RadarBinding made in onCreateView; getBinding returns null while none is bound.
     */
    private val viewBinding = FragmentBindingObserver()

    /**
     * Registered in a property initialiser, so registration happens while the fragment is
     * constructed, as the Activity Result API requires. The callback ignores the result and calls
     * startLocationUpdates, which checks the permission again itself.
     */
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            startLocationUpdates()
        }

    fun getBinding(): RadarBinding? = viewBinding.binding as RadarBinding?
    fun requireBinding(callback: BindingCallback?): RadarBinding = viewBinding.getBinding<RadarBinding>(callback)

    /**
     * True only if every permission in the array is granted; the array holds only fine location.
     */
    private val hasLocationPermission: Boolean
        get() = arrayOf(locationPermission)
            .all { ContextCompat.checkSelfPermission(requireContext(), it.permissionManifestName) == PackageManager.PERMISSION_GRANTED }

    /**
     * Reads the stored ordinal and indexes Divers.entries with it; with no stored value it falls
     * back to 0, the first entry.
     */
    val diversFilter: Divers
        get() = Divers.entries[PreferencesUtil.getIntPreference("RadarDiversKey", true) ?: 0]

    /**
     * Applies a viewpoint to the radar, the recentre button and the drawer. With persist set, it
     * writes the preference and the flow only when the value changes, under viewpointLock, so the
     * comparison and both writes happen as one step.
     */
    fun setViewpoint(viewport: Viewpoint, persist: Boolean) {
        if (persist) {
            viewpointLock.withLock {
                if (RadarViewpointHolder.viewpointFlow.value != viewport) {
                    PreferencesUtil.putIntPreference("RadarViewpointKey", viewport.ordinal, true)
                    RadarViewpointHolder.viewpointFlow.value = viewport
                }
            }
        }
        // Runs before radarView.viewpoint is updated because recordViewpointChange compares the
        // new value with the view's current one. After the update the two would always match, and
        // no span would be timed.
        recordViewpointChange(viewport, false)

        // The buoy view is always north-up; the phone view uses the stored orientation, defaulting
        // to the first Orientation entry.
        val orientation = if (viewport == Viewpoint.Buoy) {
            Orientation.NorthUp
        } else {
            Orientation.entries[PreferencesUtil.getIntPreference("RadarOrientationKey", true) ?: 0]
        }

        getBinding()?.radarView?.orientation = orientation
        getBinding()?.radarView?.viewpoint = viewport

        val iconRes = if (viewport == Viewpoint.Phone) R.drawable.ic_radar_recentre_phone else R.drawable.ic_radar_recentre
        getBinding()?.centerButton?.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), iconRes)
        )
        getBinding()?.centerButton?.contentDescription = getString(
            if (viewport == Viewpoint.Phone) R.string.phone_recentered else R.string.recentered
        )
        // Refreshes the card for the new viewpoint, which updateDrawerContent reads from radarView
        // when no diver is selected.
        updateDrawerContent()
    }

    /**
     * Refreshes the drawer card for the buoy or the phone. With no selection it follows the
     * radar's viewpoint. A selected diver with a non-negative id, or a missing binding, returns
     * early and leaves the card as it is.
     */
    fun updateDrawerContent() {
        val selectedDiverId = getBinding()?.radarView?.selectedDiverId
        // Negative diver ids stand for the phone (-2) and the buoy (-1)
        val viewpoint = when (selectedDiverId) {
            null -> getBinding()?.radarView?.viewpoint
            -2L -> Viewpoint.Phone
            -1L -> Viewpoint.Buoy
            else -> null
        } ?: return

        when (viewpoint) {
            Viewpoint.Buoy -> {
                // The buoy card gets the latest session status and the stored config for this
                // unit, and re-measures the drawer once the card has updated.
                val status = TsbSessionMonitor.tsbStatus.value as TsbStatus?
                val config = TsbRepository.getBuoyConfig(mTsb.unitId)
                locationDrawer?.diverCard?.updateBuoy(status, config) { updateDrawerHeight() }
            }

            Viewpoint.Phone -> {
                // The phone card shows the phone's latitude and longitude; both are null when no
                // location is known.
                val location = requireBinding(null).radarView.phoneLocation.value as Location?
                locationDrawer?.diverCard?.updatePhone(location?.latitude, location?.longitude)
            }
        }
        // Re-measures after either card update, since the content height may have changed.
        updateDrawerHeight()
    }

    override fun onItemSelected(item: BottomActionSheetFragment.Item?) {
        getBinding()?.radarView?.onItemSelected(item)
    }

    override fun onSelected() {}

    /**
     * Stops the same work onPause stops and also removes any tooltip still on screen.
     */
    override fun onFragmentHidden() {
        stopMonitoring()
        tooltipBalloon?.dismiss()
    }

    /**
     * Consumes Back only when the drawer is fully expanded, dropping it to half expanded;
     * otherwise it returns false so normal back handling continues.
     */
    override fun handleBackPress(): Boolean {
        if (mLocationDetailDrawer.currentState == BottomSheetBehavior.STATE_EXPANDED) {
            mLocationDetailDrawer.requestState(BottomSheetBehavior.STATE_HALF_EXPANDED)
            mLocationDetailDrawer.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            return true
        }
        return false
    }

    /**
     * An expanded drawer stops 50 dp below the top. Otherwise the half-expanded ratio is
     * recomputed in a post on the diver card, so it runs after the card's new content has been
     * laid out.
     */
    override fun updateDrawerHeight() {
        if (drawerExpanded) {
            mLocationDetailDrawer.updateExpandedOffset(UnitConversions.dpToPx(50, requireContext()))
            mLocationDetailDrawer.requestState(BottomSheetBehavior.STATE_EXPANDED)
        } else {
            locationDrawer?.diverCard?.post {
                mLocationDetailDrawer.updateHalfExpandedRatio()
            }
        }
    }

    /**
     * Only the request made with permissionRequestCode is handled. Location updates are retried,
     * which does nothing without permission. The recentre button is enabled only when permission
     * is granted; without it the radar falls back to the buoy viewpoint without saving that
     * choice.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            startLocationUpdates()
            getBinding()?.centerButton?.isEnabled = hasLocationPermission
            if (!hasLocationPermission) {
                setViewpoint(Viewpoint.Buoy, false)
            }
        }
    }

    /**
     * A refresh restarts monitoring, which cancels and re-creates all subscriptions.
     */
    override fun onRefresh() {
        startMonitoring()
    }

    /**
     * Acts only when the viewpoint differs from the radar's current one or force is set. For a
     * non-null viewpoint it closes the other viewpoint's span and starts one for newVp at now.
     * Example: a phone span opened at 4000 and a switch to Buoy at 9000 add 5000 to the phone
     * total and start the buoy span at 9000.
     */
    internal fun recordViewpointChange(newVp: Viewpoint?, force: Boolean = false) {
        if (newVp != getBinding()?.radarView?.viewpoint || force) {
            val now = System.currentTimeMillis()
            // Null comes from stopMonitoring. The Buoy call closes the phone span if one is open,
            // otherwise the buoy span, and the Phone call then closes any buoy span that is left,
            // so no span stays open.
            if (newVp == null) {
                accumulateViewpointTime(Viewpoint.Buoy, now)
                accumulateViewpointTime(Viewpoint.Phone, now)
            } else {
                accumulateViewpointTime(newVp, now)
                if (newVp == Viewpoint.Buoy) {
                    buoyViewStartMillis = now
                } else {
                    phoneViewStartMillis = now
                }
            }
        }
    }

    /**
     * Closes at most one open span per call and adds its elapsed milliseconds to the matching
     * TsbAnalyticUtil total; the first matching branch wins.
     */
    private fun accumulateViewpointTime(forPoint: Viewpoint, lastRecordMillis: Long) {
        when {
            // Zero means "not being timed". Closing the Buoy view adds the open phone span to
            // phoneRadarSourceTime. A phone start at 10000 closed at 25000 adds 15000 and resets the
            // start to 0.
            forPoint == Viewpoint.Buoy && phoneViewStartMillis != 0L -> {
                TsbAnalyticUtil.phoneRadarSourceTime += lastRecordMillis - phoneViewStartMillis
                phoneViewStartMillis = 0L
            }

            // Reached for Phone, or for Buoy when no phone span is open. It adds the open buoy
            // span to buoyRadarSourceTime and resets its start.
            buoyViewStartMillis != 0L -> {
                TsbAnalyticUtil.buoyRadarSourceTime += lastRecordMillis - buoyViewStartMillis
                buoyViewStartMillis = 0L
            }
        }
    }

    override fun getOrientation(): Orientation? = getBinding()?.radarView?.orientation

    /**
     * Reports the stored filter, which may differ from what the radar showed before the last
     * filterDivers call.
     */
    override fun getDivers(): Divers? = diversFilter

    /**
     * Throws on null. Otherwise it stores the ordinal, which setViewpoint reads again for the
     * phone view, and applies it to the radar at once.
     */
    override fun setOrientation(orientation: Orientation?) {
        if (orientation == null) {
            throw Exception("Can't set the orientation to null.")
        }
        PreferencesUtil.putIntPreference("RadarOrientationKey", orientation.ordinal, true)
        getBinding()?.radarView?.orientation = orientation
    }

    /**
     * Throws on null. Otherwise it stores the choice and at once re-filters the latest diver
     * models from the session monitor.
     */
    override fun setDivers(value: Divers?) {
        if (value == null) {
            throw Exception("Divers can't be set to null")
        }
        PreferencesUtil.putIntPreference("RadarDiversKey", value.ordinal, true)
        val divers = TsbSessionMonitor.diverModelsState.value?.models
        filterDivers(divers)
    }

    /**
     * With the All filter every diver passes; any other filter keeps only divers whose antId is a
     * favourite. A null list becomes an empty list on the radar.
     */
    fun filterDivers(divers: List<DiverModel>?) {
        val filteredDivers = divers?.filter {
            (diversFilter == Divers.All) || FavoriteDivers.isFavoriteDiver(it.antId)
        }
        getBinding()?.radarView?.let { container ->
            container.diverModels.value = filteredDivers ?: emptyList()
        }

        // Visibility uses the unfiltered list: the controls show only when there are no divers at
        // all. Example: three non-favourite divers under a favourites filter leave the radar empty
        // and the controls hidden.
        getBinding()?.controlsLayout?.let { layout ->
            ViewVisibility.setVisible(layout, divers == null || divers.isEmpty())
        }
    }

    /**
     * Cancels any existing subscriptions first, so repeated calls from onResume and onRefresh do
     * not stack collectors.
     */
    fun startMonitoring() {
        subscriptions.forEach { it.cancel() }
        subscriptions.clear()

        startLocationUpdates()

        // Heading updates run only for head-up. The forced recordViewpointChange opens a span for
        // the current viewpoint, since stopMonitoring left none open.
        getBinding()?.radarView?.let { container ->
            if (container.orientation == Orientation.HeadUp) {
                container.startOrientationUpdates()
            }
            recordViewpointChange(container.viewpoint, true)

            // Each change in phone location refreshes the drawer card.
            subscriptions += CommonUtils.launchInViewLifecycle(this, container.phoneLocation) {
                updateDrawerContent()
            }

            // The selected radar entry as the diver model that the card shows, with the viewpoint.
            val selection = container.observableSelectedDiverData.map { (diver, _) ->
                Pair(container.diverModels.value.firstOrNull { it.antId == diver?.antId }, container.viewpoint)
            }
            subscriptions += CommonUtils.launchInViewLifecycle(this, selection, TsbLocationCollector(this))
        }

        // The timer lives on TsbSessionMonitor, so a new one is created only while none is set. It
        // runs RefreshTimerTask at once and then every 5000 ms on a non-daemon thread until
        // stopMonitoring cancels it.
        if (TsbSessionMonitor.sessionTimer == null) {
            val timer = Timer("TsbSessionMonitor", false)
            timer.scheduleAtFixedRate(RefreshTimerTask(2), 0L, 5000L)
            TsbSessionMonitor.sessionTimer?.cancel()
            TsbSessionMonitor.sessionTimer = timer
        }
    }

    /**
     * Does nothing without location permission. With it, the radar's client connects. When the
     * phone is tracked, the shared tracker is created once through double-checked locking on its
     * class, then connected and seeded.
     */
    fun startLocationUpdates() {
        if (hasLocationPermission) {
            getBinding()?.radarView?.locationClient?.connect()

            if (TsbSessionMonitor.shouldTrackPhone()) {
                if (TsbLocationTracker.instance == null) {
                    synchronized(TsbLocationTracker::class.java) {
                        if (TsbLocationTracker.instance == null) {
                            TsbLocationTracker.instance = TsbLocationTracker()
                        }
                    }
                }
                val tracker = TsbLocationTracker.instance!!
                val locationClient = tracker.locationClient
                locationClient.connect()
                // Seeded from the last known location, as TsbLocationHelper does; later updates
                // come through the tracker's listener.
                tracker.location = LocationClient.getLastLocation(requireContext())
                // Publishes the seeded location through the shared flow so every radar view sees
                // it.
                sharedLocation.value = tracker.location
            }
        }
    }

    /**
     * Re-attaches this fragment as the card's height delegate on each resume, refreshes the card,
     * then restarts the monitoring that onPause stopped.
     */
    override fun onResume() {
        super.onResume()
        locationDrawer?.diverCard?.setDrawerHeightDelegate(WeakReference(this))
        updateDrawerContent()
        startMonitoring()
    }

    /**
     * Undoes startMonitoring. It cancels the subscriptions and the shared timer, clearing the
     * timer so the next start creates a new one. It also disconnects the radar's location client,
     * stops heading updates and closes all timing spans.
     */
    fun stopMonitoring() {
        subscriptions.forEach { it.cancel() }
        subscriptions.clear()

        TsbSessionMonitor.sessionTimer?.cancel()
        TsbSessionMonitor.sessionTimer = null

        getBinding()?.radarView?.let { container ->
            container.locationClient.disconnect()
            container.stopOrientationUpdates()
        }
        recordViewpointChange(null, true)
    }

    override fun onPause() {
        super.onPause()
        // Cleared so the next height update uses half-expanded sizing.
        drawerExpanded = false
        stopMonitoring()
    }

    /**
     * Stores the selected diver id, or null when none is selected, for onViewCreated to restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val radarView = view?.findViewById<TsbRadarContainerView>(R.id.radar_container_view)
        outState.putSerializable(KEY_SELECTED_DIVER, radarView?.selectedDiverId)
    }

    /**
     * Binds the layout by hand. missingId is set to each id just before that id is looked up, so
     * if any lookup returns null the run block exits and the exception names that id. Only a
     * complete set of views reaches the return inside run. Some views are checked for presence but
     * not kept in the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_tsb_location, container, false)
        var missingId = R.id.tsb_location_fragment_id_04e4
        run {
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.tsb_location_fragment_id_04e4) == null) return@run
            missingId = R.id.tsb_location_fragment_id_06f3
            val overlayView = ViewBindings.findChildViewById<View>(view, R.id.tsb_location_fragment_id_06f3) ?: return@run
            val overlay = OverlayBinding.bind(overlayView)
            missingId = R.id.tsb_location_fragment_id_091c
            val controlsLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.tsb_location_fragment_id_091c) ?: return@run
            missingId = R.id.tsb_location_fragment_id_091d
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tsb_location_fragment_id_091d) == null) return@run
            missingId = R.id.radar_container_view
            val radarView = ViewBindings.findChildViewById<TsbRadarContainerView>(view, R.id.radar_container_view)
                ?: return@run
            missingId = R.id.tsb_location_fragment_id_091f
            val zoomInButton = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.tsb_location_fragment_id_091f) ?: return@run
            missingId = R.id.tsb_location_fragment_id_0920
            val zoomOutButton = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.tsb_location_fragment_id_0920) ?: return@run
            missingId = R.id.tsb_location_fragment_id_0921
            val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.tsb_location_fragment_id_0921) ?: return@run
            missingId = R.id.tsb_location_fragment_id_0922
            if (ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.tsb_location_fragment_id_0922) == null) return@run
            missingId = R.id.tsb_location_fragment_id_0923
            val centerButton = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.tsb_location_fragment_id_0923) ?: return@run
            val binding = RadarBinding(
                view as CoordinatorLayout, overlay, controlsLayout, radarView,
                zoomInButton, zoomOutButton, composeView, centerButton
            )
            return viewBinding.bind(binding, this, null)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires a Tsb argument under "TsbKey" and throws without one.
        mTsb = arguments?.let { BundleCompat.getParcelable(it, "TsbKey", Tsb::class.java) }
            ?: throw IllegalStateException("Tsb can not be null")

        // Makes the drawer non-hideable and not fit-to-contents, with a 44 dp peek and a 112 dp
        // half-expanded height, then opens it half expanded. The peek in pixels scales with
        // density: 44 dp at density 2.0 gives 88 px.
        val drawer = childFragmentManager.findFragmentById(R.id.drawer_fragment) as BottomDrawerFragment
        mLocationDetailDrawer = drawer
        drawer.hideable = false
        drawer.bottomSheetBehavior?.isHideable = false
        drawer.fitToContents = false
        drawer.bottomSheetBehavior?.isFitToContents = drawer.fitToContents
        drawer.peakHeightDp = 44
        drawer.bottomSheetBehavior?.peekHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, drawer.peakHeightDp.toFloat(), drawer.resources.displayMetrics
        ).roundToInt()
        drawer.halfExpandedHeightDp = 112
        drawer.updateHalfExpandedRatio()
        drawer.requestState(BottomSheetBehavior.STATE_HALF_EXPANDED)
        drawer.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        val drawerFragment = TsbLocationDrawerFragment()
        locationDrawer = drawerFragment
        drawer.replaceContent(drawerFragment, null, true)

        // Waits for the view lifecycle to reach STARTED before registering this fragment, through
        // a weak reference, as the card's height delegate.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.lifecycle.withStarted {
                drawerFragment.diverCard?.setDrawerHeightDelegate(WeakReference(this@TsbLocationFragment))
            }
        }

        getBinding()?.radarView?.fragmentManager = parentFragmentManager

        getBinding()?.radarView?.post {
            // Posted so the selection is applied after the view's current layout pass.
            // A missing or null entry, or no saved state, leaves nothing selected.
            getBinding()?.radarView?.selectedDiverId = savedInstanceState?.let {
                BundleCompat.getSerializable(it, KEY_SELECTED_DIVER, Long::class.javaObjectType)
            }
        }

        // Applies the viewpoint held in RadarViewpointHolder without persisting it again.
        setViewpoint(RadarViewpointHolder.viewpointFlow.value, false)

        // Asks for fine location if it is missing; the answer arrives in
        // onRequestPermissionsResult under permissionRequestCode.
        if (!hasLocationPermission) {
            requestFragmentPermissions(this, permissionRequestCode, locationPermission.permissionManifestName)
        }

        // Recentre toggles between Buoy and Phone, treats any other value as a switch to Buoy, and
        // saves the choice.
        requireBinding(null).centerButton.setOnClickListener {
            val newVp = when (getBinding()?.radarView?.viewpoint) {
                Viewpoint.Buoy -> Viewpoint.Phone
                Viewpoint.Phone -> Viewpoint.Buoy
                else -> Viewpoint.Buoy
            }
            setViewpoint(newVp, true)
        }

        // Each zoom click moves zoomLevel by one, then disables zoomInButton when the level equals
        // the first entry of zoomLevels and zoomOutButton when it equals the last.
        requireBinding(null).zoomOutButton.setOnClickListener {
            getBinding()?.let {
                it.radarView.zoomLevel--
                it.zoomInButton.isEnabled = it.radarView.zoomLevel != it.radarView.zoomLevels.first
                it.zoomOutButton.isEnabled = it.radarView.zoomLevel != it.radarView.zoomLevels.last
            }
        }

        requireBinding(null).zoomInButton.setOnClickListener {
            getBinding()?.let {
                it.radarView.zoomLevel++
                it.zoomInButton.isEnabled = it.radarView.zoomLevel != it.radarView.zoomLevels.first
                it.zoomOutButton.isEnabled = it.radarView.zoomLevel != it.radarView.zoomLevels.last
            }
        }

        // Shows the tooltip for the current viewpoint if it has not been seen before.
        showViewpointTooltip()

        requireBinding(null).composeView.setContent {
            TsbRadarStatus(this@TsbLocationFragment)
        }

        // Changes in session status, battery levels or diver models refresh the card or the
        // radar's diver list for as long as the view lifecycle lasts.
        CommonUtils.launchInViewLifecycle(this, TsbSessionMonitor.tsbStatus) {
            updateDrawerContent()
        }
        (requireBinding(null).overlay.titleText as TextView).text = getString(R.string.paired_model, "Descent S1")
        ViewVisibility.setVisible(requireBinding(null).overlay.subtitleText as TextView, true)
        CommonUtils.launchInViewLifecycle(this, TsbSessionMonitor.batteryLevels(lifecycleScope)) {
            updateDrawerContent()
        }
        CommonUtils.launchInViewLifecycle(this, TsbSessionMonitor.diverModelsState) { container: DiverModelContainer? ->
            filterDivers(container?.models)
        }
    }

    /**
     * Shows each viewpoint's tooltip at most once. The seen flag is checked and then set before
     * the balloon is built, so the tooltip counts as seen even if it is dismissed at once.
     */
    fun showViewpointTooltip() {
        val text = when (requireBinding(null).radarView.viewpoint) {
            Viewpoint.Buoy -> {
                if (PreferencesUtil.getBooleanPreference("descentS1HasSeenBuoyTooltip", true) == true) {
                    return
                }
                PreferencesUtil.putBooleanPreference(true, "descentS1HasSeenBuoyTooltip", true)
                getString(R.string.tsb_recentre_tooltip)
            }

            Viewpoint.Phone -> {
                if (PreferencesUtil.getBooleanPreference("descentS1HasSeenPhoneTooltip", true) == true) {
                    return
                }
                PreferencesUtil.putBooleanPreference(true, "descentS1HasSeenPhoneTooltip", true)
                getString(R.string.phone_recentre_tooltip, "Descent S1")
            }
        }
        val fragmentActivity = requireActivity()
        // The balloon follows the activity's lifecycle, closes on a tap but not on outside
        // touches, hides itself after 5000 ms, and is shown below the recentre button.
        tooltipBalloon = Balloon.Builder(fragmentActivity)
            .setBackgroundColorResource(R.color.tsb_location_fragment_color_077f)
            .setTextColorResource(R.color.tsb_location_fragment_color_05b9)
            .setDismissWhenClicked(true)
            .setArrowSize(10)
            .setWidthRatio(0.5f)
            .setArrowOrientation(ArrowOrientation.TOP)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setPaddingResource(R.dimen.tsb_location_fragment_dimen_03d1)
            .setTextSizeResource(R.dimen.tsb_location_fragment_dimen_0054)
            .setFocusable(false)
            .setTextGravity(8388611)
            .setLifecycleOwner(fragmentActivity)
            .setAutoDismissDuration(5000L)
            .setDismissWhenTouchOutside(false)
            .setText(text)
            .build()
        tooltipBalloon?.showAlignBottom(requireBinding(null).centerButton)
    }

    companion object {
        private const val KEY_SELECTED_DIVER = "SelectedDiverKey"
        /**
         * Matched in onRequestPermissionsResult to pick out this fragment's location request.
         */
        private const val permissionRequestCode = 2001
        @JvmField
        val viewpointLock = ReentrantLock()

        /** The phone's latest location, shared by every radar view. */
        val sharedLocation = MutableStateFlow<Location?>(null)
    }
}
