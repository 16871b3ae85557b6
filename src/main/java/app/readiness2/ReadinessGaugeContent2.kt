/*
 * Builds a composable lambda that fills the center of a caller's BoxScope with one centered column
 * showing a status line and a label line beneath it. Both lines branch on state.isBlocked. When it
 * is true, the column always holds the trouble icon and a "--" label together. The lambda's
 * receiver is BoxScope because Modifier.align(Alignment.Center) is only available inside a Box, so
 * it must be invoked as a Box's content.
 */
package app.readiness2

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.states.DiveReadinessState
import theme.AppTheme
import theme.TextStyleProvider
import java.text.NumberFormat

// Content drawn in the center of the readiness arc gauge: an icon when blocked, otherwise the score,
// followed by the state label.
fun ReadinessGaugeContent(state: ReadinessDayData, score: Int?): @Composable BoxScope.() -> Unit = {
    androidx.compose.foundation.layout.Column(
        modifier = Modifier.align(Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (state.isBlocked) {
            Icon(
                painter = painterResource(id = R.drawable.ic_trouble),
                contentDescription = stringResource(R.string.readiness_score_content_description_blocked_no_sync_3),
                modifier = Modifier.size(with(LocalDensity.current) { 32.sp.toDp() }),
                tint = AppTheme.colors.iconTint
            )
        } else {
            // The integer formatter uses the default locale's grouping, so 1234 becomes "1,234" in
            // a US locale, and a null score shows "--".
            val scoreText = score?.let { NumberFormat.getIntegerInstance().format(it) } ?: "--"
            androidx.compose.material3.Text(
                text = scoreText,
                style = TextStyleProvider.defaultTextStyle(AppTheme.typography.display),
                textAlign = TextAlign.Center
            )
        }

        // A blocked state shows "--" even when state.state holds a value, so it matches the icon
        // above.
        val labelText = if (state.isBlocked) {
            "--"
        } else {
            // A null state falls back to the no_value string resource instead of leaving the label
            // empty.
            state.state?.displayString() ?: stringResource(R.string.no_value)
        }

        androidx.compose.material3.Text(
            text = labelText,
            style = TextStyleProvider.secondaryTextStyle(AppTheme.typography.label),
            textAlign = TextAlign.Center
        )
    }
}
