/*
 * Draws a chip's label in body2, padded 8 dp above and below, with no horizontal padding.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.font.Typography

@Composable
fun ChipLabel(
    chipData: ChipData,
) {
    // The semantics block gives screen readers ChipData.contentDescription, which equals the
    // visible text unless the caller supplied another.
    Text(
        text = chipData.text,
        modifier = Modifier
            .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
            .semantics { contentDescription = chipData.contentDescription },
        style = Typography.body2
    )
}
