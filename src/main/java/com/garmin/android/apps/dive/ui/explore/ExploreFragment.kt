/*
 * Hosts an explore screen that pairs a map with two bottom drawers, one holding a search list and
 * one holding site details, and keeps the map, drawers and a site carousel in step. onCreate picks
 * starting bounds and a bottom padding, builds the map adapter and wraps it in a MapHostFragment;
 * onCreateView binds the layout; onViewCreated configures both drawers, installs their content
 * fragments, wires map and carousel listeners, starts banner handling and collects five view-model
 * flows. Selecting a site goes through showSiteDetail, which swaps the visible drawer, hands the
 * site to setMapOrSite and launches a load on the view model. Drawer states, the open detail tab,
 * the map padding and the camera bounds are written in onSaveInstanceState and read back in
 * onCreate and onViewCreated. mapView is set in onCreate and both drawers in onViewCreated, and
 * the back handler, saving and padding code all need them.
 */
package com.garmin.android.apps.dive.ui.explore

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.FragmentExploreBinding
import binding.ViewBindingHolder
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.network.status.ServerStatusManager
import com.garmin.android.apps.dive.ui.common.BottomDrawerFragment
import com.garmin.android.apps.dive.ui.common.BackNavigableFragment
import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView
import com.garmin.android.apps.dive.ui.common.compose.components.ComponentActionLambda
import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.garmin.android.apps.dive.ui.common.map.MapHostFragment
import com.garmin.android.apps.dive.ui.common.map.MapWithButtonsView
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchDetailFragment
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchListFragment
import com.garmin.android.apps.dive.ui.explore.drawer.getVisibleTabs
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.android.apps.dive.util.permissions.AndroidPermission
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.controls.ControlsHelper
import app.dive.util3.AppLogger
import app.dive.util3.FeatureFlag
import app.dive.util.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.observeData
import app.dive.util3.LocationUtil
import app.ui.sheet.DeviceMessageSnackbar
import app.ui.sheet.BannerUpdatesCollection
import mapfactory.MapViewFactory
import config.MapConfig
import geo.MapBuilderApi
import app.geo.MapProvider
import app.dive.lambdas.GoogleMapAdapter
import app.dive.lambdas.LastLocationUpdater
import app.dive.lambdas.MapBoundsUtil
import app.dive.lambdas.MapDisplay
import app.dive.lambdas.MapHolder
import app.dive.lambdas.MapOptions
import app.dive.lambdas.MarkerSpec
import app.settings11.DiveSettingsTransformer
import app.preferences.PreferencesUtil
import status.BannerMaintenanceStatusObserver
import app.explore.model.PelsaLin
import app.explore.model.PelsaLin2
import app.lifecycle3.UnitConversions
import views.setVisible
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Serves as the MapHolder by returning mapView from getMap; of the BackNavigableFragment
 * callbacks, onFragmentHidden and onReselected do nothing.
 */
class ExploreFragment : Fragment(), BackNavigableFragment, MapHolder {
    /**
     * Built in onCreate with mapView already set on it, so it exists before any view is created.
     */
    var mapHostFragment: MapHostFragment? = null
    /**
     * Assigned in onViewCreated from the child fragment manager; reading either drawer earlier
     * throws UninitializedPropertyAccessException, which matters for handleBackPress and
     * onSaveInstanceState.
     */
    lateinit var mListDrawer: BottomDrawerFragment
    lateinit var mDetailDrawer: BottomDrawerFragment
    /**
     * Registered in onViewCreated and unregistered in onDestroyView; the reference itself is kept
     * until the next view replaces it.
     */
    var sheetController: BannerMaintenanceStatusObserver? = null
    /**
     * Nulled in onDestroyView, so onSelected and onResume skip the banner until the next view
     * rebuilds it.
     */
    var locationBannerManager: DeviceMessageSnackbar? = null
    /**
     * Set in onViewCreated before the detail drawer's replaceContent call, which dereferences it
     * with !!.
     */
    var detailFragment: ExploreSearchDetailFragment? = null
    var selectedSiteUuid: String? = null
    var initialBounds: MapBounds? = null
    var selectedMarkerSpec: MarkerSpec? = null
    /**
     * Computed in onCreate as a 32sp text height converted to dp, truncated, plus 130; if the
     * conversion yields 41.6dp the value is 171. Reused as the list drawer's half-expanded height
     * and as the default map padding.
     */
    var bottomPaddingDp: Int = 0
    /**
     * Created in onCreate by MapViewFactory; every map call in this class goes through it.
     */
    lateinit var mapView: GoogleMapAdapter

    /**
     * Holds a binding only between onCreateView and the view's destruction; getBinding throws
     * outside that window.
     */
    val bindingHolder = ViewBindingHolder<FragmentExploreBinding>()

    override fun getMap(): MapDisplay = mapView

    /**
     * The same instance is handed to the banner collector, sheetController and
     * locationBannerManager in onViewCreated.
     */
    val bannerManager = ControlsHelper(21)

    /**
     * Scoped to the activity, so its flows and jobs outlive this fragment's views.
     */
    val viewModel: ExploreViewModel by activityViewModels()

    /**
     * Location counts as available when any one of these is granted, as the any checks below show.
     */
    val locationPermissions: List<AndroidPermission> = listOf(
        AndroidPermission.FineLocation,
        AndroidPermission.CoarseLocation
    )

    /**
     * Only permission results carrying this code are handled in onRequestPermissionsResult.
     */
    val permissionRequestCode = 2001

    var firstLaunch = true

    override fun onFragmentHidden() {}

    override fun onReselected() {}

    /**
     * Does nothing while no view exists, because locationBannerManager is null then.
     */
    override fun onSelected() {
        locationBannerManager?.showIfPending(this)
    }

    /**
     * Steps back one level per press: a fully expanded list drawer drops to half, else an expanded
     * detail drawer collapses, else a selected map item is cleared; returns false only when none
     * of these applies.
     */
    override fun handleBackPress(): Boolean {
        val listDrawer = mListDrawer
        if (listDrawer.currentState == BottomSheetBehavior.STATE_EXPANDED) {
            // requestState moves the sheet and state records it; onSaveInstanceState later saves
            // the list drawer's state as its previous state, so both are kept in step.
            listDrawer.requestState(BottomSheetBehavior.STATE_HALF_EXPANDED)
            listDrawer.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            return true
        }
        val detailDrawer = mDetailDrawer
        if (detailDrawer.currentState == BottomSheetBehavior.STATE_EXPANDED) {
            detailDrawer.requestState(BottomSheetBehavior.STATE_COLLAPSED)
            detailDrawer.state = BottomSheetBehavior.STATE_COLLAPSED
            return true
        }
        // Checked last, so open drawers shrink before a selection is cleared.
        if (mapView.selectedData.value != null) {
            mapView.setSelectedItem(null)
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bounds precedence: a fixed box while the feature flag is on; otherwise boundsAround a
        // StartingLocationKey argument with 1000.0; otherwise the saved camera bounds; otherwise
        // null.
        val startingBounds: MapBounds? = if (FeatureFlag.isEnabled()) {
            MapBounds(
                Location(26.677655756305455, -80.0674219429493),
                Location(26.800863713132106, -79.98626869171859),
            )
        } else {
            val startingLoc = arguments?.let {
                BundleCompat.getParcelable(it, "StartingLocationKey", Location::class.java)
            }
            if (startingLoc != null) {
                MapBoundsUtil.boundsAround(startingLoc, 1000.0)
            } else {
                // These bounds come from MapCameraStateKey, written in onSaveInstanceState from
                // mapView.mapBounds, so a recreated fragment reopens at its last camera view when
                // no flag or starting location overrides it.
                savedInstanceState?.let {
                    BundleCompat.getParcelable(it, MapCameraStateKey, MapBounds::class.java)
                }
            }
        }

        val textHeightPx = UnitConversions.spToPx(requireContext(), 32.0f)
        bottomPaddingDp = UnitConversions.pxToDp(requireContext(), textHeightPx).toInt() + 130

        // getInt yields the -1 default when the key is absent, and the whole value is null with no
        // saved state; both count as missing below.
        var paddingPx: Int? = savedInstanceState?.getInt(PaddingStateKey, -1)

        val detector: MapBuilderApi = MapConfig.mapBuilder
        val locationContext = requireContext()
        val locationManager =
            locationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Location services off, or on with no last known fix, fall back to GOOGLE; only with a
        // fix does the builder's defaultProvider decide. The provider chosen here is only used to
        // test for BAIDU.
        val provider = if (locationManager.isLocationEnabled) {
            val lastLocation = LocationUtil.getLastKnownLocation(locationContext)
            if (lastLocation == null) {
                MapProvider.GOOGLE
            } else {
                detector.defaultProvider()
            }
        } else {
            MapProvider.GOOGLE
        }
        val isBaidu = provider == MapProvider.BAIDU

        // A saved padding is only reused when present and the map is not Baidu
        if (paddingPx == null || paddingPx == -1 || isBaidu) {
            // Converts bottomPaddingDp back to pixels for this display, so at a density of 2 a
            // value of 162 becomes 324.
            paddingPx = UnitConversions.dpToPx(bottomPaddingDp, requireContext())
        }

        // Clustering is on and lite mode off; defaultBounds may be null when no flag, argument or
        // saved bounds applied.
        mapView = MapViewFactory.create(
            requireContext(),
            MapOptions(liteMode = false, allowClustering = true, defaultBounds = startingBounds, canDefaultToUserLocation = false, bottomPadding = paddingPx)
        )
        mapHostFragment = MapHostFragment().also { it.setMap(mapView) }
    }

    /**
     * Returns the new spec so a caller can select it or move the camera to it.
     */
    fun addPelsaLinMarker(site: ThinPelsaLin): MarkerSpec {
        val marker = createPelsaLinMarker(site)
        // This builds a new list and assigns it back. Adding the same site twice produces two
        // specs, and findMarkerSpecByUuid returns the first.
        mapView.markerSpecs = (mapView.markerSpecs + listOf(marker)).toList()
        return marker
    }

    /**
     * Popular sites get a different primary and secondary drawable; the site itself is passed
     * along with its location and name.
     */
    fun createPelsaLinMarker(site: ThinPelsaLin): MarkerSpec {
        val secondaryIcon = if (site.isPopular) R.drawable.explore_fragment_drawable_026e else R.drawable.explore_fragment_drawable_024b
        val primaryIcon = if (site.isPopular) R.drawable.explore_fragment_drawable_026d else R.drawable.explore_fragment_drawable_024a
        return DiveSettingsTransformer.buildMarker(
            requireContext(),
            site,
            site.location,
            primaryIcon,
            secondaryIcon,
            site.name
        )
    }

    /**
     * A linear scan over the current specs, so its cost grows with the number of markers.
     */
    fun findMarkerSpecByUuid(uuid: String?): MarkerSpec? {
        // A marker matches only when its data is a ThinPelsaLin with the same uuid. With a null
        // uuid, the first marker whose data is not a ThinPelsaLin also matches, because the safe
        // cast yields null and null == null.
        return mapView.markerSpecs.firstOrNull { (it.data as? ThinPelsaLin)?.uuid == uuid }
    }

    /**
     * Selects the marker first, then centres the camera on its location at a fixed zoom of 14.
     */
    fun moveCameraToMarker(marker: MarkerSpec) {
        mapView.selectMarker(marker)
        mapView.setCameraToLocation(marker.location, zoom = 14.0f)
    }

    /**
     * Throws IllegalStateException before onCreateView or after the view is destroyed; onBound,
     * when given, sees the binding before it is returned.
     */
    fun getBinding(onBound: ((ViewBinding) -> Unit)? = null): FragmentExploreBinding {
        val binding = bindingHolder.binding
            ?: throw IllegalStateException("Accessing binding outside of Fragment lifecycle: ExploreFragment")
        onBound?.invoke(binding)
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, then each required child is looked up in order before the
        // binding is built.
        val view = inflater.inflate(R.layout.fragment_explore, null, false)
        // id always names the view being looked up, so the exception below reports the first one
        // that is missing.
        var id = R.id.explore_bottom_sheet_parent
        val bottomSheetParent = ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.explore_bottom_sheet_parent)
        if (bottomSheetParent != null) {
            id = R.id.explore_action_button
            val actionButton = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.explore_action_button)
            if (actionButton != null) {
                id = R.id.explore_carousel
                val carousel = ViewBindings.findChildViewById<LegacyCarouselView>(view, R.id.explore_carousel)
                if (carousel != null) {
                    id = R.id.explore_carousel_container
                    val carouselContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.explore_carousel_container)
                    if (carouselContainer != null) {
                        id = R.id.explore_map_with_buttons
                        val mapWithButtons = ViewBindings.findChildViewById<MapWithButtonsView>(view, R.id.explore_map_with_buttons)
                        if (mapWithButtons != null) {
                            // The root view must be a CoordinatorLayout; this cast throws
                            // otherwise.
                            val root = view as CoordinatorLayout
                            val viewBinding = FragmentExploreBinding(
                                root,
                                bottomSheetParent,
                                actionButton,
                                carousel,
                                carouselContainer,
                                mapWithButtons,
                                root
                            )
                            // Storing the binding in bindingHolder here is what lets getBinding
                            // succeed until the view is destroyed.
                            return bindingHolder.bind(viewBinding, this) { ExploreActionHandler(this, 0).invoke(it) }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Unregistering here pairs with registerReceivers in onViewCreated, so each view registers its
     * receivers once; the location banner is dropped because it holds this view's coordinator and
     * lifecycle owner.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        sheetController?.unregisterReceivers()
        locationBannerManager = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The permissions are checked again instead of reading grantResults, so a grant of either
        // fine or coarse location counts.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            val locationEnabled = locationPermissions.any {
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    it.permissionManifestName
                ) == PackageManager.PERMISSION_GRANTED
            }
            (getBinding(null) as FragmentExploreBinding).mapWithButtons.setLocationButtonVisible(locationEnabled)

            // With a StartingPelsaLinKey argument the camera is not moved to the user's location;
            // requestLocationOrShowDefault applies the same rule.
            if (locationEnabled && arguments?.getString("StartingPelsaLinKey") == null) {
                mapView.setMyLocationEnabled(true)
                mapView.setCamera { LastLocationUpdater(mapView).update() }
            }
            // Runs whether or not permission was granted, so the camera-stop listener is installed
            // either way.
            ensureCameraMoveStoppedListener()
        }
    }

    override fun onResume() {
        super.onResume()

        ServerStatusManager.postStatusNotification()
        locationBannerManager?.showIfPending(this)
        // Safe to repeat on every resume because ensureCameraMoveStoppedListener returns early
        // when a listener is already set.
        ensureCameraMoveStoppedListener()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // When the detail drawer is neither expanded nor collapsed, only the list drawer's current
        // state is saved; otherwise the detail state, the list drawer's stored state and the open
        // tab are saved, and onViewCreated restores from whichever keys exist.
        val detailState = mDetailDrawer.currentState
        if (detailState != BottomSheetBehavior.STATE_EXPANDED
            && detailState != BottomSheetBehavior.STATE_COLLAPSED
        ) {
            outState.putInt(ListDrawerStateKey, mListDrawer.currentState)
        } else {
            outState.putInt(DetailDrawerStateKey, detailState)
            outState.putInt(ListDrawerPreviousStateKey, mListDrawer.state)
            (mDetailDrawer.contentFragment as? ExploreSearchDetailFragment)?.let { detail ->
                val currentTabPosition = detail.viewPager.currentItem
                // The pager position indexes tabs, but the tab's ordinal is what is saved;
                // onViewCreated uses it as an index into getVisibleTabs.
                val tab = detail.tabs[currentTabPosition]
                if (tab != null) {
                    outState.putInt(CurrentDetailDrawerItemKey, tab.ordinal)
                }
            }
        }

        // The padding is saved, while a view exists, so onCreate can reuse it, except when the
        // provider is BAIDU.
        if (bindingHolder.binding != null) {
            // Measured from the list drawer's view even when the detail drawer is the one showing.
            outState.putInt(
                PaddingStateKey,
                computeBottomPadding(mListDrawer.view)
            )
        }

        // Nothing is saved while the map has no bounds, so a restore then falls back to null
        // bounds unless the flag or a starting location applies.
        mapView.mapBounds?.let {
            outState.putParcelable(MapCameraStateKey, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both drawers must already be in the child fragment manager under these ids; the casts
        // throw if either is missing or of another type.
        mListDrawer = childFragmentManager.findFragmentById(R.id.explore_list_drawer) as BottomDrawerFragment
        val detailDrawer = childFragmentManager.findFragmentById(R.id.explore_detail_drawer) as BottomDrawerFragment
        mDetailDrawer = detailDrawer
        // The background is only replaced when the drawer's own binding exists at this point.
        val drawerBinding = detailDrawer.bindingHolder.binding
        if (drawerBinding != null) {
            drawerBinding.drawerView.background =
                AppCompatResources.getDrawable(detailDrawer.requireContext(), R.drawable.explore_fragment_drawable_036f)
        }

        val listDrawer = mListDrawer
        // Each setting is stored on the drawer and also pushed to bottomSheetBehavior, which may be null.
        listDrawer.bottomSheetBehavior?.addBottomSheetCallback(ExploreMapSheetCallback(this))
        listDrawer.hideable = false
        listDrawer.bottomSheetBehavior?.setHideable(false)
        listDrawer.fitToContents = false
        listDrawer.bottomSheetBehavior?.setFitToContents(listDrawer.fitToContents)
        // Converted to pixels below; at a density of 3, 42dp becomes 126px.
        listDrawer.peakHeightDp = 42
        listDrawer.bottomSheetBehavior?.setPeekHeight(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                listDrawer.peakHeightDp.toFloat(),
                listDrawer.resources.displayMetrics
            ).roundToInt()
        )
        // The half-open list drawer reuses bottomPaddingDp, matching the default map padding
        // chosen in onCreate.
        listDrawer.halfExpandedHeightDp = bottomPaddingDp
        listDrawer.updateHalfExpandedRatio()

        // -1 marks an absent key and becomes null through takeIf.
        val savedListDrawerState = savedInstanceState?.getInt(ListDrawerStateKey, -1)?.takeIf { it != -1 }
        val savedListDrawerPreviousState =
            savedInstanceState?.getInt(ListDrawerPreviousStateKey, -1)?.takeIf { it != -1 }
        // The sheet is asked for the saved current state or half-expanded, while the stored state
        // can also fall back to the previous state; after a save with the detail drawer expanded
        // only the previous key exists, so requestState gets HALF_EXPANDED and state gets the
        // saved previous value.
        listDrawer.requestState(savedListDrawerState ?: BottomSheetBehavior.STATE_HALF_EXPANDED)
        listDrawer.state = savedListDrawerState
            ?: savedListDrawerPreviousState
                    ?: BottomSheetBehavior.STATE_HALF_EXPANDED

        // A list fragment restored under this tag is reused rather than duplicated; its callbacks
        // are reassigned either way because they are built around this fragment instance.
        val listFragment = listDrawer.childFragmentManager.findFragmentByTag(ExploreSearchListFragmentTag)
            as? ExploreSearchListFragment
            ?: ExploreSearchListFragment()
        listFragment.navigator = ExploreActionFunction(listDrawer, 3)
        listFragment.onLocationSelected = ExploreActionHandler(this, 3)
        listFragment.onTagSelected = ExploreActionHandler(this, 4)
        listFragment.onFilterApplied = ExploreActionHandler(this, 5)
        listDrawer.replaceContent(listFragment, ExploreSearchListFragmentTag, true)

        // As with the list, a restored detail fragment is reused and its factory reassigned.
        val detail = detailDrawer.childFragmentManager.findFragmentByTag(ExploreSearchDetailFragmentTag)
            as? ExploreSearchDetailFragment
            ?: ExploreSearchDetailFragment()
        detail.viewModelFactory = ExploreActionFunction(this, 2)
        detailFragment = detail

        detailDrawer.bottomSheetBehavior?.addBottomSheetCallback(ExploreDetailSheetCallback(this))
        detailDrawer.hideable = false
        detailDrawer.bottomSheetBehavior?.setHideable(false)
        detailDrawer.fitToContents = true
        detailDrawer.bottomSheetBehavior?.setFitToContents(detailDrawer.fitToContents)
        // Unlike the list drawer, fitToContents is true here, so BottomSheetBehavior skips the
        // half-expanded stop for details.
        detailDrawer.peakHeightDp = 190
        detailDrawer.bottomSheetBehavior?.setPeekHeight(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                detailDrawer.peakHeightDp.toFloat(),
                detailDrawer.resources.displayMetrics
            ).roundToInt()
        )
        // A detail state is present only when the drawer was expanded or collapsed at save time.
        if (savedInstanceState != null) {
            val savedDetailState = savedInstanceState.getInt(DetailDrawerStateKey, -1)
            if (savedDetailState != -1) {
                detailDrawer.requestState(savedDetailState)
                detailDrawer.state = savedDetailState
            }
        }
        // detailFragment was assigned just above, so the !! holds here.
        detailDrawer.replaceContent(detailFragment!!, ExploreSearchDetailFragmentTag, false)

        val carousel = (getBinding(null) as FragmentExploreBinding).carousel
        // Dots and page numbers are hidden; taps go to ExploreCarouselListener.
        carousel.showCarouselDots = false
        (getBinding(null) as FragmentExploreBinding).carousel.dotsView.setVisible(false)
        (getBinding(null) as FragmentExploreBinding).carousel.pageNumberView.setVisible(false)
        (getBinding(null) as FragmentExploreBinding).carousel.clickHandler = ExploreCarouselListener(this)

        (getBinding(null) as FragmentExploreBinding).actionButton.setOnClickListener(ExploreClickListener(this, 0))

        // The camera-stopped listener is not set here; it is added later through
        // ensureCameraMoveStoppedListener, from onResume or the location paths.
        mapView.userWillTriggerCameraMoveListener = { ExploreActionFunction(this, 0).invoke() }
        mapView.setCameraMoveStartedListener { ExploreActionHandler(this, 1).invoke(it) }
        mapView.userDidSelectMarker = { ComponentActionLambda(15).invoke(it) }

        // Tied to viewLifecycleOwner, like the banner objects built below.
        observeData(
            mapView.selectedData,
            viewLifecycleOwner,
            ExploreSiteObserver(this)
        )

        val scope = viewLifecycleOwner.lifecycleScope
        val coordinator = (getBinding(null) as FragmentExploreBinding).sheetCoordinatorParent
        val manager = bannerManager
        // Collected in the view's lifecycleScope on Main, so it is cancelled when the view is
        // destroyed.
        scope.launch(Dispatchers.Main) {
            BannerUpdatesCollection(manager, coordinator).invoke()
        }
        sheetController = BannerMaintenanceStatusObserver(
            manager,
            (getBinding(null) as FragmentExploreBinding).sheetCoordinatorParent,
        )
        sheetController?.registerReceivers()

        // This banner, like sheetController, is rebuilt with every view.
        locationBannerManager = DeviceMessageSnackbar(
            requireContext(),
            manager,
            (getBinding(null) as FragmentExploreBinding).sheetCoordinatorParent,
            viewLifecycleOwner
        )

        // If we show any prompt dialogs, we immediately do so here
        if (savedInstanceState == null) {
            // The welcome prompt shows until WelcomeFragment has stored true under this key (an
            // absent key reads as null). The location request then waits for its onFinished
            // callback. This runs only on a fresh start, not after recreation.
            if (PreferencesUtil.getBooleanPreference("didShowWelcomePrompt", true) != true) {
                val fragment = WelcomeFragment()
                fragment.onFinished = ExploreActionFunction(this, 1)
                fragment.show(childFragmentManager, "WelcomeFragment")
            } else {
                // The welcome prompt was already shown, so the location check runs at once.
                requestLocationOrShowDefault()
            }
        }

        // Read once from the activity-scoped view model, so on recreation it still holds the site
        // that was open before.
        val siteDetail = viewModel.selectedQueryFlow.value?.siteDetail?.data

        // Restore detail drawer state
        if (savedInstanceState != null) {
            // A hidden detail drawer or no loaded site means no detail is reopened.
            if (mDetailDrawer.currentState != BottomSheetBehavior.STATE_HIDDEN && siteDetail != null) {
                showSiteDetail(siteDetail.toThinPelsaLin())
                // A missing tab key reads as 0, the first visible tab; getOrNull gives null for an
                // index past the visible tabs, and then no tab is selected.
                val currentTab =
                    ExploreSearchDetailFragment.ExploreSearchTab.getVisibleTabs()
                        .getOrNull(savedInstanceState.getInt(CurrentDetailDrawerItemKey))

                if (currentTab != null) {
                    (mDetailDrawer.contentFragment as? ExploreSearchDetailFragment)?.selectTab(
                        currentTab
                    )
                }
            } else {
                showSiteDetail(null)
            }
        } else {
            showSiteDetail(null)
        }

        // Each global layout pass recomputes the map padding, so drawer moves and carousel changes
        // keep the map's uncovered area current.
        view.viewTreeObserver?.addOnGlobalLayoutListener { updateBottomPadding() }

        // Five view-model flows are collected for this view, each through its own
        // ExploreFlowCollector bound to this fragment.
        CommonUtils.launchInViewLifecycle(this, viewModel.matchesFlow, ExploreFlowCollector(this, 0))
        CommonUtils.launchInViewLifecycle(this, viewModel.searchResultsState, ExploreFlowCollector(this, 1))
        CommonUtils.launchInViewLifecycle(this, viewModel.selectedQueryFlow, ExploreFlowCollector(this, 2))
        CommonUtils.launchInViewLifecycle(this, viewModel.suggestionFlow, ExploreFlowCollector(this, 3))
        CommonUtils.launchInViewLifecycle(this, viewModel.mapBoundsFlow, ExploreFlowCollector(this, 4))
    }

    /**
     * A ThinPelsaLin replaces the selected site; a PelsaLin is kept as pendingSite only while it
     * matches that site. Throws if the detail drawer holds no ExploreSearchDetailFragment.
     */
    fun setMapOrSite(site: PelsaLin2) {
        val fragment = mDetailDrawer.contentFragment as? ExploreSearchDetailFragment
            ?: error("detail drawer must have content")

        if (site is ThinPelsaLin) {
            val activeSite = fragment.pelsaLin
            if (activeSite?.uuid != site.uuid) {
                // Switching to a different site opens the first tab without animation; reselecting
                // the same site keeps the current tab.
                fragment.viewPager.setCurrentItem(0, false)
            }
            fragment.pelsaLin = site

            // A pending site for another uuid is cleared, so only a matching one survives the
            // switch.
            if (fragment.pendingSite?.uuid != site.uuid) {
                fragment.pendingSite = null
            }
            fragment.refreshSite()
        } else if (site is PelsaLin) {
            // A fetched PelsaLin is applied only if it still matches the selected site. Results
            // that arrive after deselection are logged and discarded.
            if (site.uuid != fragment.pelsaLin?.uuid) {
                AppLogger.d(
                    "ExploreSearchDetailFragment",
                    "User deselected site or selected a different dive site, fetched dive site is not applicable anymore"
                )
            } else {
                fragment.pendingSite = site
                fragment.refreshSite()
            }
        }
    }

    /**
     * Callers include onResume, onRequestPermissionsResult and requestLocationOrShowDefault, and
     * the early return keeps them from adding a second listener.
     */
    fun ensureCameraMoveStoppedListener() {
        if (mapView.getCameraMoveStoppedListener() != null) {
            // Already added
            return
        }
        mapView.setCameraMoveStoppedListener { ExploreActionHandler(this, 2).invoke(it) }
    }

    /**
     * Three outcomes: under the flag, show the location button and move to the fixed box; with any
     * location permission, show the button and follow the user unless a starting site argument
     * exists; otherwise record the request time and ask for both permissions, continuing in
     * onRequestPermissionsResult.
     */
    fun requestLocationOrShowDefault() {
        if (FeatureFlag.isEnabled()) {
            (getBinding(null) as FragmentExploreBinding).mapWithButtons.setLocationButtonVisible(true)
            // The same fixed box as the flag branch in onCreate.
            mapView.moveCameraToBounds(
                MapBounds(
                    Location(26.677655756305455, -80.0674219429493),
                    Location(26.800863713132106, -79.98626869171859),
                ),
                0.0f,
                true
            )
            ensureCameraMoveStoppedListener()
            return
        }

        val locationEnabled = locationPermissions.any {
            ContextCompat.checkSelfPermission(
                requireContext(),
                it.permissionManifestName
            ) == PackageManager.PERMISSION_GRANTED
        }

        if (locationEnabled) {
            (getBinding(null) as FragmentExploreBinding).mapWithButtons.setLocationButtonVisible(true)
            ensureCameraMoveStoppedListener()

            if (arguments?.getString("StartingPelsaLinKey") == null) {
                mapView.setMyLocationEnabled(true)
                mapView.setCamera { LastLocationUpdater(mapView).update() }
            }
            return
        }

        // Stored in the shared CommonUtils field just before the permission request is made.
        CommonUtils.lastRequestTimeMillis = System.currentTimeMillis()
        requestPermissions(
            locationPermissions.map { it.permissionManifestName }.toTypedArray(),
            permissionRequestCode
        )
    }

    /**
     * null closes details: hides the carousel, returns the list drawer, hides the detail drawer
     * and cancels the view model's jobs. A site does the reverse and starts a new load.
     */
    fun showSiteDetail(site: ThinPelsaLin?) {
        if (site == null) {
            (getBinding(null) as FragmentExploreBinding).carouselContainer.setVisible(false)
            // Requesting the stored state brings the list back to where it was, because the site
            // path below only requests HIDDEN and leaves state unchanged.
            mListDrawer.requestState(mListDrawer.state)
            mDetailDrawer.requestState(BottomSheetBehavior.STATE_HIDDEN)
            val model = viewModel
            model.fetchJob?.cancel()
            model.pelsaLinWatcher?.cancel()
            return
        }

        mListDrawer.requestState(BottomSheetBehavior.STATE_HIDDEN)
        // Likewise the detail drawer returns to its stored state, such as one restored in
        // onViewCreated.
        mDetailDrawer.requestState(mDetailDrawer.state)

        setMapOrSite(site)
        // Focus is announced on the detail drawer so accessibility services move to the newly
        // shown site.
        mDetailDrawer.view?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        (getBinding(null) as FragmentExploreBinding).carousel.setItems(emptyList(), false)
        (getBinding(null) as FragmentExploreBinding).carouselContainer.setVisible(false)
        val model = viewModel
        val uuid = site.uuid
        // The job is kept on the view model so the null path above can cancel it; it runs in
        // viewModelScope, so it is not tied to this view.
        model.fetchJob = model.viewModelScope.launch(Dispatchers.Default) {
            model.loadPelsaLin(uuid)
        }
    }

    fun updateBottomPadding() {
        // The detail drawer is measured while it is not hidden, otherwise the list drawer.
        val fragmentView = if (mDetailDrawer.currentState != BottomSheetBehavior.STATE_HIDDEN) {
            mDetailDrawer.view
        } else {
            mListDrawer.view
        }
        val padding = computeBottomPadding(fragmentView)
        mapView.setBottomPadding(padding)
    }

    /**
     * Example: coordinator 2000px, drawer top 1400, dimen 24, carousel top 1200 while the detail
     * drawer shows: visible 576, overlap 200, padding 224+576=800; with the sheet parent 2000 high
     * and its top at 1500, covered is max(800, 500)=800, plus the map's translationY. A null view
     * leaves padding 0.
     */
    fun computeBottomPadding(drawerView: View?): Int {
        var padding = 0
        if (drawerView != null) {
            // Throws unless the drawer sits directly in a CoordinatorLayout.
            val coordinator = drawerView.parent as? CoordinatorLayout
                ?: error("parent must be coordinator")
            val visibleHeight = coordinator.height - drawerView.top -
                resources.getDimensionPixelSize(R.dimen.explore_fragment_dimen_03c9)
            val carouselContainer = (getBinding(null) as FragmentExploreBinding).carouselContainer
            // The carousel above the drawer adds to the covered area while it is shown
            if (mDetailDrawer.currentState != BottomSheetBehavior.STATE_HIDDEN &&
                carouselContainer.visibility == View.VISIBLE
            ) {
                // translationY is included so a carousel that is still animating is measured where
                // it is drawn.
                val carouselTop = carouselContainer.translationY.roundToInt() + carouselContainer.top
                val overlap = drawerView.top - carouselTop
                padding = max(resources.getDimensionPixelSize(R.dimen.explore_fragment_dimen_03c9) + overlap, 0)
            }
            padding += visibleHeight
        }

        val sheetParent = (getBinding(null) as FragmentExploreBinding).bottomSheetParent
        val sheetParentView = sheetParent.parent as? View ?: error("parent must be view")
        // The larger of the drawer-based padding and the space below the sheet parent's top wins.
        val coveredHeight = max(padding, sheetParentView.height - sheetParent.top)
        return mapView.getView().translationY.roundToInt() + coveredHeight
    }

    companion object {
        /**
         * Bundle keys written in onSaveInstanceState and read in onCreate and onViewCreated.
         */
        private const val PaddingStateKey = "PaddingStateKey"

        private const val ListDrawerPreviousStateKey = "ListDrawerPreviousStateKey"

        private const val MapCameraStateKey = "MapCameraStateKey"

        private const val ListDrawerStateKey = "ListDrawerStateKey"

        private const val DetailDrawerStateKey = "DetailDrawerStateKey"

        private const val CurrentDetailDrawerItemKey = "CurrentDetailDrawerItemKey"

        /**
         * Tags used to find drawer content fragments again after recreation.
         */
        private const val ExploreSearchListFragmentTag = "ExploreSearchListFragmentTag"

        private const val ExploreSearchDetailFragmentTag = "ExploreSearchDetailFragmentTag"

        /**
         * After a failed search the location prompt is offered again (or the map
         * centres on the user's location), while the fragment is still attached.
         */
        @JvmStatic
        fun promptLocationIfNeeded(fragment: ExploreFragment) {
            // isAdded keeps requireContext in requestLocationOrShowDefault from running on a
            // detached fragment.
            if (fragment.isAdded) {
                fragment.requestLocationOrShowDefault()
            }
        }
    }
}
