/*
 * Builds a collapsible section: tapping the header flips a saved expanded flag, and the body
 * slides and fades in or out. ExpandableRow owns that flag and passes it to RowContent, which
 * draws the title, the subtitle, an optional trailing slot and a chevron that turns as the flag
 * changes. RowContent can also be used on its own, without the click handling or the flag.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import theme2.defaultColor
import theme.GdsTheme
import theme2.secondaryColor
import typography.AppTypography

@Composable
internal fun ExpandableRow(
    title: String,
    subtitle: String,
    trailing: (@Composable () -> Unit)?,
    contents: @Composable () -> Unit
) {
    // rememberSaveable keeps the flag through configuration changes such as rotation, so an open
    // section stays open; it starts collapsed.
    var expanded by rememberSaveable { mutableStateOf(false) }

    // The click and semantics sit on the whole column, so a tap on the revealed contents also
    // collapses the section; mergeDescendants exposes the row as one heading node to accessibility
    // services.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { heading() }
            .clickable { expanded = !expanded },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RowContent(
            title = title,
            subtitle = subtitle,
            showIcon = true,
            expanded = expanded,
            trailing = trailing
        )

        // The contents leave the composition once the exit animation ends, and the column's height
        // follows the expand and shrink.
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically().plus(fadeIn()),
            exit = shrinkVertically().plus(fadeOut()),
        ) {
            contents()
        }
    }
}

@Composable
internal fun RowContent(
    title: String,
    subtitle: String,
    showIcon: Boolean,
    expanded: Boolean,
    trailing: (@Composable () -> Unit)?
) {
    // The chevron turns between 0 and -180 degrees, so it points up when expanded; if the flag
    // flips mid-animation, the turn reverses from its current angle.
    val rotationDegrees: Float by animateFloatAsState(
        targetValue = if (expanded) -180f else 0f,
        label = "",
    )

    Row(
        modifier = Modifier
            .background(color = GdsTheme.colors.background)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the text column all leftover width, which pushes the trailing slot and
        // the chevron to the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = AppTypography.titleStyle.defaultColor()
            )
            Text(
                text = subtitle,
                style = AppTypography.subtitleStyle.secondaryColor()
            )
        }
        // The spacer is added only when a trailing slot exists; 12dp of padding on each side makes
        // a 24dp gap before the chevron.
        trailing?.let {
            it()
            Spacer(modifier = Modifier.padding(horizontal = 12.dp))
        }
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_down),
            contentDescription = stringResource(
                id = if (expanded) R.string.acc_expand_content else R.string.acc_collapse_content
            ),
            // A hidden chevron stays transparent so it still takes up its space
            modifier = Modifier
                .rotate(rotationDegrees)
                .size(20.dp)
                .alpha(if (showIcon) 1f else 0f),
            tint = GdsTheme.colors.iconTint
        )
    }

}
