package app.dive.callbacks

import app.binding.FenveTixListMapBinding
import app.dive.divelogs.SelectedDiveObserver
import app.dive.lifecycle.onEach
import app.dive.maps.createMap
import app.dive.views._setVisibility
import com.garmin.android.apps.dive.ui.common.map.MapHostFragment
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListMapFragment

/**
 * Callbacks of [FenveTixListMapFragment]: [mode] 0 reacts to a state value, any other mode sets up the map.
 */
class FenveTixMapController(private val fragment: FenveTixListMapFragment, private val mode: Int) : (Any?) -> Any? {
    /**
     * Mode 0 expects an Int state and any other mode a FenveTixListMapBinding; a wrong argument
     * type throws ClassCastException. Always returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // State 4 stops the running job and clears the carousel, the cards and the map selection
                if ((p1 as Int) == 4) {
                    fragment.viewModel.executionJob?.cancel(null)
                    fragment.divesCarouselView?.setItems(emptyList(), false)
                    fragment.mapSearchBtn?._setVisibility(false)
                    fragment.fenveTixRow?._setVisibility(false)
                    fragment.map?.clearSelection(null)
                }
            }

            else -> {
                val binding = p1 as FenveTixListMapBinding

                val context = fragment.requireContext()
                val map = createMap(context)
                // The map is stored on the fragment before the host fragment is built, because
                // setMap reads it from there.
                fragment.map = map
                map.selectedData?.onEach(fragment, SelectedDiveObserver(binding, fragment))

                val mapFragment = MapHostFragment()
                fragment.mMapFragment = mapFragment
                // The host fragment receives its map before it is shown.
                mapFragment.setMap(fragment.map)

                val mapWithButtonsView =
                    (fragment.bindingHolder.requireBinding(null) as FenveTixListMapBinding).mapWithButtonsView
                mapWithButtonsView.showMapFragment(
                    fragment.childFragmentManager,
                    fragment.mMapFragment,
                    false,
                )
            }
        }
        return Unit
    }
}
