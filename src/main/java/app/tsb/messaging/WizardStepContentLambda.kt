/*
 * Holds one of two composable contents behind a single invoke call, chosen by an integer kind that
 * each public constructor sets. The untyped fields are cast back at draw time. For the diver chips
 * they hold the wizard fragment and the diver list. For the status section they hold the settings
 * activity and a nullable status state. These casts assume the kind matches the constructor, so
 * the two must stay paired.
 */
package app.tsb.messaging

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import tsb.TsbSessionMonitor
import tsb.TsbStatusState
import explore.drawer.compose.DispatchingCallback
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.Chip
import com.garmin.android.apps.dive.ui.common.compose.components.ChipData
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import com.garmin.android.apps.dive.ui.tsb.settings.S1ConnectionStatusActivity

// Kind 0 draws the diver chips of the messaging wizard, kind 1 the session status section.
internal class WizardStepContentLambda private constructor(
    private val kind: Int,
    private val showConnect: Boolean,
    private val internalFragment: Any,
    private val diversList: Any?
) {

    /**
     * For kind 1 the diversList slot carries the TsbStatusState rather than any divers.
     */
    constructor(activity: S1ConnectionStatusActivity, state: TsbStatusState?, showConnect: Boolean) :
        this(1, showConnect, activity, state)

    constructor(showConnect: Boolean, fragment: TsbMessagingWizardFlowFragment, divers: ArrayList<DiverModel>) :
        this(0, showConnect, fragment, divers)

    @Composable
    operator fun invoke(scope: Any) {
        // Any kind other than 0 falls through to the status section, and the scope must then be a
        // LazyItemScope or the cast throws.
        when (kind) {
            0 -> SelectDiverView(scope as FlowRowScope)
            else -> PageContents(scope as LazyItemScope)
        }
    }

    @Composable
    fun SelectDiverView(scope: FlowRowScope) {
        val fragment = internalFragment as TsbMessagingWizardFlowFragment
        val broadcastChip = ChipData(
            text = stringResource(R.string.tsb_broadcast),
            enabled = showConnect,
            selected = fragment.isBroadcast.value
        )
        // The broadcast chip's handler is remembered per fragment, so recomposition reuses the
        // same instance.
        val broadcastHandler = remember(fragment, TsbSessionMonitor) { WizardNavigationHandler(fragment) }
        Chip(chipData = broadcastChip, onSelected = { broadcastHandler(it) })
        for (diver in diversList as ArrayList<DiverModel>) {
            // Each diver chip shows as selected when the chosen diver has the same antId.
            val diverChip = ChipData(
                text = diver.getDisplayName(TsbSessionMonitor),
                enabled = showConnect,
                selected = fragment.diverState.value?.antId == diver.antId
            )
            // The diver is part of the key, so each chip keeps its own handler across
            // recompositions.
            val diverHandler = remember(fragment, diver, TsbSessionMonitor) { DispatchingCallback(fragment, diver) }
            Chip(chipData = diverChip, onSelected = { diverHandler(it) })
        }
    }

    @Composable
    fun PageContents(scope: LazyItemScope) {
        (internalFragment as S1ConnectionStatusActivity).SessionStatusSection(diversList as TsbStatusState?, showConnect)
    }
}
