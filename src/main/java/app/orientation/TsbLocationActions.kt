/*
 * Runs one of three fragment actions chosen by an integer code, as a plain function so it can be
 * passed wherever a () -> Unit callback is expected.
 */
package app.orientation

import app.dive.helpers.DiveHelpers
import tsb.TsbSessionMonitor
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbNoSignalHelpFragment
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationFragment

class TsbLocationActions(
    private val fragment: TsbLocationFragment,
    private val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> fragment.permissionLauncher.launch(DiveHelpers.createTsbIntent(fragment.requireContext(), fragment.mTsb))
            // When no diver state has been published, the null value passes on as null models.
            1 -> fragment.filterDivers((TsbSessionMonitor.diverModelsState.value)?.models)
            else -> {
                val helpFragment = TsbNoSignalHelpFragment()
                helpFragment.show(fragment.childFragmentManager, helpFragment.tag)
            }
        }
    }
}
