/*
 * Shows the interval editing sheet: a bottom save sheet whose list is built by
 * SheetLazyColumnContent, plus a confirmation dialog that is present while showConfirmDialog is
 * true. Save and cancel are handled by FenveTixActionTask and IntervalsArgumentProvider, both
 * built from the same sheet. The save task also receives showConfirmDialog, so it shares that
 * state with the dialog below. The caller's isDirty state is passed on as requestDismiss.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dive.callbacks.FenveTixActionTask
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.BottomSaveSheet
import com.garmin.android.apps.dive.ui.common.compose.components.StyledAlertDialog
import app.ui.lambda2.DialogContentLambda
import theme.DiveTheme

@Composable
internal fun IntervalSheetContent(
    intervals: List<PoolApneaEditableInterval>,
    readOnly: Boolean,
    showConfirmDialog: MutableState<Boolean>,
    sheet: EditPoolApneaIntervalSheet,
    isDirty: MutableState<Boolean>,
    initialDiscipline: String,
    onDistanceChanged: (PoolApneaEditableInterval) -> Unit,
    context: Context,
    unitsDialog: MutableState<String>,
    poolName: String,
    interactionSource: MutableInteractionSource,
) {
    // Exactly one interval picks the singular title; zero, two or more intervals pick the plural
    // one.
    val title = stringResource(
        if (intervals.size == 1) {
            R.string.edit_apnea_sheet_single_interval_title
        } else {
            R.string.edit_apnea_sheet_multiple_intervals_title
        }
    )

    // Remembered per sheet so recomposition reuses the same cancel handler; the lambda passed as
    // onCancel below just delegates to it.
    val onCancel = remember(sheet) { IntervalsArgumentProvider(sheet, 1) }
    BottomSaveSheet(
        title = title,
        showDragHandle = false,
        onSave = remember(readOnly, showConfirmDialog, sheet, intervals) {
            // Rebuilt only when readOnly, showConfirmDialog, sheet or intervals changes, since
            // each of them is captured when the task is created.
            FenveTixActionTask(readOnly, showConfirmDialog, sheet, intervals)
        },
        onCancel = { onCancel.invoke() },
        // Changed when the edited distance or discipline differs from the intervals' own values
        isDirty = sheet.selectedDistance.value != sheet.findInitialDistance(intervals) ||
            sheet.selectedDiscipline.value !== sheet.findInitialDiscipline(intervals),
        requestDismiss = isDirty,
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(DiveTheme.colors.background)
                .padding(top = 16.dp),
            content = remember(
                sheet,
                intervals,
                onDistanceChanged,
                context,
                unitsDialog,
                poolName,
                readOnly,
                initialDiscipline
            ) {
                // The item builder is remembered on the listed inputs. interactionSource is passed
                // in but is not one of the keys, so a new interaction source alone does not
                // rebuild the content.
                SheetLazyColumnContent(
                    sheet,
                    intervals,
                    onDistanceChanged,
                    context,
                    unitsDialog,
                    poolName,
                    readOnly,
                    initialDiscipline,
                    interactionSource
                )
            }
        )
    }

    val dismissDialog = remember(showConfirmDialog) { BooleanStateSetter(showConfirmDialog, 0) }
    // The dialog is part of the composition only while showConfirmDialog is true, so writing false
    // to that state removes the dialog on the next recomposition.
    if (showConfirmDialog.value) {
        StyledAlertDialog(
            onDismissRequest = { dismissDialog.invoke() },
            title = stringResource(R.string.suggest_all_intervals_same_distance_title),
            body = stringResource(R.string.suggest_all_intervals_same_distance_text, initialDiscipline),
            confirmButton = { DialogContentLambda(showConfirmDialog, 10).invoke(currentComposer, 0) }
        )
    }
}
