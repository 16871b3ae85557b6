/*
 * Provides the wizard's back-press handling, step transition animation and broadcast toggle as one
 * function object chosen by an action code; the one-argument constructor picks code 4, the toggle.
 * Codes 2 and 3 compute the enter and exit offsets from the fragment's isDismissing flag, and code
 * 1 combines them.
 */
package app.tsb.messaging

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment.MessagingStep
import common.isLoading

class WizardNavigationHandler(
    private val fragment: TsbMessagingWizardFlowFragment,
    private val action: Int
) : (Any?) -> Any? {

    constructor(fragment: TsbMessagingWizardFlowFragment) : this(fragment, 4)

    override fun invoke(obj: Any?): Any? {
        return when (action) {
            0 -> {
                // Back presses are ignored while the state is loading. On the Message step, the
                // wizard closes instead of going back when the fragment was opened with a diver
                // argument.
                if (!fragment.viewModel.value.state.value.isLoading()) {
                    if (fragment.step.hasBackButton && !(fragment.step == MessagingStep.Message && fragment.hasDiverArgument)) {
                        fragment.goBack()
                    } else {
                        fragment.dismiss()
                    }
                }
                Unit
            }
            1 -> {
                // The slide direction depends on whether the wizard moves back or forward.
                val slideIn = WizardNavigationHandler(fragment, 2)
                val slideOut = WizardNavigationHandler(fragment, 3)
                slideInHorizontally(
                    initialOffsetX = { fullWidth -> slideIn(fullWidth) as Int }
                ) togetherWith slideOutHorizontally(
                    targetOffsetX = { fullWidth -> slideOut(fullWidth) as Int }
                )
            }
            2 -> {
                val initialOffsetX = obj as Int
                // With a width of 1080, a forward move enters at 1080 and, through code 3, exits
                // at -1080; a backward move flips both signs.
                if (fragment.isDismissing) -initialOffsetX else initialOffsetX
            }
            3 -> {
                val targetOffsetX = obj as Int
                if (!fragment.isDismissing) -targetOffsetX else targetOffsetX
            }
            else -> {
                // Switching broadcast mode drops the selected diver and recomputes the warnings
                // for the new target.
                fragment.isBroadcast.value = !fragment.isBroadcast.value
                fragment.diverState.value = null
                fragment.warnings.value = fragment.getWarnings()
                Unit
            }
        }
    }
}
