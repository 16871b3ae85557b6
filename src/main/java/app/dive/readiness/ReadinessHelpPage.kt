/*
 * Draws a full-screen readiness help page: a header card with a title and a description, followed
 * by three link rows. Each row calls one of the three callbacks passed in, so the page keeps no
 * state and leaves navigation to its caller.
 */
package app.dive.readiness

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dive.R
import app.readiness2.linkRow
import theme.GdsTheme
import theme2.ThemeTextStyles
import typography.AppTypography

/**
 * Each callback is wrapped in a lambda and given to its row as the click handler; none is called
 * while composing.
 */
@Composable
fun ReadinessHelpView(
    onGloadAndStress: () -> Unit,
    onSleepStages: () -> Unit,
    onResidualFatigue: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().background(GdsTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Background is applied before padding, so the surface colour also fills the 16 dp padding
        // around the text.
        Column(
            modifier = Modifier.fillMaxWidth().background(GdsTheme.colors.surface).padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.readiness_help_title),
                style = ThemeTextStyles.mediumWeight(ThemeTextStyles.defaultColor(AppTypography.title)),
            )
            Text(
                text = stringResource(R.string.dac_readiness_help_description),
                modifier = Modifier.padding(top = 16.dp),
                style = ThemeTextStyles.defaultColor(AppTypography.body, false),
            )
        }
        // This column has no background, so the page colour shows in the 16 dp gap between the
        // card and the rows.
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The row labelled with the readiness detail title triggers onGloadAndStress; all
            // three rows pass showIcon = false.
            linkRow(
                stringResource(R.string.readiness_detail_title),
                onClick = { onGloadAndStress() },
                showIcon = false,
            )
            linkRow(
                stringResource(R.string.sleep_stages_title),
                onClick = { onSleepStages() },
                showIcon = false,
            )
            linkRow(
                stringResource(R.string.dac_help_residual_fatigue_title),
                onClick = { onResidualFatigue() },
                showIcon = false,
            )
        }
    }
}
