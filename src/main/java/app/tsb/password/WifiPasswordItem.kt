/*
 * Draws the password section: a header, a text with the Wi-Fi password formatted in, and a
 * start-aligned text button. The layout matches the help-link section, but the button's
 * WifiSettingsLauncher is built with selector 1 instead of 0.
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
fun WifiPasswordItem(
    wifiPassword: String,
    activity: TsbPasswordHelpActivity
) {
    Text(
        text = stringResource(R.string.tsb_wifi_password_header),
        style = ThemeTextStyles.mediumWeight(
            ThemeTextStyles.defaultColor(AppTypography.headerStyle, false)
        )
    )
    addSpacerHeight(8f, Modifier)
    // The password is passed into the format string exactly as given; this item does not hide or
    // change it.
    Text(
        text = stringResource(R.string.tsb_wifi_password_text, wifiPassword),
        style = ThemeTextStyles.secondaryColor(AppTypography.bodyStyle)
    )
    addSpacerHeight(16f, Modifier)
    // Selector 1 is the only difference from the launcher in WifiHelpLinkItem, which uses 0.
    val launcher = WifiSettingsLauncher(activity, 1)
    TextButton(
        stringResource(R.string.wifi_settings),
        { launcher.invoke() },
        textStyle = ThemeTextStyles.mediumWeight(AppTypography.bodyStyle),
        textAlign = TextAlign.Start
    )
    // The trailing 32 dp gap separates this section from the fixed content added after it in the
    // list.
    Spacer(modifier = Modifier.height(32.dp))
}
