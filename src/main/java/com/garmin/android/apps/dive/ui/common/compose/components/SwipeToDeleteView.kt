package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import kotlinx.coroutines.delay
import theme2.getColors
import theme2.textOnColor
import typography.AppTypography

/**
 * Basic row layout for which content can be provided.
 *
 * @param rowItem The item for this row.
 * @param onDelete The callback to execute when the delete swipe is triggered.
 * @param delayMillis The delay time before executing [onDelete] when in delete swipe.
 * @param dismissValues Defines the enabled swipe directions for dismissing the item.
 * @param resetAfter Whether the row returns to its start position after [onDelete] has been executed.
 * @param content The content to display in the row.
 */
@Composable
internal fun <T> SwipeDeleteContentRowView(
    rowItem: T,
    onDelete: (T) -> Unit,
    delayMillis: Int = 500,
    dismissValues: Set<SwipeToDismissBoxValue> =
        setOf(
            SwipeToDismissBoxValue.StartToEnd,
            SwipeToDismissBoxValue.EndToStart,
        ),
    resetAfter: Boolean = false,
    content: @Composable (T) -> Unit,
) {
    // When set, this hides the row and starts the delayed delete. It is cleared only when
    // resetAfter is true.
    var shouldDelete by remember { mutableStateOf(false) }
    var swipeDirection by remember { mutableStateOf<SwipeToDismissBoxValue?>(null) }
    // When the row is swiped in an enabled direction, store the swipe direction and start the deletion.
    val swipeState = rememberSwipeToDismissBoxState(
        confirmValueChange = { newState ->
            when {
                // Settled is always accepted, otherwise reset and snap-back would be refused.
                newState == SwipeToDismissBoxValue.Settled -> true
                // A disabled direction returns false, so the row springs back and nothing is
                // deleted.
                dismissValues.contains(newState) -> {
                    swipeDirection = newState
                    shouldDelete = true
                    true
                }
                else -> false
            }
        },
    )
    // Keep the row at the side it was swiped to.
    LaunchedEffect(swipeDirection) {
        // The direction is null until the first accepted swipe, so nothing snaps on first
        // composition.
        swipeDirection?.let { swipeState.snapTo(it) }
    }
    // When delete swipe is triggered, execute onDelete callback after the delay.
    LaunchedEffect(shouldDelete) {
        if (shouldDelete) {
            // The exit animation uses the same delayMillis, so onDelete runs about when the shrink
            // ends.
            delay(delayMillis.toLong())
            onDelete(rowItem)
            // Without resetAfter, shouldDelete stays true, so the row stays hidden and this effect
            // does not run again.
            if (resetAfter) {
                // The swipe is reset before the row is shown again, so it reappears in its start
                // position instead of swiped aside.
                swipeState.reset()
                shouldDelete = false
            }
        }
    }
    // If we are in deletion then animate the removal of this swipe content item.
    AnimatedVisibility(
        visible = !shouldDelete,
        exit = shrinkVertically(
            animationSpec = tween(
                durationMillis = delayMillis,
            ),
            shrinkTowards = Alignment.Top,
        ) + fadeOut(),
    ) {
        // enableStartDismiss gates EndToStart swipes and enableEndDismiss gates StartToEnd swipes.
        val enableStartDismiss =
            dismissValues.contains(SwipeToDismissBoxValue.EndToStart)
        val enableEndDismiss =
            dismissValues.contains(SwipeToDismissBoxValue.StartToEnd)
        SwipeToDismissBox(
            state = swipeState,
            backgroundContent = { SwipeToDeleteBackground(swipeState, dismissValues) },
            enableDismissFromStartToEnd = enableEndDismiss,
            enableDismissFromEndToStart = enableStartDismiss,
            content = { content(rowItem) },
        )
    }
}

/**
 * Background shown behind a swiped row, with the delete label on the side the row is swiped from.
 */
@Composable
internal fun SwipeToDeleteBackground(
    swipeState: SwipeToDismissBoxState,
    dismissValues: Set<SwipeToDismissBoxValue>,
) {
    // The delete colour shows only while the swipe heads in an enabled direction. Settled and
    // disabled directions stay transparent.
    val backgroundColor =
        if (dismissValues.contains(swipeState.dismissDirection)
        ) {
            getColors().danger
        } else {
            Color.Transparent
        }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // A StartToEnd swipe uncovers the start edge, so the label goes there.
            if (swipeState.dismissDirection == SwipeToDismissBoxValue.StartToEnd) {
                Text(
                    text = stringResource(R.string.general_delete),
                    style = AppTypography.label.textOnColor(),
                    textAlign = TextAlign.Start,
                )
            }
            // The weighted spacer pushes an EndToStart label to the far end of the row.
            Spacer(modifier = Modifier.weight(1f))
            if (swipeState.dismissDirection == SwipeToDismissBoxValue.EndToStart) {
                Text(
                    text = stringResource(R.string.general_delete),
                    style = AppTypography.label.textOnColor(),
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}
