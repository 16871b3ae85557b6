/*
 * Reacts to each emitted pair of selected diver and radar viewpoint by updating the location
 * fragment's drawer. With no selection, it collapses an expanded drawer, hides the card keyboard
 * and refreshes the drawer content. For a diver whose antId is not in DiverStatus.nonDiverAntIds,
 * it rebinds the diver card collapsed and then recomputes the drawer height. Any other id falls
 * back to a content refresh.
 */
package com.garmin.android.apps.dive.ui.tsb.radar

import com.garmin.android.apps.dive.network.tsb.dto.DiverStatus
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.more.developer.SwitchingLambda
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import app.orientation.TsbLocationActions
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime

class TsbLocationCollector(private val fragment: TsbLocationFragment) :
    FlowCollector<Pair<DiverModel?, TsbRadarContainerView.Viewpoint?>> {

    override suspend fun emit(value: Pair<DiverModel?, TsbRadarContainerView.Viewpoint?>) {
        val selectedDiver = value.first
        val viewpoint = value.second
        if (selectedDiver == null) {
            // The keyboard is hidden only when the drawer was expanded; a collapsed drawer just
            // gets its content refreshed.
            if (fragment.drawerExpanded) {
                fragment.drawerExpanded = false
                fragment.locationDrawer?.diverCard?.hideKeyboard()
            }

            fragment.updateDrawerContent()
            return
        }

        val antId = selectedDiver.antId
        if (antId !in DiverStatus.nonDiverAntIds) {
            // The expanded card already shows this diver.
            val isDuplicate = fragment.drawerExpanded &&
                fragment.locationDrawer?.diverCard?.antId == antId
            if (isDuplicate) return

            // The card is bound collapsed, and the drawer is laid out after the new binding.
            fragment.drawerExpanded = false
            // If the drawer or its card is null the binding is skipped, but the height update
            // below still runs.
            fragment.locationDrawer?.diverCard?.apply {
                val tsb = fragment.mTsb
                val nowSeconds = DateTime.now().millis / 1000
                // The first lambda routes a card action through SwitchingLambda with this fragment
                // and diver; the second re-measures the drawer whenever the card asks.
                setup(
                    tsb,
                    selectedDiver,
                    viewpoint,
                    false,
                    TsbMessagingWizardFlowFragment.EntryPoint.Location,
                    { SwitchingLambda(2, fragment, selectedDiver).invoke(it) },
                    { fragment.updateDrawerHeight() },
                    TsbLocationActions(fragment, 2),
                )
            }
            fragment.updateDrawerHeight()
        } else {
            fragment.updateDrawerContent()
        }
    }
}
