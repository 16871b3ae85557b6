/*
 * Draws the help-link section: a header, a text with the device name formatted in, and a text
 * button. The button is labelled with the wifi_settings string, and its click invokes a
 * WifiSettingsLauncher built from the activity with selector 0. A 32 dp gap at the end separates
 * the section from the password item.
 */
package app.tsb.password

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.onboarding3.addSpacerHeight
import com.garmin.android.apps.dive.R
import typography.AppTypography
import com.garmin.android.apps.dive.ui.common.compose.components.TextButton
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.TsbPasswordHelpActivity
import theme2.ThemeTextStyles

@Composable
fun WifiHelpLinkItem(activity: TsbPasswordHelpActivity) {
    Text(
        text = stringResource(R.string.tsb_wifi_help_link_header),
        style = ThemeTextStyles.mediumWeight(
            ThemeTextStyles.defaultColor(AppTypography.headerStyle, false)
        )
    )
    addSpacerHeight(8f, Modifier)
    Text(
        text = stringResource(R.string.tsb_wifi_help_link_text, "Descent S1"),
        style = ThemeTextStyles.secondaryColor(AppTypography.bodyStyle)
    )
    addSpacerHeight(16f, Modifier)
    // A launcher is built on each recomposition; it only runs when the button's click lambda calls
    // invoke.
    val launcher = WifiSettingsLauncher(activity, 0)
    // The button text is medium weight and start-aligned, so it lines up with the texts above it.
    TextButton(
        stringResource(R.string.wifi_settings),
        { launcher.invoke() },
        textStyle = ThemeTextStyles.mediumWeight(AppTypography.bodyStyle),
        textAlign = TextAlign.Start
    )
    Spacer(modifier = Modifier.height(32.dp))
}
