/*
 * Draws a chip's leading icon when the chip has an icon resource, inset 12 dp from the start and
 * sized to the theme's icon size.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.font.Theme
import app.ui.font.iconSize

@Composable
fun ChipIcon(
    chipData: ChipData,
) {
    // A null iconResId emits nothing, so no space is taken. The icon is described by
    // chipData.text, not by its contentDescription field.
    chipData.iconResId?.let { iconResId ->
        Icon(
            painter = painterResource(iconResId),
            contentDescription = chipData.text,
            modifier = Modifier
                .padding(start = 12.dp)
                .size(Theme.dimens.iconSize),
        )
    }
}
