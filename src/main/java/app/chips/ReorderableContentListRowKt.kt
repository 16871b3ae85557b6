/*
 * Lays out a Compose row where caller-supplied content fills the free width. The content may be
 * followed by one arrow button per reorder direction and an information icon. The arrows appear
 * only while the collected boolean flow is true. Each arrow is enabled only when its direction is
 * in allowedMoveDirections, and a tap hands that direction to onMove.
 */
package app.chips

import androidx.compose.ui.platform.LocalDensity
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.recyclerview.ADAReorderMoveDirection
import com.garmin.android.apps.dive.ui.more.settings.AccessibilitySettingsActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import theme2.getColors

@Composable
fun ReorderableContentListRow(
    modifier: Modifier,
    allowedMoveDirections: List<ADAReorderMoveDirection>,
    onMove: (ADAReorderMoveDirection) -> Unit,
    showArrows: Boolean = true,
    hideIcon: Boolean = false,
    flow: StateFlow<Boolean> = AccessibilitySettingsActivity.listRearrangeEnabled.value,
    content: @Composable () -> Unit) {
    // Collecting with the lifecycle recomposes the row whenever the flow changes, so the arrows
    // appear or vanish without the caller rebuilding it. The default flow is read anew at each
    // call.
    val isListRearrangeEnabled by flow.collectAsStateWithLifecycle()
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A weight of 1 gives the content all width left over after the buttons and icon, which
        // keeps them at the end of the row.
        Box(
            modifier = Modifier.Companion.weight(1f),
            contentAlignment = Alignment.CenterStart
        ) { content() }
        if (showArrows) {
            // Move buttons are only shown while list rearranging is enabled in the accessibility settings
            ADAReorderMoveDirection.entries.forEach { direction ->
                if (isListRearrangeEnabled) {
                    // A disallowed direction still gets a button, only disabled, so the arrows
                    // keep fixed places; for example, a single entry in allowedMoveDirections
                    // leaves every other arrow shown but disabled.
                    val isEnabled = allowedMoveDirections.contains(direction)
                    IconButton(
                        onClick = { onMove(direction) },
                        enabled = isEnabled
                    ) {
                        // An enabled button shows the tinted arrow.
                        reorderArrowIcon(direction, tinted = isEnabled)()
                    }
                }
            }
            // The information icon depends on showArrows but not on the flow, so it stays visible
            // even while rearranging is off.
            if (!hideIcon) {
                Icon(
                    painter = painterResource(R.drawable.ic_information_outline_line),
                    contentDescription = stringResource(R.string.common_adaReadingView_shadowing_accessibilityLabel),
                    modifier = Modifier.Companion
                        .padding(start = 8.dp)
                        .size(with(LocalDensity.current) { 20.sp.toDp() }),
                    tint = getColors().iconTint
                )
            }
        }
    }
}
