/*
 * Renders diveDataBricks once, using fixed DiveStats values, on a padded background taken from the
 * theme, with click handlers that do nothing.
 */
package com.garmin.android.apps.dive.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaSummary
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.type.GasType
import com.garmin.android.apps.dive.ui.common.DiveStats
import theme2.getColors

object DetailsCardLambda {
    @Composable
    operator fun invoke() {
        val colors = getColors()
        Box(
            modifier = Modifier
                .background(color = colors.background)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The stats describe a final single-gas oxygen dive with max depth 10, start time 5,
            // number 5 in its series and a 5-second time. The Long values are converted to Float
            // to match the parameter types, and totalApneaTimeInSeconds is null.
            diveDataBricks(
                diveStats = DiveStats(
                    isFinalDive = true,
                    apneaSummary = ApneaSummary(),
                    startTimeInSeconds = 5L.toFloat(),
                    isStartTimeValid = true,
                    maxDepth = 10L.toFloat(),
                    gas = Gas(
                        gasType = GasType.OXYGEN
                    ),
                    diveNumberInSeries = 5L.toFloat(),
                    timeInSeconds = 5,
                    isTrimix = false,
                    totalApneaTimeInSeconds = null,
                ),
                diveType = DiveType.SINGLE_GAS,
                onClickManual = { },
                onClickUploadToCloud = { },
                onClickCompass = { },
            )
        }

    }
}
