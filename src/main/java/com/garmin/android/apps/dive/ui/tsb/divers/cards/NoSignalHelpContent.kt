/*
 * Lays out the No Signal help text as a padded column: a timeout explanation, then a bulleted list
 * of six safety tips read from string resources.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards

import theme2.ThemeTextStyles
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.tsb.dto.StatusFreshness
import java.text.NumberFormat
import theme2.defaultColor
import typography.AppTypography

/**
 * Content of the "No Signal" help screen.
 */
object NoSignalHelpContent {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The threshold in seconds becomes whole minutes through integer division, so 300
            // gives 5 and 90 gives 1, and is then formatted in the default locale before going
            // into the description string.
            val timeoutDescription = stringResource(R.string.diverCardNoSignalDescription, NumberFormat.getIntegerInstance().format(StatusFreshness.NoSignal.getMinSecondsSinceUpdate() / 60))
            Text(
                timeoutDescription,
                style = ThemeTextStyles.defaultColor(AppTypography.body)
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The order of this list is the display order, and each entry becomes one bullet row.
            val personalSafetyTips = listOf(R.string.no_signal_help_content_string_0ed7, R.string.no_signal_help_content_string_0c8a, R.string.no_signal_help_content_string_0ed9, R.string.no_signal_help_content_string_0eda, R.string.no_signal_help_content_string_0edb, R.string.no_signal_help_content_string_0ee1)
            personalSafetyTips.forEach { tipResId ->
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The bullet glyph has its semantics cleared so screen readers announce only
                    // the tip text.
                    Text(
                        "  \u2022  ",
                        style = ThemeTextStyles.defaultColor(AppTypography.body),
                        modifier = Modifier.clearAndSetSemantics {}
                    )
                    Text(stringResource(tipResId), style = ThemeTextStyles.defaultColor(AppTypography.body))
                }
                // This spacer follows every row, the last included, so the column ends with 2dp of
                // space before its bottom padding.
                Spacer(modifier = Modifier.height(2.dp))
            }
        }
    }
}
