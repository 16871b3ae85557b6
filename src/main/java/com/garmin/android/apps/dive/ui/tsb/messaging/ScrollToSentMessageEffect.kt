/*
 * Scrolls a lazy list to a given sent message. It first rebuilds the list's flat item order, with
 * each header followed by its messages, so that the message's position can be found.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import app.lifecycle3.UnitConversions

class ScrollToSentMessageEffect(
    private val message: TsbMessagingWizardFlowFragment.SentTsbMessage?,
    private val sections: ArrayList<Pair<TsbMessageOptionSection, List<TsbMessagingWizardFlowFragment.SentTsbMessage>>>,
    private val context: Context,
    private val listState: LazyListState,
) {
    suspend operator fun invoke() {
        message?.let { message ->
            // Each section contributes its header followed by its items
            val flatMapTo = sections.flatMapTo(destination = mutableListOf<Any>()) { (key, list) ->
                listOf(key) + list
            }
            // indexOf uses equals, so sections [(A,[m1,m2]),(B,[m3])] flatten to [A,m1,m2,B,m3]
            // and m3 is at index 4. A null message, or one that is not found, causes no scroll.
            val index = flatMapTo.indexOf(message)
            if (index != -1)
                // The negative offset leaves the item 42 dp, converted to pixels, below the list's
                // top edge.
                listState.scrollToItem(index = index, scrollOffset = -UnitConversions.dpToPx(42, context))
        }
    }
}
