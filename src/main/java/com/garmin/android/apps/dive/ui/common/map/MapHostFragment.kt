/*
 * Hosts a MapDisplay inside a fragment, returning the map's view as its content and forwarding the
 * create, resume, pause, save, low-memory and destroy callbacks to it. setMap must be called
 * before onCreate for the map to receive every callback; with no map, the fragment shows an empty
 * FrameLayout and forwards nothing.
 */
package com.garmin.android.apps.dive.ui.common.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.dive.lambdas.MapDisplay

class MapHostFragment : Fragment() {

    var map: MapDisplay? = null
        private set

    fun setMap(map: MapDisplay?) {
        // Once a non-null map is set, any later call throws IllegalArgumentException.
        require(this.map == null) { "map may only be set once" }

        this.map = map
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        map?.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return map?.getView() ?: FrameLayout(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()

        map?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()

        map?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()

        map?.onPause()
    }

    override fun onResume() {
        super.onResume()

        map?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        map?.onSaveInstanceState(outState)
    }
}
