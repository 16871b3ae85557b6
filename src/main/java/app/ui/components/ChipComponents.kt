/*
 * Renders a pill-shaped filter chip whose selected and enabled state, label and leading icon all
 * come from one ChipData value. ChipTextContent and ChipIconContent draw the label and icon.
 * Colors and border are rebuilt from the theme on each composition. A click only reports the
 * toggled selection through onSelected; the caller must supply new ChipData for the chip to
 * change.
 */
package app.ui.components

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.font.Theme

/**
 * The color parameter only sets the selected container; every other color comes from Theme.
 */
@Composable
fun Chip(
    modifier: Modifier,
    chipData: ChipData,
    color: Color = Theme.colors.fill.chip.selected,
    onSelected: (Boolean) -> Unit,
) {
    val chipColors =
        FilterChipDefaults.filterChipColors(
            containerColor = Theme.colors.fill.chip.unselected,
            labelColor = Theme.colors.text.primary,
            iconColor = Theme.colors.icon.primary,
            disabledContainerColor = Theme.colors.fill.chip.disabled,
            disabledLabelColor = Theme.colors.text.disabled,
            disabledLeadingIconColor = Theme.colors.icon.disabled,
            selectedContainerColor = color,
            selectedLabelColor = Theme.colors.text.inverse,
            selectedLeadingIconColor = Theme.colors.icon.inverse,
        )
    // Only an enabled, unselected chip gets the 1 dp grey outline; selected and disabled chips
    // have a transparent border.
    val chipBorder =
        FilterChipDefaults.filterChipBorder(
            enabled = chipData.enabled,
            selected = chipData.selected,
            borderColor = Color(0xFF6C6C6C),
            selectedBorderColor = Color.Transparent,
            disabledBorderColor = Color.Transparent,
            disabledSelectedBorderColor = Color.Transparent,
            borderWidth = 1.dp,
            selectedBorderWidth = 0.dp,
        )
    // onClick is remembered per chipData and onSelected, so it sends the negation of the current
    // flag: a selected chip reports false. The 1 dp minimum size lets the chip shrink to its
    // content, and RoundedCornerShape(50) gives 50 percent corners, a full pill.
    FilterChip(
        selected = chipData.selected,
        onClick =
            remember(chipData, onSelected) {
                { onSelected(!chipData.selected) }
            },
        label = { ChipTextContent(chipData) },
        modifier = modifier.defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
        enabled = chipData.enabled,
        leadingIcon = { ChipIconContent(chipData) },
        shape = RoundedCornerShape(50),
        colors = chipColors,
        border = chipBorder,
    )
}
