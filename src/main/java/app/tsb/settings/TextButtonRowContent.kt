/*
 * Draws the restart Wi-Fi text button as a full-width row, with one start-aligned text styled in
 * the theme's action colour.
 */
package app.tsb.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import typography.AppTypography
import theme.GdsTheme
import theme2.actionColor
import com.garmin.android.apps.dive.R

object TextButtonRowContent {
    @Composable
    fun RowScope.Content() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A weight of 1 gives the text all of the row's remaining width, so a long label wraps
            // inside the row instead of running past it.
            Text(
                text = stringResource(R.string.action_restart_wifi),
                modifier = Modifier.weight(1F),
                style = GdsTheme.actionColor(AppTypography.textButton),
                textAlign = TextAlign.Start
            )
        }
    }
}
