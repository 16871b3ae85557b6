/*
 * Renders diveDataBricks for a pool apnea dive as a Compose preview inside DiveTheme, with fixed
 * sample stats and callbacks that do nothing.
 */
package com.garmin.android.apps.dive.ui.home

import app.ui.compose.DiveTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaSummary
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.ui.common.DiveStats
import theme2.getColors

@Composable
@Preview
private fun PoolApneaCardPreview() {
    DiveTheme {
        // The box paints the theme's background colour behind the bricks, insets them by 16dp and
        // anchors them top-start.
        Box(
            modifier = Modifier
                .background(getColors().background)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Unlike the open-water apnea preview, diveType is POOL_APNEA and both ApneaSummary
            // and DiveStats receive longer argument lists. The three empty lambdas make every
            // callback a no-op.
            diveDataBricks(
                diveStats = DiveStats(
                    isApneaDive = true,
                    apneaDiveDetailSummary = ApneaSummary(
                        null, null, 20L, null, null, null, null, null, null, null, null, null, null, 15f
                    ),
                    5f, true, 10f, null, null, null, null, 100, 5f, false, true
                ),
                diveType = DiveType.POOL_APNEA,
                {}, {}, {}
            )
        }
    }
}
