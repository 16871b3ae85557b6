/*
 * Draws a section's sticky header as a HeaderRow. The title comes from the section, is resolved
 * through the context and is upper-cased; only the section half of the pair is read.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ui.components.HeaderRow

class StickyHeaderLambda(
    private val sectionEntry: Pair<TsbMessageOptionSection, List<TsbMessagingWizardFlowFragment.SentTsbMessage>>,
    private val context: Context,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val (section: TsbMessageOptionSection, _) = sectionEntry
        // uppercase() uses the invariant locale, not the device locale.
        HeaderRow(
            text = section.getTitle(context).uppercase()
        )
    }
}
