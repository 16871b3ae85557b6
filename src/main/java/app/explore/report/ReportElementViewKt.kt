package app.explore.report

import theme2.ThemeTextStyles
import com.garmin.android.apps.dive.R
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HelpOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import com.garmin.android.apps.dive.ui.common.compose.components.CharacterCountText
import com.garmin.android.apps.dive.ui.common.compose.components.CloseCircleButton
import com.garmin.android.apps.dive.ui.common.compose.components.PrimaryButton
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportContentReason
import app.ui.components.ChipData
import app.explore.report.ScrollToEndEffect
import app.ui.compose2.showBlurredLoadingView
import app.compose.keyboard.KeyboardDismissWrapper
import textfield.textFieldColors
import typography.AppTypography
import theme2.defaultColor
import theme2.mediumWeight
import theme2.secondaryColor

/**
 * Header row for the report sheet, with a title and help icon on the left and a close button on
 * the right; the help icon calls onShowHelp and the close button calls onClose.
 */
@Composable
fun HeaderView(onClose: () -> Unit, onShowHelp: () -> Unit) {
    // SpaceBetween across the full width pushes the close button to the far end, and with only
    // start padding applied it sits flush against the end edge.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier =
            Modifier
                .padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .fillMaxWidth(),
    ) {
        // weight(1f, false) lets this inner row shrink when space is tight without making it fill,
        // so a long title cannot push the close button off the row.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.weight(1f, false),
        ) {
            // The title also takes a non-filling weight, so inside the inner row it gives up width
            // before the help icon does.
            Text(
                text = stringResource(id = R.string.explore_action_report_content),
                style = ThemeTextStyles.mediumWeight(ThemeTextStyles.defaultColor(AppTypography.title)),
                modifier = Modifier
                    .weight(1f, false)
                    .padding(vertical = 16.dp),
            )
            IconButton(onClick = { onShowHelp() }) {
                // contentDescription is null, so accessibility services get no label from this
                // icon.
                Icon(
                    imageVector = Icons.Default.HelpOutline,
                    contentDescription = null,
                )
            }
        }
        CloseCircleButton(onClose = onClose)
    }
}

/**
 * Shows the report form without a preselected reason.
 */
@Composable
fun ReportElementView(
    reportReasons: List<ReportContentReason>,
    requestDismiss: MutableState<Boolean>,
    onSend: (ReportContentReason, String) -> Unit,
    onCancel: () -> Unit,
    onShowHelp: () -> Unit,
    isLoading: Boolean
) {
    // Passes elementType = null, so no chip starts selected and sendBtnEnabled starts false until
    // a reason is picked.
    ReportElementView(
        reportReasons = reportReasons,
        requestDismiss = requestDismiss,
        onSend = onSend,
        onCancel = onCancel,
        onShowHelp = onShowHelp,
        isLoading = isLoading,
        elementType = null
    )
}

/**
 * Report form that keeps the selected reason and the details text in saveable state, derives the
 * chip list and whether sending is allowed, and passes both to reportElementBody inside
 * KeyboardDismissWrapper; while isLoading is true a blurred loading view is composed on top.
 */
@Composable
fun ReportElementView(
    reportReasons: List<ReportContentReason>,
    requestDismiss: MutableState<Boolean>,
    onSend: (ReportContentReason, String) -> Unit,
    onCancel: () -> Unit,
    onShowHelp: () -> Unit,
    isLoading: Boolean,
    elementType: ReportContentReason?,
) {
    // Context is read here so the remember block below can resolve chip labels with getString.
    val context = LocalContext.current

    // starts with the given reason preselected
    var selectedReason: MutableState<ReportContentReason?> =
        rememberSaveable { mutableStateOf(elementType) };

    // rebuild chip data when the selected reason changes
    var chipDataList: List<ChipData> = remember(selectedReason.value) {
        // Builds one chip per entry of reportReasons, in list order. Only the selected reason is a
        // remember key, so a new reportReasons list with the same selection keeps the old chips.
        reportReasons.map {
            // The when has no else branch, so it must cover every ReportContentReason case; a new
            // case needs its own branch here before this compiles.
            val label = when (it) {
                ReportContentReason.Copyright -> context.getString(R.string.report_element_view_kt_string_101e)
                ReportContentReason.Spam -> context.getString(R.string.report_element_view_kt_string_0e09)
                ReportContentReason.Nudity -> context.getString(R.string.report_element_view_kt_string_0a7a)
                ReportContentReason.Other -> context.getString(R.string.report_element_view_kt_string_0abf)
            }
            // Every chip is enabled, and selected is true only for the reason equal to the current
            // selection; for example, choosing Spam marks only the Spam chip.
            ChipData(
                text = label,
                contentDescription = label,
                iconResId = null,
                icon = null,
                enabled = true,
                selected = selectedReason.value == it,
            )
        }
    }

    // Holds the details text that TextEntry writes on each edit, and it is saved so the typed
    // description survives configuration changes.
    var detailsText = rememberSaveable() { mutableStateOf("") }

    // "Other" can only be sent together with a description
    val sendBtnEnabled =
        selectedReason.value != null &&
                (selectedReason.value != ReportContentReason.Other ||
                        !detailsText.value.isBlank());

    KeyboardDismissWrapper {
        // The MutableStates themselves are passed rather than their values, so writes made through
        // them recompose this function and update the chip list and sendBtnEnabled.
        reportElementBody(
            onCancel = onCancel,
            requestDismiss = requestDismiss,
            selectedReason = selectedReason,
            onReasonChange = onShowHelp,
            sendBtnEnabled = sendBtnEnabled,
            onSend = onSend,
            detailsText = detailsText,
            chipDataList = chipDataList,
            reportReasons = reportReasons,
        )
    }

    // The overlay is composed after the form, so it draws above it while loading, and the form
    // stays composed underneath.
    if (isLoading) {
        showBlurredLoadingView()
    }
}

/**
 * Full-width large primary button that is disabled whenever sendBtnEnabled is false.
 */
@Composable
fun SendButton(
    sendBtnEnabled: Boolean,
    onSend: () -> Unit
) {
    PrimaryButton(
        text = stringResource(id = R.string.send),
        onClick = { onSend(); },
        enabled = sendBtnEnabled,
        style = ButtonStyle.Large,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
    )
}

/**
 * Details field that keeps its own TextFieldValue and copies only the text into detailsText on
 * each edit, shows a character counter, and reruns ScrollToEndEffect whenever the scroll range
 * changes.
 */
@Composable
fun TextEntry(detailsText: MutableState<String>, scrollState: ScrollState) {
    // TextFieldValue keeps the cursor and selection that a plain String loses. It is seeded from
    // detailsText only on first composition, so later outside writes to detailsText do not show in
    // the field.
    val textFieldValue = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(detailsText.value))
    }
    Column(
        modifier = Modifier
            .padding(all = 16.dp)
            .padding(top = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.additional_details),
            style = ThemeTextStyles.secondaryColor(AppTypography.label),
            modifier = Modifier.padding(horizontal = 6.dp)
        )
        // Both states are updated on each change: detailsText feeds the counter and the parent's
        // send check, and textFieldValue feeds what the field displays.
        OutlinedTextField(
            value = textFieldValue.value,
            onValueChange = { // event handler used as callback, when text is changed
                detailsText.value = it.text
                textFieldValue.value = it
            },
            colors = textFieldColors(),
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 110.dp) // Sets minimum height
                .padding(top = 8.dp),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences
            ),
        )
        // The counter reads detailsText with a maxLength of 300, while onValueChange accepts text
        // of any length.
        CharacterCountText(
            modifier = Modifier
                .padding(top = 2.dp)
                .align(Alignment.End),
            text = detailsText.value,
            maxLength = 300,
        )
    }
    // Keyed on scrollState.maxValue, so the effect cancels and restarts whenever the scrollable
    // content changes height, for example when the field grows by a line.
    LaunchedEffect(key1 = scrollState.maxValue) {
        ScrollToEndEffect(
            scrollState = scrollState,
            selectionState = textFieldValue
        )
    }
}
