/*
 * Lays out the heatmap legend as one row: a caption from the less string, a bar of swatches in the
 * order HeatmapColor.values() returns them, then a caption from the more string. Each swatch takes
 * its colour from the enum for the current system theme and has its own content description, so
 * accessibility services announce each shade separately.
 */
package app.dive.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.map.HeatmapColor
import theme.AppTheme
import typography.AppTypography

/** Heatmap legend: a label on each side of one colour swatch per [HeatmapColor]. */
@Composable
fun MapButtons() {
    Row(
        modifier = Modifier.padding(start = 12.dp, top = 9.5.dp, end = 12.dp, bottom = 9.5.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Both captions have weight 1 with fill off, so each may take an equal share of the width
        // the swatches leave, but no more than its text needs.
        Text(
            text = stringResource(R.string.heatmap_legend_less),
            modifier = Modifier.weight(1f, fill = false),
            textAlign = TextAlign.Center,
            style = AppTheme.textStyle(AppTypography.Caption),
        )
        // No spacing here, so the swatches sit flush as one continuous bar.
        Row {
            for (color in HeatmapColor.values()) {
                // The when has no else branch, so a new HeatmapColor entry will not compile until
                // it gets a description.
                val contentDescription = stringResource(
                    when (color) {
                        HeatmapColor.LeastTime -> R.string.heatmap_legend_least_time
                        HeatmapColor.LessTime -> R.string.heatmap_legend_less_time
                        HeatmapColor.ModerateTime -> R.string.heatmap_legend_moderate_time
                        HeatmapColor.MoreTime -> R.string.heatmap_legend_more_time
                        HeatmapColor.MostTime -> R.string.heatmap_legend_most_time
                    }
                )
                // isSystemInDarkTheme is read during composition, so the swatches change colour
                // when the system theme changes.
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(colorResource(color.getColorResource(isSystemInDarkTheme())))
                        .semantics { this.contentDescription = contentDescription },
                )
            }
        }
        Text(
            text = stringResource(R.string.heatmap_legend_more),
            modifier = Modifier.weight(1f, fill = false),
            textAlign = TextAlign.Center,
            style = AppTheme.textStyle(AppTypography.Caption),
        )
    }
}
