/*
 * Builds a gear detail block as a padded column. Its top row holds one emphasized brick with the
 * calculated dive count, and the bricks that GearDataBricks builds from the first-use date and
 * stats follow below it.
 */
package com.garmin.android.apps.dive.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import app.ui.components.DataBricks
import strings.stringOrDefault

@Composable
fun DiveCountRowContent(state: GearDetails) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 16dp bottom padding keeps the count row apart from the bricks below.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The brick is a RowScope extension declared inside DataBricks
            with(DataBricks) {
                // A weight of 0.50 with fill false caps the brick at half the row width without
                // stretching it. stringOrDefault covers a null stats object or a null count.
                emphasizeDataBrick(
                    label = stringResource(R.string.fs_divecountlabel),
                    metric = state.stats?.calculatedDiveCount.stringOrDefault(),
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .weight(0.50f, fill = false)
                )
            }
        }
        // The stats value is passed on unchanged, so it may be null here.
        GearDataBricks(state.dateOfFirstUse, state.stats)
    }
}
