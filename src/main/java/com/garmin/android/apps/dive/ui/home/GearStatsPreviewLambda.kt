/*
 * Composable that shows GearDataBricks for a fixed GearStats sample, stamped with the current
 * time, inside a box padded by 16dp on the theme background.
 */
package com.garmin.android.apps.dive.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearStats
import org.joda.time.DateTime
import theme2.getColors

@Suppress("unused")
@Composable
fun GearStatsPreviewLambda() {
    val gearStatsData = GearStats(5, 5, 10.0, 10.0)

    Box(
        modifier = Modifier
            .background(getColors().background)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // DateTime.now() is read each time this recomposes, so the time passed in shifts with
        // every redraw.
        GearDataBricks(DateTime.now(), gearStatsData)
    }
}
