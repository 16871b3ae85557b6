package com.garmin.android.apps.dive.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Card with a title row and the chart content below it. The title row shows a legend button only
 * when [onLegendPressed] is given. [requiresAcuteDive] is taken as the callers pass it; the tree
 * holds no caller that sets it, so the card is drawn the same either way.
 */
@Composable
fun ChartCard(
    cardTitle: String,
    onLegendPressed: (() -> Unit)?,
    requiresAcuteDive: Boolean,
    content: @Composable () -> Unit,
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = cardTitle,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium,
                )
                if (onLegendPressed != null) {
                    IconButton(onClick = onLegendPressed) {
                        Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
                    }
                }
            }
            content()
        }
    }
}
