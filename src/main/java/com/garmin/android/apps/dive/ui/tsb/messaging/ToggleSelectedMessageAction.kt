/*
 * Click action that selects a message, or clears the selection when an equal message is already
 * selected.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

class ToggleSelectedMessageAction(
    private val fragment: TsbMessagingWizardFlowFragment,
    private val message: TsbMessagingWizardFlowFragment.SentTsbMessage,
) : () -> Unit {
    override fun invoke() {
        fragment.selectedMessage.value = if (fragment.selectedMessage.value == message) null else message
    }
}
