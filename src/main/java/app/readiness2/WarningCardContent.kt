/*
 * Draws a warning card: a warning icon beside a medium-weight title and, when shortSubtitle
 * returns one, a subtitle line. The title picks one of three warning strings from the day's flags.
 * Whether a subtitle exists also decides how the icon aligns against the text.
 */
package app.readiness2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import theme.DiveTheme
import theme.GdsTheme
import theme2.mediumWeight

class WarningCardContent(val state: ReadinessDayData, val activity: DiveActivity?) {

    @Composable
    operator fun invoke() {
        // shortSubtitle may return null; that null both drops the second line of text and sets the
        // row's vertical alignment below.
        val subtitle = shortSubtitle(state, activity)
        // Without a subtitle the icon is centred on the single title line
        Row(modifier = Modifier
            .padding(16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = if (subtitle == null) {
            Alignment.CenterVertically
        } else {
            Alignment.Top
        }) {
            // The icon is 24dp with a 9dp gap to the text and uses the theme's warning tint; its
            // content description comes from a string resource.
            Icon(painter = painterResource(id = R.drawable.ic_warning_24), contentDescription = stringResource(R.string.readiness_alert_icon_description), modifier = Modifier.size(24.dp), tint = GdsTheme.colors.warning)
            Spacer(modifier = Modifier.width(9.dp))
            Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // noSleepData is checked before classificationBlocked: with both true the card
                // shows the no-sleep title, and with neither true it shows the general blocked
                // text.
                val title = if (state.noSleepData) {
                    stringResource(R.string.NoSleepData)
                } else if (state.classificationBlocked) {
                    stringResource(R.string.readiness_warning_classification_blocked)
                } else {
                    stringResource(R.string.readiness_warning_blocked)
                }
                val bodyStyle = DiveTheme.typography.body
                // Both lines share the body style and textPrimary colour. Only the title is
                // medium weight.
                Text(text = title, style = bodyStyle.mediumWeight.copy(color = GdsTheme.colors.textPrimary), modifier = Modifier)
                if (subtitle != null) {
                    Text(text = subtitle, style = bodyStyle.copy(color = GdsTheme.colors.textPrimary), modifier = Modifier)
                }
            }
        }
    }
}
