package com.garmin.android.apps.dive.ui.tsb.radar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.network.tsb.dto.StatusFreshness
import tsb.TsbSessionMonitor
import tsb.TsbStatusState

/**
 * The radar screen's status row: how fresh the current buoy's last report is, from the session
 * heartbeat. Shows nothing until the first heartbeat gives a state.
 */
@Composable
fun TsbRadarStatus(fragment: TsbLocationFragment) {
    val context = LocalContext.current
    val heartbeat = remember(fragment) {
        TsbSessionMonitor.sessionHeartbeat(fragment.viewLifecycleOwner.lifecycleScope)
    }
    val state by heartbeat.collectAsState()
    val freshness = (state as? TsbStatusState)?.freshness ?: return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = freshness.getTimeoutDisplayString(context),
            style = MaterialTheme.typography.bodyMedium,
            color = if (freshness == StatusFreshness.NoSignal) {
                MaterialTheme.colorScheme.error
            } else {
                MaterialTheme.colorScheme.onSurface
            }
        )
    }
}
