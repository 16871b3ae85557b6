/*
 * Factory whose kind picks what invoke returns. Kind 0 shows the no-signal help dialog through the
 * child fragment manager and returns Unit. Kind 1 builds a TsbListAdapter, and any other kind
 * builds a LocationClient.
 */
package com.garmin.android.apps.dive.ui.tsb.divers

import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbNoSignalHelpFragment
import app.geo.LocationClient

class TsbListFactory(val fragment: TsbListFragment, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val fragment = TsbNoSignalHelpFragment()
                fragment.show(this.fragment.childFragmentManager, fragment.tag)
            }
            1 -> TsbListAdapter(fragment.requireContext(), fragment.mTsb)
            else -> LocationClient(fragment.requireContext())
        }
    }
}
