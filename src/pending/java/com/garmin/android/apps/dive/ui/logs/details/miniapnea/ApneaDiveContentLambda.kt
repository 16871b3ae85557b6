/*
 * Shows the apnea dive's summary data bricks in a padded column on the theme background. It
 * recomposes whenever the activity's dive state flow emits and shows nothing while that state is
 * null. A bricks row from BrickContentLambda comes first, with 16 dp of bottom padding separating
 * it from the bricks drawn by MiniFenveTixDataBricks.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import bricks.BrickContentLambda
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import app.ui.components.DataBricks
import theme.AppTheme

class ApneaDiveContentLambda(
    val activity: MiniFenveTixActivity,
    val context: Context,
) {
    @Composable
    operator fun invoke() {
        val diveState: ApneaDive = activity.diveState.collectAsState().value
            ?: return

        Column(
            modifier = Modifier.background(AppTheme.colors.background).padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            DataBricks.Row(modifier = Modifier.padding(bottom = 16.dp)) {
                // Invoked directly, so the current composer and a zero argument are passed
                // explicitly.
                BrickContentLambda(8, diveState, context).invoke(currentComposer, 0)
            }

            MiniFenveTixDataBricks(diveState)
        }
    }
}
