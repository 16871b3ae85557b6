/*
 * Renders the body of one messaging wizard step. It is invoked during composition with the current
 * MessagingStep and dispatches to the fragment method that draws that step. The diver list
 * captured at construction is forwarded only to the diver step.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel

class MessagingStepContentLambda(
    private val fragment: TsbMessagingWizardFlowFragment,
    private val steps: List<DiverModel>,
    private val isEditing: Boolean,
) {
    /**
     * Because this runs as part of composition, each recomposition dispatches again on whatever
     * step is current.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        step: TsbMessagingWizardFlowFragment.MessagingStep,
    ) {
        // Every MessagingStep needs a branch here. Only the diver step receives the list.
        when (step) {
            TsbMessagingWizardFlowFragment.MessagingStep.Diver -> fragment.selectDiverStep(steps)
            TsbMessagingWizardFlowFragment.MessagingStep.Message -> fragment.selectMessageStep()
            TsbMessagingWizardFlowFragment.MessagingStep.Variable -> fragment.selectVariableStep()
            TsbMessagingWizardFlowFragment.MessagingStep.Preview -> fragment.previewStep()
        }
    }
}
