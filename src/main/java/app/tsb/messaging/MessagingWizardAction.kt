/*
 * Implements the messaging wizard's button handlers as one no-argument function whose behaviour is
 * chosen by an integer action code; the one-argument constructor picks code 4, which advances the
 * step. Codes 0 and 1 jump back to the message or variable step, 2 dismisses, 3 goes back, 5
 * toggles the topside target, and any other code sends the composed message. isDismissing is set
 * before the step changes so that WizardNavigationHandler can pick the slide direction.
 */
package app.tsb.messaging

import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageVariableType
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment.MessagingStep
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment.SentTsbMessage
import androidx.lifecycle.viewModelScope
import tsb.TsbSessionMonitor
import app.dive.util3.ServerResponse
import kotlinx.coroutines.launch

class MessagingWizardAction(
    private val fragment: TsbMessagingWizardFlowFragment,
    private val action: Int
) : () -> Unit {

    constructor(fragment: TsbMessagingWizardFlowFragment) : this(fragment, 4)

    override fun invoke() {
        when (action) {
            0 -> {
                // Setting isDismissing to true makes the coming transition enter from the left, as
                // a backward move.
                fragment.isDismissing = true
                fragment.step = MessagingStep.Message
            }
            1 -> {
                fragment.isDismissing = true
                fragment.step = MessagingStep.Variable
            }
            2 -> fragment.dismiss()
            3 -> fragment.goBack()
            4 -> {
                // Cleared so that the forward move enters from the right.
                fragment.isDismissing = false
                // Only the Message step branches, to Variable or to Preview; every other step
                // moves to the entry that follows it in declaration order.
                val nextStep = when (fragment.step) {
                    MessagingStep.Message -> {
                        // Before continuing to the optional
                        // variable step, restore the choices
                        // stored with the selected message.
                        val selectedMessageValue = fragment.selectedMessage.value
                        if (selectedMessageValue != null) {
                            // The stored variable is restored only if it is still among the
                            // options of the message's variable type; otherwise the current
                            // selection stays.
                            selectedMessageValue.messageOption.variableType?.getOptions()?.firstOrNull { it == selectedMessageValue.variable }?.let {
                                fragment.selectedVariable.value = it
                            }
                            if (selectedMessageValue.messageOption.variableType == TsbMessageVariableType.DiverName) {
                                if (selectedMessageValue.antID != null) {
                                    val models = TsbSessionMonitor.diverModelsState.value?.models
                                    // The diver is looked up by antID in the current session diver
                                    // models; a null list or no match sets the selection to null.
                                    fragment.selectedVariableDiver.value = models?.find { selectedMessageValue.antID == it.antId }
                                }
                                if (selectedMessageValue.targetIsSurfaceBuoy) {
                                    fragment.selectedVariableTopside.value = true
                                }
                            }
                            if (selectedMessageValue.messageOption.variableType == TsbMessageVariableType.Time) {
                                // Stored hours and minutes are converted with toInt before they
                                // are written to the fragment's state.
                                selectedMessageValue.selectedHours?.let { fragment.selectedHours.value = it.toInt() }
                                selectedMessageValue.selectedMinutes?.let { fragment.selectedMinutes.value = it.toInt() }
                            }
                        }

                        // Messages without a variable go straight to the preview.
                        when (fragment.selectedMessage.value?.messageOption?.variableType) {
                            null -> MessagingStep.Preview
                            else -> MessagingStep.Variable
                        }
                    }
                    else -> MessagingStep.entries[fragment.step.ordinal + 1]
                }
                fragment.step = nextStep
            }
            5 -> {
                // Toggling the topside target also clears any chosen diver, so topside and a
                // specific diver are not both selected.
                fragment.selectedVariableTopside.value = !fragment.selectedVariableTopside.value
                fragment.selectedVariableDiver.value = null
            }
            else -> {
                // Sending does nothing when no message is selected.
                val selectedMessageValue = fragment.selectedMessage.value
                if (selectedMessageValue != null) {
                    val message = SentTsbMessage(
                        selectedMessageValue.messageOption,
                        fragment.selectedVariable.value,
                        fragment.selectedVariableDiver.value?.antId,
                        fragment.selectedVariableTopside.value,
                        fragment.selectedHours.value,
                        fragment.selectedMinutes.value
                    )
                    val viewModel = fragment.viewModel.value
                    val tsb = fragment.mTsb
                    val diverAntId = fragment.diverState.value?.antId
                    // The state is replaced by a new ServerResponse before the send starts. The
                    // send runs in viewModelScope, which ties the request to the view model's
                    // lifetime rather than to the fragment's.
                    viewModel.mutableState.value = ServerResponse()
                    viewModel.viewModelScope.launch {
                        viewModel.sendMessage(tsb, message, diverAntId)
                    }
                }
            }
        }
    }
}
