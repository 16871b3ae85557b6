package app.dive.callbacks

import app.binding.FenveTixListMapBinding
import app.clicks.ObserverRouter
import mapfactory.MapViewFactory
import views.setVisible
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
                    fragment.viewModel.job?.cancel(null)
                    fragment.findCarouselView()?.setItems(emptyList(), false)
                    fragment.findCardView()?.setVisible(false)
                    fragment.findFenveTixRow()?.setVisible(false)
                    fragment.googleMap?.setSelectedItem(null)
                }
            }

            else -> {
                val binding = p1 as FenveTixListMapBinding

                val context = fragment.requireContext()
                val map = MapViewFactory.create(context)
                // The map is stored on the fragment before the host fragment is built, because
                // setMap reads it from there.
                fragment.googleMap = map
                map.selectedData.observe(fragment, ObserverRouter(fragment, 13))

                val mapFragment = MapHostFragment()
                fragment.mapHostFragment = mapFragment
                // The host fragment receives its map before it is shown.
                mapFragment.setMap(fragment.googleMap)

                val mapWithButtonsView =
                    fragment.bindingHolder.binding!!.mapWithButtonsView
                mapWithButtonsView.showMapFragment(
                    fragment.childFragmentManager,
                    mapFragment,
                    false,
                )
            }
        }
        return Unit
    }
}
