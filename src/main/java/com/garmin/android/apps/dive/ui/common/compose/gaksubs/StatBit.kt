package com.garmin.android.apps.dive.ui.common.compose.gaksubs

import actions.UiActionSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.font.Theme
import app.ui.font.Typography
import items.DescriptorMap
import theme2.defaultColor
import theme2.secondaryColor

/**
 * Composable function for displaying a single stat bit.
 *
 * @param label the label (before, on the left)
 * @param value the value (after, on the right)
 * @param leadingIcon optional icon to display after the label
 * @param callbacks optional actions whose context may supply the "label" and "value" used for accessibility
 * @param onClick optional click listener for the icon
 */
@Composable
fun StatBit(
    label: String,
    leadingIcon: ImageVector? = null,
    value: String,
    callbacks: UiActionSet? = null,
    onClick: (() -> Unit)? = null
) {
    // SpaceBetween pushes the value to the far end. When label and value don't fit on one line,
    // FlowRow wraps the value onto the next line.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(Theme.colors.background.base),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // When callbacks is set, its actionContext must be a DescriptorMap, or the cast throws. A
        // missing "label" entry falls back to the plain label.
        val computedLabel = callbacks?.let { (it.actionContext as DescriptorMap).get("label") as String? } ?: label
        val computedValue = callbacks?.let { (it.actionContext as DescriptorMap).get("value") as String? } ?: value
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f, fill = false) lets a long label shrink within the row instead of pushing
            // the icon out, without stretching a short one.
            Text(
                label,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .weight(1f, fill = false)
                    .semantics {
                        // Screen readers announce computedLabel while the visible text stays
                        // label, so the two may differ.
                        contentDescription = computedLabel
                    },
                style = Typography.body1.secondaryColor()
            )
            // The icon is drawn after the label, and only when one is given.
            leadingIcon?.let { icon ->
                Icon(
                    icon,
                    contentDescription = label,
                    modifier = Modifier
                        .size(20.dp)
                        // Without a click listener the icon takes no clicks.
                        .let { if (onClick != null) StatBitClickable(it, onClick) else it },
                    tint = Theme.colors.icon.secondary
                )
            }
        }
        Text(
            value,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .semantics {
                    contentDescription = computedValue
                },
            style = Typography.body1.defaultColor().copy(fontWeight = FontWeight.Medium),
            textAlign = TextAlign.End,
        )
    }
}
