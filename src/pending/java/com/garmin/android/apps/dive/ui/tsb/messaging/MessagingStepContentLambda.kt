package com.garmin.android.apps.dive.ui.tsb.messaging

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

class MessagingStepContentLambda(
    private val fragment: TsbMessagingWizardFlowFragment,
    private val steps: MutableList<TsbMessagingWizardFlowFragment.MessagingStep>,
    private val isEditing: Boolean,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        step: TsbMessagingWizardFlowFragment.MessagingStep,
    ) {
        // Every MessagingStep needs a branch here. Only the diver and preview steps receive the
        // step list, and only preview receives isEditing.
        when (step) {
            TsbMessagingWizardFlowFragment.MessagingStep.SelectDiver -> fragment.selectDiverStep(steps)
            TsbMessagingWizardFlowFragment.MessagingStep.SelectMessage -> fragment.selectMessageStep()
            TsbMessagingWizardFlowFragment.MessagingStep.SelectVariable -> fragment.selectVariableStep()
            TsbMessagingWizardFlowFragment.MessagingStep.Preview -> fragment.previewStep(
                stepCount = steps,
                isEditing = isEditing
            )
        }
    }
}
