/*
 * Fills a fragment's Compose area with a box that paints the theme background color, pins its
 * children to the top start corner and draws the fragment's own content inside it.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme2.getColors

internal class ComposeFragmentContent(
    private val fragment: ComposeFragment
) {

    @Composable
    operator fun invoke() {
        // The box draws the background, so any part the fragment content leaves transparent shows
        // the theme color.
        Box(
            modifier = Modifier.background(getColors().background),
            contentAlignment = Alignment.TopStart,
            content = {
                fragment.RenderContent()
            }
        )
    }

}
