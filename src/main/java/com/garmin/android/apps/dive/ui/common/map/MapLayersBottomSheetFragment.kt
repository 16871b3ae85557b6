/*
 * Shows a bottom sheet where the user picks a map type, toggles markers and, when more than one
 * transmitter name is passed in, picks a transmitter. onCreateView inflates the layout, checks
 * each required child and hands the views to a FragmentBindingObserver. onViewCreated reads the
 * host's MapDisplay and dismisses if there is none. It then sets which sections show from the
 * arguments, the feature flag and the location state, and syncs the current map type and markers
 * switch before attaching listeners. selectMapType keeps the highlighted button, the saved
 * preference and the MapTypeChanged local broadcast in step with the chosen type.
 */
package com.garmin.android.apps.dive.ui.common.map

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.AppHelpers
import fragment.binding.FragmentBindingObserver
import app.chips.SelectItemListAdapter
import app.diagnostic.support.ScreenCallback
import app.factory.SwitchingSupplier
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ExpandedTouchImageButton
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import config.MapConfig
import features.FeatureFlags
import layouts.ConsentOptionViewState
import app.dive.util3.LocationUtil
import app.dive.util3.AppLogger
import app.geo.MapProvider
import app.preferences.PreferencesUtil
import app.dive.lambdas.BaseMapView
import app.dive.lambdas.CheckedChangeDispatcher
import app.dive.lambdas.MapLayerClickListener
import app.dive.lambdas.GoogleMapAdapter
import app.dive.lambdas.MapDisplay
import app.dive.lambdas.MapHolder
import views.ViewVisibility as ViewUtils

/**
 * A bottom sheet dialog fragment enabling the user to select from among
 * different types of map, like the satellite, terrain, standard, etc.;
 * toggling location markers; and possibly selecting transmitters, as well.
 */
class MapLayersBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Read once when the fragment is constructed; it gates the OSM option and whether the tile
     * overlay counts as visible.
     */
    private val showLocationButton: Boolean = FeatureFlags.isOsmLayerEnabled

    private val binding = FragmentBindingObserver()

    /**
     * Delegated to binding, which receives its views in onCreateView; onViewCreated and
     * selectMapType read it afterwards.
     */
    private val viewBinding: ConsentOptionViewState by binding

    lateinit var locationProvider: ScreenCallback

    /**
     * Created on first access; onSaveInstanceState also reads it, so it is built even when the
     * transmitter list stays hidden.
     */
    private val transmitterAdapter = lazy { SwitchingSupplier(this, 3).invoke() as SelectItemListAdapter }

    /**
     * -1 matches no ordinal, so the first selectMapType call always applies its selection, saves
     * it and updates the buttons.
     */
    private var selectedMapType: Int = -1

    /**
     * True only when the map's tile overlay is visible and the OSM option is enabled; it is set in
     * onViewCreated and used there to pick OSM as the initial type.
     */
    @JvmField
    var tileOverlayVisible: Boolean = false

    /**
     * Returns the backing [MapDisplay] instance,
     * or null as long as neither the parent fragment
     * nor the hosting activity implements [MapHolder].
     */
    val map: MapDisplay?
        get() = (parentFragment as? MapHolder ?: activity as? MapHolder)?.map

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.ThemeOverlay_App_BottomSheetDialog_MapLayers,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the root must be a ConstraintLayout, as the cast below
        // requires.
        val view = inflater.inflate(R.layout.map_layer_selection_fragment, null, false)

        // Each requireChild throws NullPointerException naming the missing ID, so a layout without
        // any of these views fails here rather than later; the calls whose results aren't kept
        // serve only as this check.
        val switchMarkers = view.requireChild<SwitchCompat>(R.id.dive_markers_switch)
        val root = view as ConstraintLayout
        view.requireChild<LinearLayout>(R.id.map_layers_container)
        val closeButton = view.requireChild<ExpandedTouchImageButton>(R.id.map_layers_close_button)
        val defaultButton = view.requireChild<AppCompatImageButton>(R.id.map_layers_default_button)
        val defaultText = view.requireChild<TextView>(R.id.map_layers_default_text)
        val markersLayout = view.requireChild<LinearLayout>(R.id.map_layers_markers_layout)
        val markersTitle = view.requireChild<TextView>(R.id.map_layers_markers_title)
        val osmButton = view.requireChild<AppCompatImageButton>(R.id.map_layers_osm_button)
        val osmText = view.requireChild<TextView>(R.id.map_layers_osm_text)
        val satelliteButton = view.requireChild<AppCompatImageButton>(R.id.map_layers_satellite_button)
        val satelliteText = view.requireChild<TextView>(R.id.map_layers_satellite_text)
        val terrainButton = view.requireChild<AppCompatImageButton>(R.id.map_layers_terrain_button)
        val terrainText = view.requireChild<TextView>(R.id.map_layers_terrain_text)
        val mapTypeTitle = view.requireChild<TextView>(R.id.map_layers_title)
        val transmittersLayout = view.requireChild<LinearLayout>(R.id.map_layers_transmitters_layout)
        val transmittersList = view.requireChild<RecyclerView>(R.id.map_layers_transmitters_list)
        val transmittersTitle = view.requireChild<TextView>(R.id.map_layers_transmitters_title)
        val osmLayout = view.requireChild<LinearLayout>(R.id.osm_layout)
        view.requireChild<LinearLayout>(R.id.satellite_layout)
        view.requireChild<LinearLayout>(R.id.terrain_layout)

        val mapLayersBinding = ConsentOptionViewState(
            root,
            switchMarkers,
            closeButton,
            defaultButton,
            defaultText,
            markersLayout,
            markersTitle,
            osmButton,
            osmText,
            satelliteButton,
            satelliteText,
            terrainButton,
            terrainText,
            mapTypeTitle,
            transmittersLayout,
            transmittersList,
            transmittersTitle,
            osmLayout,
        )

        return binding.bind(mapLayersBinding, this, null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only the first selected index is stored, and nothing is stored when no transmitter is
        // selected.
        transmitterAdapter.value.getSelectedItems().firstOrNull()?.also {
            outState.putInt("SelectedTransmitterIndexKey", it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val m = map
        // Without a host that implements MapHolder there is nothing to configure, so the sheet
        // closes at once.
        if (m == null) {
            dismiss()
            return
        }

        with(viewBinding) {
            // Weight 600 gives the three section titles a semibold face while keeping their font
            // family.
            mapTypeTitle.typeface = Typeface.create(mapTypeTitle.typeface, 600, false)
            transmittersTitle.typeface = Typeface.create(transmittersTitle.typeface, 600, false)
            markersTitle.typeface = Typeface.create(markersTitle.typeface, 600, false)

            val mutableMarkers = arguments?.getBoolean("MutableMarkersKey")
            // Only an explicit true shows the markers row; missing arguments or a missing key hide
            // it.
            if (mutableMarkers == true) {
                markersLayout.visibility = View.VISIBLE
            } else {
                markersLayout.visibility = View.GONE
            }

            val names = arguments?.getStringArray("TransmitterNamesKey")
            // The picker needs at least two names, so a null, empty or single-name array hides it.
            val showSelectTransmitter = names?.let { it.isNotEmpty() && (it.size > 1) } ?: false
            ViewUtils.setVisible(transmittersLayout, showSelectTransmitter)
            if (showSelectTransmitter) {
                transmittersList.adapter = transmitterAdapter.value
                transmittersList.layoutManager = transmitterAdapter.value.createLayoutManager(requireContext())
                // Saved state takes precedence over arguments, so a recreated sheet keeps the
                // user's choice; Bundle.getInt yields 0 for an absent key, which makes the first
                // transmitter the default.
                val index = (savedInstanceState ?: arguments)?.getInt("SelectedTransmitterIndexKey") ?: 0
                transmitterAdapter.value.updateSelection(listOf(index))
            }

            if (showLocationButton) {
                osmLayout.visibility = View.VISIBLE
            } else {
                osmLayout.visibility = View.GONE
            }

            // The OSM option is hidden where the map provider is Baidu.
            val mapBuilder = MapConfig.mapBuilder
            val locationContext = requireContext()
            val locationManager = locationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // With location on and a last known fix, the map builder's default provider is used;
            // with location off or no fix, Google is assumed.
            val provider = if (locationManager.isLocationEnabled) {
                val location = LocationUtil.getLastKnownLocation(locationContext)
                if (location == null) {
                    MapProvider.GOOGLE
                } else {
                    LatLng(location.latitude, location.longitude)
                    mapBuilder.defaultProvider()
                }
            } else {
                MapProvider.GOOGLE
            }
            // This runs after the feature-flag check and sets the same osmLayout, hiding it when
            // the provider is Baidu.
            ViewUtils.setVisible(osmLayout, provider != MapProvider.BAIDU)

            // The host map must be both a GoogleMapAdapter and a BaseMapView; otherwise either
            // cast throws ClassCastException.
            tileOverlayVisible = (m as GoogleMapAdapter).tileOverlayVisible && (showLocationButton)
            val type = (m as BaseMapView).showMarkers.value
            // A value that is null or not a Boolean leaves the switch unchecked.
            switchMarkers.isChecked = type as? Boolean ?: false
            // OSM overrides the map's own type when the overlay is visible; passing false syncs
            // the buttons and saves the preference without logging or broadcasting.
            selectMapType(
                if (tileOverlayVisible) {
                    MapType.MapTypeOSM
                } else {
                    m.mapType
                },
                false,
            )
            closeButton.setOnClickListener(MapLayerClickListener(this@MapLayersBottomSheetFragment, 0))
            // Default
            defaultButton.setOnClickListener(MapLayerClickListener(this@MapLayersBottomSheetFragment, 1))
            // Satellite
            satelliteButton.setOnClickListener(MapLayerClickListener(this@MapLayersBottomSheetFragment, 2))
            // Terrain
            terrainButton.setOnClickListener(MapLayerClickListener(this@MapLayersBottomSheetFragment, 3))
            // OSM
            osmButton.setOnClickListener(MapLayerClickListener(this@MapLayersBottomSheetFragment, 4))

            // The listener is attached after the initial isChecked assignment, so that assignment
            // neither posts the markers flag nor stores it.
            switchMarkers.setOnCheckedChangeListener(CheckedChangeDispatcher(this@MapLayersBottomSheetFragment, 0))
        }
    }

    /**
     * Marks [type] as the selected map type and saves it; if [broadcast] is set,
     * the change is also logged and broadcast.
     */
    fun selectMapType(type: MapType, broadcast: Boolean) {
        type.ordinal.also {
            // Selecting the same type again does nothing: there is no preference write, broadcast
            // or view update.
            if (selectedMapType == it) {
                // Nothing to do if the selection has not changed.
            } else {
                selectedMapType = it

                // The ordinal is what gets saved, so reordering the MapType entries changes the
                // meaning of stored values.
                PreferencesUtil.putIntPreference("SavedMapTypeKey", type.ordinal, true)

                if (broadcast) {
                    AppLogger.info(
                        "MapLayersBottomSheetFragment",
                        "Map type $type selected.",
                    )

                    // The intent carries no extras, so receivers learn only that the type changed;
                    // the new value is in the SavedMapTypeKey preference written above.
                    LocalBroadcastManager.getInstance(
                        AppHelpers.getAppContext(),
                    ).sendBroadcast(
                        Intent("MapTypeChanged"),
                    )
                }

                with(viewBinding) {
                    // Each type sets both its text and its button, so exactly one pair is
                    // selected; for example, choosing MapTypeTerrain (ordinal 1) selects terrain
                    // and clears default, satellite and OSM.
                    defaultText.isSelected = (selectedMapType == MapType.MapTypeDefault.ordinal)
                        .also {
                            defaultButton.isSelected = it
                        }

                    satelliteText.isSelected = (selectedMapType == MapType.MapTypeSatellite.ordinal)
                        .also {
                            satelliteButton.isSelected = it
                        }

                    terrainText.isSelected = (selectedMapType == MapType.MapTypeTerrain.ordinal)
                        .also {
                            terrainButton.isSelected = it
                        }

                    osmText.isSelected = (selectedMapType == MapType.MapTypeOSM.ordinal)
                        .also {
                            osmButton.isSelected = it
                        }
                }
            }
        }
    }

    /**
     * Looks up the child with ViewBindings.findChildViewById and throws with the resource name
     * instead of returning null.
     */
    private inline fun <reified T : View> View.requireChild(@IdRes id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")

}
