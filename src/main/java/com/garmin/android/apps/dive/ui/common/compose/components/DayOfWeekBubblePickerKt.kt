/*
 * Renders a row of tappable day-of-week bubbles, ordered from a given first day, whose look
 * follows each day's SelectedAppearance in a shared map state. The picker builds a callback for
 * each day that either adds the day as Standard or removes it from the map. Each bubble keeps its
 * own toggle state and calls that callback when tapped. A Transparent day opens a confirmation
 * dialog instead, and confirming it selects the day. A Disabled day cannot be tapped.
 */
@file:JvmName("DayOfWeekBubblePickerKt")

package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garmin.android.apps.dive.R
import theme.DiveTheme
import com.garmin.android.apps.dive.util.DayOfWeek
import listutils.startingFrom
import theme.AppThemeHolder
import typography.AppTypography

/**
 * Shows a styled alert whose OK button hides the dialog and then runs onConfirm; Cancel and an
 * outside dismissal only hide it, by setting the shared flag to false.
 */
@Composable
fun ConflictDialog(showConflictDialog: MutableState<Boolean>, onConfirm: () -> Unit) {
    // The dismiss lambda is remembered per flag state object, so it keeps the same identity across
    // recompositions.
    StyledAlertDialog(
        onDismissRequest = remember(showConflictDialog) {
            { showConflictDialog.value = false }
        },
        title = stringResource(R.string.guided_hub_rule_conflict_title),
        body = stringResource(R.string.guided_hub_rule_conflict_body),
        confirmButton = {
            TextButton(onClick = {
                showConflictDialog.value = false
                onConfirm()
            }) {
                Text(stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = { showConflictDialog.value = false }) {
                Text(stringResource(android.R.string.cancel))
            }
        }
    )
}

/**
 * Draws one day's initial inside a circle with a dot beneath it, and turns taps into selection
 * changes reported through onSelected.
 */
@Composable
fun DayOfWeekBubble(
    modifier: Modifier,
    day: DayOfWeek,
    selectedAppearance: SelectedAppearance?,
    onSelected: (Boolean) -> Unit,
) {
    val colors = DiveTheme.colors

    // whether the conflict confirmation dialog is shown
    val showConflictDialog = rememberSaveable { mutableStateOf(false) }

    // Starts On only for Standard. It is keyed on selectedAppearance, so it resets whenever
    // selectedAppearance changes. In between, only taps and the dialog's confirm change it.
    val previousState = remember(selectedAppearance) { mutableStateOf(
        ToggleableState(selectedAppearance == SelectedAppearance.Standard)
    ) }

    // A missing entry (null), Standard and Transparent all stay tappable; only Disabled blocks
    // input.
    val isEnabled = selectedAppearance != SelectedAppearance.Disabled
    val source = remember { MutableInteractionSource() }

    // selectedAppearance is a key so the lambda sees the current case; previousState is not a key,
    // but it is re-created under that same key, so the captured object stays current.
    val onValueChange = remember(selectedAppearance, showConflictDialog, onSelected) {
        {
            // Transparent taps do not toggle anything here; selection waits for the dialog's
            // confirm.
            if (selectedAppearance == SelectedAppearance.Transparent) {
                showConflictDialog.value = true
            } else {
                // Flips the local state. For example, for a day absent from the map the state
                // starts Off, so a tap yields true, stores On and reports true. The picker then
                // maps the day to Standard, which re-keys previousState to On.
                val isSelected = previousState.value != ToggleableState.On
                previousState.value = ToggleableState(isSelected)
                onSelected(isSelected)
            }
        }
    }

    // colors
    val selectedBackgroundColor = when (selectedAppearance) {
        // Only Standard gets the filled accent circle; every other case, null included, gets a
        // transparent fill.
        SelectedAppearance.Standard -> AppThemeHolder.palette().accent
        else -> Color.Transparent
    }

    val selectedBorderColor = when (selectedAppearance) {
        SelectedAppearance.Standard -> colors.textSecondary
        else -> colors.textSecondary.copy(0.5f)
    }

    // Non-Standard bubbles draw a thinner border at half alpha.
    val selectedBorderWidth = when (selectedAppearance) {
        SelectedAppearance.Standard -> 1.0
        else -> 0.5
    }

    val selectedTextColor = when (selectedAppearance) {
        SelectedAppearance.Disabled -> colors.textSecondary.copy(0.5f)
        else -> AppThemeHolder.palette().textPrimary
    }

    // The dot appears only for Disabled and Transparent days; alpha 0 hides it but keeps its
    // space, so every column keeps the same height.
    val selectedDotVisibility = when (selectedAppearance) {
        SelectedAppearance.Disabled,
        SelectedAppearance.Transparent -> 1.0f
        else -> 0.0f
    }

    val colorDotColor = colors.textSecondary.copy(0.5f)

    // draw
    Column(
        modifier = Modifier
            .width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole padded box is the tap target. Accessibility services see it as a checkbox with
        // the tri-state from previousState, and indication null means no ripple is drawn.
        Box(
            modifier = Modifier
                .triStateToggleable(
                    state = previousState.value,
                    interactionSource = source,
                    indication = null,
                    enabled = isEnabled,
                    role = Role.Checkbox,
                    onClick = onValueChange
                )
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 8.dp)
                .wrapContentHeight(align = Alignment.CenterVertically),
            contentAlignment = Alignment.TopStart
        ) {

            val dayTextStyle = AppTypography.body
                .copy(color = selectedTextColor, fontWeight = FontWeight.SemiBold)

            // The draw lambda is rebuilt only when one of these three inputs changes.
            val circleBehindPainter = remember(
                selectedBackgroundColor,
                selectedBorderWidth,
                selectedBorderColor
            ) {
                DrawBehindCircles(
                    fillColor = selectedBackgroundColor,
                    strokeWidth = selectedBorderWidth,
                    strokeColor = selectedBorderColor
                )
            }

            // The bubble is at least 32dp, and aspectRatio keeps it square, so the circle drawn
            // behind it stays round however narrow the letter is.
            Text(
                modifier = Modifier
                    .defaultMinSize(minWidth = 32.dp, minHeight = 32.dp)
                    .aspectRatio(1.0f)
                    .wrapContentSize(align = Alignment.Center)
                    .drawBehind(circleBehindPainter)
                    .padding(2.dp)
                    .align(Alignment.Center)
                    .semantics(mergeDescendants = false) {
                        // Screen readers hear the enum name in title case, for example MONDAY
                        // becomes Monday, while the visible text is only the initial.
                        contentDescription = day.name.lowercase().replaceFirstChar { it.uppercase() }
                    },
                text = day.displayNameInitial(LocalContext.current),
                style = dayTextStyle,
                textAlign = TextAlign.Center
            )
        }
        // The dot's diameter is 6sp converted to dp, so it scales with the user's font size.
        Canvas(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 6.dp)
                .width(with(LocalDensity.current) { 6.sp.toDp() })
                .aspectRatio(1.0f)
                .alpha(selectedDotVisibility),
            onDraw = remember<DrawScope.() -> Unit>(colorDotColor) { { drawCircle(color = colorDotColor) } })
        if (showConflictDialog.value) {

            val onConfirm = remember(
                showConflictDialog, onSelected
            ) {
                {
                    showConflictDialog.value = false
                    // Confirming sets the state On and reports true. The picker then stores
                    // Standard, which changes the key and re-creates previousState as On.
                    previousState.value = ToggleableState.On
                    onSelected(true)
                }
            }

            ConflictDialog(showConflictDialog, onConfirm)
        }
    }
}

/**
 * Lays out every day starting from firstDayOfWeek, with equally weighted spacers between the
 * bubbles so they spread across the row's width. selectedDays is read to get each bubble's
 * appearance and is replaced with a new map on every selection change, which recomposes the row.
 */
@Composable
fun DayOfWeekBubblePicker(
    modifier: Modifier,
    firstDayOfWeek: DayOfWeek,
    selectedDays: MutableState<Map<DayOfWeek, SelectedAppearance>>
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        val dayList = DayOfWeek.values().toList()
        val dayOrder = dayList.startingFrom(firstDayOfWeek)

        dayOrder.withIndex().forEach { indexedValue ->
            val day = indexedValue.value

            val selectedAppearance = selectedDays.value[day]

            // Selecting always writes Standard, replacing a Transparent or Disabled entry.
            // Deselecting removes the key, so that day's appearance becomes null.
            val onSelected = remember(selectedDays, day) {
                { isSelected: Boolean ->
                    selectedDays.value = if (isSelected) {
                        selectedDays.value + (day to SelectedAppearance.Standard)
                    } else {
                        selectedDays.value - day
                    }
                }
            }

            DayOfWeekBubble(
                modifier = Modifier,
                day = day,
                selectedAppearance = selectedAppearance,
                onSelected = onSelected
            )

            // No spacer follows the last day, so with seven days there are six gaps.
            if (indexedValue.index < dayOrder.lastIndex) {
                Spacer(
                    modifier = Modifier.weight(1.0f),
                )
            }
        }
    }
}
