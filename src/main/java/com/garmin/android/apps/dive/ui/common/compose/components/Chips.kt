/*
 * Draws a ChipData as a Material 3 FilterChip whose selected and enabled flags come straight from
 * the data, with colours taken from DiveTheme. The chip holds no state of its own: a click hands
 * the same ChipData back through onSelected, and the caller decides what changes.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.DiveTheme

@Composable
fun Chip(
    modifier: Modifier = Modifier,
    chipData: ChipData,
    color: Color = DiveTheme.colors.accent,
    onSelected: (ChipData) -> Unit
) {
    // An unselected chip is transparent with primary text, while a selected chip fills with color
    // (accent by default) and uses onAccent for its label and icon, so any custom color needs to
    // contrast with onAccent.
    val colors = FilterChipDefaults.filterChipColors(
        containerColor = Color.Transparent,
        labelColor = DiveTheme.colors.textPrimary,
        iconColor = DiveTheme.colors.icon,
        disabledContainerColor = DiveTheme.colors.secondarySurface,
        disabledLabelColor = DiveTheme.colors.disabled,
        disabledLeadingIconColor = DiveTheme.colors.disabled,
        selectedContainerColor = color,
        selectedLabelColor = DiveTheme.colors.onAccent,
        selectedLeadingIconColor = DiveTheme.colors.onAccent,
    )
    // Only an enabled, unselected chip shows the 1dp grey outline; selected and disabled chips get
    // transparent borders, and the selected width is 0dp.
    val border = FilterChipDefaults.filterChipBorder(
        enabled = chipData.enabled,
        selected = chipData.selected,
        borderColor = Color(0xFF6C6C6C),
        selectedBorderColor = Color.Transparent,
        disabledBorderColor = Color.Transparent,
        disabledSelectedBorderColor = Color.Transparent,
        borderWidth = 1.dp,
        selectedBorderWidth = 0.dp,
    )

    // RoundedCornerShape(50) means 50 percent of the chip's size, which makes both ends fully
    // rounded in a pill shape.
    FilterChip(
        selected = chipData.selected,
            onClick = { onSelected(chipData) },
            label = {
                ChipLabel(chipData)
            },
            modifier = modifier.defaultMinSize(1.dp, 1.dp),
            enabled = chipData.enabled,
            leadingIcon = {
                ChipIcon(chipData)
            },
            trailingIcon = null,
            shape = RoundedCornerShape(50),
            colors = colors,
            border = border,
        )
}
