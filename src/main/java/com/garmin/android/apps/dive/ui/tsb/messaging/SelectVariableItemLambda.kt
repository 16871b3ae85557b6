/*
 * Lazy-list item content that draws one sent message through the fragment's SentMessageItem, with
 * isSelectVariableStep fixed to false.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class SelectVariableItemLambda(
    private val fragment: TsbMessagingWizardFlowFragment,
    private val message: TsbMessagingWizardFlowFragment.SentTsbMessage,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        fragment.SentMessageItem(
            sentMessage = message,
            isSelectVariableStep = false
        )
    }
}
