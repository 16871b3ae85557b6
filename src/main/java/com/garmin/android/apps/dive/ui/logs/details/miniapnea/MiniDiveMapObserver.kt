/*
 * Observes LiveData for MiniFenveTixMapFragment in a mode fixed by the constructor used: one mode
 * shows or hides the selected dive's row, the other rebuilds the map markers. Both modes read and
 * write the fragment's detail, selectedIndex, binding and map controller.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import androidx.lifecycle.Observer
import app.binding.MiniFenveTixMapBinding
import views.setVisible

/**
 * Mode 0 reacts to the selected dive number, mode 1 refreshes the map markers.
 */
internal class MiniDiveMapObserver private constructor(
    private val mode: Int,
    private val fragment: MiniFenveTixMapFragment
) : Observer<Any?> {

    /**
     * Marker mode; the observed value is expected to be a Boolean.
     */
    constructor(fragment: MiniFenveTixMapFragment) : this(1, fragment)

    @Suppress("UNUSED_PARAMETER")
    constructor(binding: MiniFenveTixMapBinding, fragment: MiniFenveTixMapFragment) : this(0, fragment)

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // A null or non-Int value, or a number with no matching dive, falls through to the
                // deselect path below.
                val diveNumber = value as? Int
                if (diveNumber != null) {
                    val diveDetail = fragment.detail ?: return
                    // Dive numbers are 1-based
                    val dive = diveDetail.apnea?.apneaDives?.get(diveNumber - 1)
                    if (dive != null) {
                        val apneaDives = fragment.detail!!.apnea?.apneaDives ?: return
                        // The dive's position becomes selectedIndex and is bound into the row
                        // along with the fragment's free dive type.
                        val index = apneaDives.indexOf(dive)
                        fragment.selectedIndex = index
                        fragment.requireBinding().row
                            .bind(index, dive, fragment.detail?.freeDiveType, null)
                        fragment.requireBinding().row.setVisible(true)
                        fragment.requireBinding().mapView.setLocationButtonVisible(false)
                        return
                    }
                }
                fragment.requireBinding().mapView.setLocationButtonVisible(true)
                fragment.onDiveDeselected()
            }
            else -> {
                // The cast only checks the type and throws if it fails; markers are rebuilt
                // whatever the value is.
                value as Boolean
                fragment.mapController!!.markerSpecs = fragment.buildMarkers()
            }
        }
    }
}
