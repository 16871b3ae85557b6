package app.explore.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ChipData
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.BottomSheet
import com.garmin.android.apps.dive.ui.common.compose.components.ChipsSelectionView
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportContentReason
import theme2.ThemeTextStyles
import typography.AppTypography

/**
 * The report sheet: the header with close and help, the reason chips and the details field in
 * a scroll area, and the send button below it. Tapping the selected reason clears it.
 */
@Composable
fun reportElementBody(
    onCancel: () -> Unit,
    requestDismiss: MutableState<Boolean>,
    selectedReason: MutableState<ReportContentReason?>,
    onReasonChange: () -> Unit,
    sendBtnEnabled: Boolean,
    onSend: (ReportContentReason, String) -> Unit,
    detailsText: MutableState<String>,
    chipDataList: List<ChipData>,
    reportReasons: List<ReportContentReason>,
) {
    BottomSheet(
        showDragHandle = true,
        onCancel = onCancel,
        requestDismiss = requestDismiss,
        titleContent = {
            HeaderView(onClose = { requestDismiss.value = true }, onShowHelp = onReasonChange)
        },
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .weight(1f, false),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.report_select_reason),
                    modifier = Modifier.padding(16.dp),
                    style = ThemeTextStyles.mediumWeight(ThemeTextStyles.defaultColor(AppTypography.heading)),
                )
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    ChipsSelectionView(
                        selections = chipDataList.map { it.text },
                        selectedIndexes = chipDataList.indices.filter { chipDataList[it].selected }.toSet(),
                        highlightedIndexes = emptyList(),
                        enabled = true,
                    ) { indexes ->
                        val tapped = reportReasons.filterIndexed { index, _ -> index in indexes }
                        selectedReason.value = tapped.firstOrNull { it != selectedReason.value }
                    }
                }
                TextEntry(detailsText = detailsText, scrollState = scrollState)
            }
            SendButton(sendBtnEnabled = sendBtnEnabled) {
                selectedReason.value?.let { onSend(it, detailsText.value) }
            }
        }
    }
}
