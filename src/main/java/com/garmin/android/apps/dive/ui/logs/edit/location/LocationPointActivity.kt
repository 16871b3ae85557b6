/*
 * Lets the user set one coordinate, either a dive's entry or exit point or a single site location,
 * by tapping a map or typing latitude and longitude, and hands it back to the caller as an
 * activity result. onCreate loads the starting values from saved state or the launching intent
 * into the view model's entry and exit states, builds the map when allowed and hosts the Compose
 * editor. The active state, entry or exit as chosen by isEntryMode, is the shared hub: map taps
 * and field edits write it, and Compose effects read it back to redraw the marker and reformat the
 * texts. The menu action validates that point and returns it under the same extra key the launch
 * used.
 */
package com.garmin.android.apps.dive.ui.logs.edit.location

import livedata.observeChanges
import app.dive.lambdas.GoogleMapAdapter
import app.dive.lambdas.MapDisplay
import app.dive.lambdas.MapHolder
import app.dive.lambdas.MapOptions
import mapfactory.MapViewFactory
import app.dive.lambdas.MarkerSpec
import app.preferences.PreferencesUtil
import app.dive.util3.LocationUtil
import app.location.CoordinateFieldListener
import app.settings11.DiveSettingsTransformer
import coordinates.CoordinatesMapper
import theme.DiveTheme
import app.ui.helper.DiveUtils
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.LayoutDiveLocationPointBinding
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.common.compose.components.TitleWithEditableRowView
import com.garmin.android.apps.dive.ui.common.map.MapHostFragment
import com.garmin.android.apps.dive.util.MenuUtils
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import com.garmin.android.apps.dive.util.data.Coordinates
import com.garmin.android.apps.dive.util.data.Location
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import java.text.NumberFormat
import java.text.ParsePosition

class LocationPointActivity : BaseActivity(), MapHolder {

    private lateinit var mBinding: LayoutDiveLocationPointBinding
    /**
     * Obtained through ViewModelProvider, so the entry and exit states live in a view model scoped
     * to this activity rather than in the activity's own fields.
     */
    internal val viewModel: EntryPointViewModel by lazy { ViewModelProvider(this)[EntryPointViewModel::class.java] }

    /**
     * Stays null when the map is skipped (offline or excluded country), so every map access here
     * goes through a null check.
     */
    var mapView: GoogleMapAdapter? = null
    /**
     * Initialized only on the map path of onCreate; it is never read when the map is hidden.
     */
    private lateinit var mMapFragment: MapHostFragment

    var entryMarker: MarkerSpec? = null
    var exitMarker: MarkerSpec? = null
    /**
     * Set in onCreate when the launch carried EntryPointData. It picks the marker style in
     * createMarker and which key onSaveInstanceState and the result Intent use.
     */
    private var hasEntryPointData = false

    /**
     * Text shown in the latitude field. Effects in InLineLatLongEdit overwrite it from the active
     * state, and parseCoordinate reads it back when there is no map.
     */
    val latitudeText = mutableStateOf<String?>("")
    val longitudeText = mutableStateOf<String?>("")

    /**
     * Draws the two coordinate fields side by side and keeps them, plus the map marker, in step
     * with whichever of entry or exit state is active. Each LaunchedEffect reruns only when its
     * key changes, so moving the point refreshes the marker and any reformatting touches just the
     * axis that changed.
     */
    @Composable
    fun InLineLatLongEdit() {
            viewModel.run {
                // Chosen when the composition runs, so the fields edit the entry point in entry
                // mode and the exit point otherwise; x is latitude and y is longitude throughout.
                val activeState = if (isEntryMode) entryState else exitState
                // Create a number format that rounds to 6
                // decimal places, and does not add grouping commas
                val numberFormat = NumberFormat.getNumberInstance().apply {
                    isGroupingUsed = false
                    maximumFractionDigits = 6
                }
                // Keyed on the whole coordinate value, so any change from a tap or an edit
                // replaces the map's active marker; a null value yields a null marker.
                LaunchedEffect(activeState.value) {
                    mapView?.activeLocation = createMarker(isEntryMode, activeState.value?.toLocation())
                }
                // Keyed on x alone, so a longitude edit does not rewrite the latitude text. With
                // the format above, 12.3456789 shows as "12.345679" using the default locale's
                // decimal separator.
                LaunchedEffect(activeState.value?.x) {
                    latitudeText.value = activeState.value?.x?.let { numberFormat.format(it) }.orEmpty()
                }
                LaunchedEffect(activeState.value?.y) {
                    longitudeText.value = activeState.value?.y?.let { numberFormat.format(it) }.orEmpty()
                }

                Row(
                    modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 0.dp)
                            .background(DiveTheme.colors.surface),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Both boxes take weight 1f, so the latitude and longitude fields split the
                    // row width equally.
                    Box(
                            modifier = Modifier.weight(1f).wrapContentHeight(),
                            contentAlignment = Alignment.TopStart
                    ) {
                        // Each edit sets only its own axis ("12,5" reads as 12.5); a pasted "lat, lon"
                        // pair fills both, and an unparsable entry leaves the coordinates as they were.
                        TitleWithEditableRowView(
                                title = getString(R.string.common_latitude),
                            text = latitudeText,
                            characterLimit = null,
                            isEditable = true,
                            isSingleLine = true,
                            defaultTextOverride = LocalContext.current.getString(R.string.coordinate_placeholder),
                            options = KeyboardOptions.Default.copy(
                                    imeAction = ImeAction.Next,
                                    keyboardType = KeyboardType.Number
                            ),
                            onValueChange = CoordinateFieldListener(0, this@LocationPointActivity, activeState))
                    }
                    // The longitude field ends input with ImeAction.Done, while latitude uses Next
                    // to move focus here; index 1 tells the listener to write this axis.
                    Box(
                            modifier = Modifier.weight(1f).wrapContentHeight(),
                            contentAlignment = Alignment.TopStart
                    ) {
                        TitleWithEditableRowView(
                                title = getString(R.string.common_longitude),
                            text = longitudeText,
                            characterLimit = null,
                            isEditable = true,
                            isSingleLine = true,
                            defaultTextOverride = LocalContext.current.getString(R.string.coordinate_placeholder),
                            options = KeyboardOptions.Default.copy(
                                    imeAction = ImeAction.Done,
                                    keyboardType = KeyboardType.Number
                            ),
                            onValueChange = CoordinateFieldListener(1, this@LocationPointActivity, activeState))
                    }
                }
            }
    }

    override fun onCreate(
            savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        mBinding = LayoutDiveLocationPointBinding.bind(inflateContentView(R.layout.layout_dive_location_point))

        // Saved state is checked before the intent, so edits made before a recreation win over the
        // values the activity was launched with.
        val extraEntryPointData = savedInstanceState?.getParcelable<EntryPointData>("EntryPointDataKey") ?: intent.getParcelableExtra<EntryPointData>("EntryPointDataKey")
        val extraPelsaLinCoordinates = savedInstanceState?.getParcelable<Coordinates>("LocationPointPelsaLinCoordsKey") ?: intent.getParcelableExtra<Coordinates>("LocationPointPelsaLinCoordsKey")
        // EntryPointData takes precedence when both extras are present.
        when {
            extraEntryPointData != null -> {
                hasEntryPointData = true
                title = getString(if (extraEntryPointData.isEntryPoint) R.string.dive_entry_point_title else R.string.dive_exit_point_title)
                viewModel.run {
                    isEntryMode = extraEntryPointData.isEntryPoint
                    entryState.value = extraEntryPointData.entryLocation
                    exitState.value = extraEntryPointData.exitLocation
                }
            }
            extraPelsaLinCoordinates != null -> {
                title = getString(R.string.dive_site_location_title)
                viewModel.run {
                    // A single site location is held in the entry slot with the exit cleared;
                    // onSaveInstanceState and the result read it back from entryState.
                    isEntryMode = true
                    entryState.value = extraPelsaLinCoordinates
                    exitState.value = null
                }
            }
            else -> {
                // The activity cannot run without one of the two extras, so launching it bare
                // fails here.
                throw Exception("No data provided")
            }
        }

        // Load the map unless we are offline or in a country without map support,
        // otherwise just hide the empty map block
        if(!intent.getBooleanExtra("IsOfflineKey", false)
            && (PreferencesUtil.getString("WhereAmICountryCode", true) ?: LocationUtil.getCountryCode() ?: "US") !in listOf("CN")) {

            // Set up the map
            val map = MapViewFactory.create(this, MapOptions(defaultBounds = null))
            // A tap converts the map location into Coordinates and writes the active state, which
            // in turn triggers the Compose effects that move the marker and refill both fields.
            map.clickListener = {
                viewModel.getActiveState().value = CoordinatesMapper.fromLocation(it as Location)
            }
            mapView = map

            // Create fragment and give it the map.
            mMapFragment = MapHostFragment().apply { setMap(mapView) }
            mBinding.mapWithButtons.showMapFragment(
                    supportFragmentManager,
                    mMapFragment,
                    false
            )
        } else {
            // Without a map the text fields are the only input, so the soft keyboard is requested
            // visible.
            mBinding.mapWithButtons.visibility = View.GONE
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }

        mBinding.text1ComposeView.setContent {
            InLineLatLongEdit()
        }
    }

    /**
     * Builds the marker for a point: null for a null location. In entry/exit mode it uses the
     * cross icon with id "entry" or the circle icon with id "exit", anchored at fixed fractions of
     * the icon. For a plain site it uses the "dive_site" marker from DiveSettingsTransformer. A
     * missing drawable throws rather than returning a marker without an icon.
     */
    fun createMarker(
            isEntry: Boolean,
            location: Location?
    ): MarkerSpec? {
        location ?: return null
        return if (hasEntryPointData) {
            val resId = if (isEntry) {
                R.drawable.ic_garmin_marker_white_x
            } else {
                R.drawable.ic_garmin_marker_white_circle
            }

            MarkerSpec(
                    if (isEntry) "entry" else "exit",
                    location,
                    ContextCompat.getDrawable(this, resId) ?: throw Exception("Invalid icon id for marker"),
                    null,
                    null,
                    anchorX = 0.5f,
                    anchorY = 0.8638f
            )
        } else {
            DiveSettingsTransformer.buildMarker(this, "dive_site", location, R.drawable.ic_map_markers_simple32, null, null)
        }
    }

    /**
     * Satisfies MapHolder; returns null whenever the map was not created.
     */
    override fun getMap(): MapDisplay? {
        return mapView
    }

    override fun onResume() {
        super.onResume()
        // Nothing to observe when the map is hidden.
        val map = mapView ?: return
        map.mIsReady.let { isReady ->
            isReady.observeChanges(this) {
                // Only exit mode is handled once the map reports ready: the exit marker is placed
                // and the camera recentred around it with the argument 2f.
                if (!viewModel.isEntryMode) {
                    map.activeLocation = createMarker(false, viewModel.exitState.value?.toLocation())
                    map.recenterAroundActiveMarker(2f)
                }
            }
        }
    }

    /**
     * Adds the single confirm item; returning true makes the menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        MenuUtils.addMenuItem(
                menu,
                this,
                OPTION_MENU_ID,
                0,
                title = getString(R.string.set_coords),
                displayOption = DisplayOption.Fit
        )

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            android.R.id.home -> {
                // Leaves without calling setResult, so the caller gets the default cancelled
                // result.
                onBackPressed()
            }
            OPTION_MENU_ID -> {
                val isOffline = intent.getBooleanExtra("IsOfflineKey", false)
                // Repeats the offline and country test from onCreate; both must agree, or typed
                // text would be ignored with a map hidden, or parsed over a tapped point.
                val showsMap = !isOffline &&
                        (PreferencesUtil.getString("WhereAmICountryCode", true) ?: LocationUtil.getCountryCode() ?: "US") !in listOf("CN")

                // Without a map the coordinates come from the text fields
                if (!showsMap) {
                    // An unparsable or empty field becomes null on that axis, which the checks
                    // below report.
                    viewModel.getActiveState().value = Coordinates(parseCoordinate(latitudeText.value), parseCoordinate(longitudeText.value))
                }

                val selectedLocation = if (viewModel.isEntryMode) viewModel.entryState else viewModel.exitState
                // No coordinates at all give no message and the point is accepted. Otherwise the
                // first failing check wins, in order: missing latitude, missing longitude, invalid
                // latitude, invalid longitude. For example, latitude 12.5 with no longitude gives
                // the longitude-required message.
                val msgLabel = when {
                    viewModel.getActiveState().value?.x == null && viewModel.getActiveState().value?.y == null -> {
                        null
                    }
                    else -> {
                        when {
                            selectedLocation.value?.x == null -> getString(R.string.latitude_required)
                            selectedLocation.value?.y == null -> getString(R.string.longitude_required)
                            viewModel.getActiveState().value?.isValidLatitude != true -> getString(R.string.avalanche_invalid_latitude)
                            viewModel.getActiveState().value?.isValidLongitude != true -> getString(R.string.avalanche_invalid_longitude)
                            else -> null
                        }
                    }
                }

                when (msgLabel) {
                    null -> {
                        // The result uses the same key the activity was launched with, carrying
                        // both points plus the mode, or just the entry slot for a site.
                        val result = Intent().apply {
                            if (hasEntryPointData) {
                                putExtra(
                                        "EntryPointDataKey",
                                        viewModel.run { EntryPointData(entryState.value!!, exitState.value!!, isEntryMode) }
                                )
                            } else {
                                putExtra("LocationPointPelsaLinCoordsKey", viewModel.entryState.value!!)
                            }
                        }
                        setResult(Activity.RESULT_OK, result)
                        finish()
                    }
                    else -> {
                        // Shows the first failing check with an OK button; the activity stays open
                        // so the user can correct the value.
                        val dialog = ButtonDialog(this)
                        dialog.messageText = msgLabel
                        dialog.setFirstButtonDefault(getString(R.string.common_ok))
                        dialog.show()
                    }
                }
            }
        }
        return true
    }

    /**
     * Writes under the same keys onCreate reads first, so a recreated activity restores the edited
     * points and mode instead of the launch values.
     */
    override fun onSaveInstanceState(
            outState: Bundle
    ) {
        if (hasEntryPointData) {
            outState.putParcelable("EntryPointDataKey", viewModel.run { EntryPointData(entryState.value!!, exitState.value!!, isEntryMode) })
        } else {
            outState.putParcelable("LocationPointPelsaLinCoordsKey", viewModel.entryState.value!!)
        }
        super.onSaveInstanceState(outState)
    }

    private fun parseCoordinate(text: String?): Double? {
        text ?: return null
        text.toDoubleOrNull()?.let { return it }
        val position = ParsePosition(0)
        val number = NumberFormat.getNumberInstance().apply { isGroupingUsed = false }.parse(text, position)
        return if (number != null && position.index == text.length) number.toDouble() else null
    }

    companion object {
        /**
         * Generated once when the class loads, so the id added in onCreateOptionsMenu matches the
         * one checked in onOptionsItemSelected.
         */
        private val OPTION_MENU_ID = View.generateViewId()
    }
}
