/*
 * Lays out the report panel: a scrollable area with a heading, a grid of reason chips and, when
 * the chosen reason is Other, a text entry, followed by a send button below it. The chip grid
 * writes the tapped reason into reasonState through a SelectionAdapter, and that state decides
 * whether the text entry appears. It is also handed to the send action together with content and
 * showHelp. The scroll state is shared between the scroll modifier and the text entry, so the
 * entry can move the same viewport.
 */
package app.explore.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.chipgroup.ChipGridGroup
import app.common.util.AppUtils
import app.diagnostic.support.ActionLambda
import typography.AppTypography
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportContentReason
import explore.drawer.compose.SelectionAdapter
import theme2.ThemeTextStyles

/**
 * Holds the states and lists passed in from outside and draws them each time invoke is called
 * during composition.
 */
class ReportColumnContent(
    private val expanded: Boolean,
    private val reasonState: MutableState<ReportSelection?>,
    private val content: Function2<*, *, *>,
    private val showHelp: MutableState<TextFieldValue>,
    private val reasons: List<ReportContentReason>,
    private val options: List<ReportContentReason>,
) {
    @Composable
    operator fun invoke() {

        Column(
            verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
        ) {

            val scrollState = rememberScrollState()

            // The weight of 1 gives the scroll area all height the outer column has left, so the
            // send button stays below it instead of being pushed off screen.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

                ) {

                Text(
                    text = stringResource(R.string.report_select_reason),
                    modifier = Modifier
                        .padding(16.dp),
                    style = ThemeTextStyles.mediumWeight( ThemeTextStyles.defaultColor(AppTypography.heading)),
                )

                // No chip id is passed as selected, so the grid draws every chip without a
                // preselected one.
                ChipGridGroup(
                    chips = AppUtils.toImmutable(reasons),
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    selectedChipId = null,
                    onChipTapped = remember(reasonState, options) {
                        // Remembered with reasonState and options as keys, so the adapter is
                        // rebuilt only when one of them changes rather than on each recomposition.
                        SelectionAdapter(1, options, reasonState)
                    }
                )


                // The text entry is composed only while the stored selection equals Other;
                // choosing any other reason removes it from the tree.
                if (reasonState.value == ReportContentReason.Other) {

                    // The outer scrollState is passed in so the entry scrolls the same column it
                    // sits in.
                    textEntry(
                        scrollState = scrollState,
                        showHelp = showHelp)


                }

                Spacer(Modifier.weight(1f).fillMaxWidth())

            }
            sendButton(
                expanded = expanded,
                action = remember(reasonState, content, showHelp) {
                    // Kept across recompositions and rebuilt only when reasonState, content or
                    // showHelp is replaced.
                    ActionLambda(content, showHelp, reasonState, 18)
                })
        }
    }
}
