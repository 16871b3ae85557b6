/*
 * Shows a centered, vertically scrollable loading screen for one device: its image above the
 * loading_wifi_networks message formatted with the device's display name.
 */
package app.security.ui

import com.garmin.android.apps.dive.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.wifisettings.data.DeviceInfo
import image.DeviceImage
import theme.TextStyleProvider
import app.ui.font.Typography

@Composable
fun LoadingView(modifier: Modifier, deviceInfo: DeviceInfo) {
    // Padding comes after verticalScroll, so it sits inside the scrolled content and scrolls with
    // it rather than framing the viewport.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState())
            .padding(
                start = 16.dp,
                top = 32.dp,
                end = 16.dp,
                bottom = 16.dp,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The bottom padding is inside the 200 dp size, so the image gets 200 by 176 dp and the 24
        // dp gap to the text is counted within the 200.
        DeviceImage(
            imageURL = deviceInfo.imageUrl,
            contentDescription = deviceInfo.displayName,
            modifier = Modifier
                .size(200.dp)
                .padding(bottom = 24.dp),
        )
        // The display name fills the string's format argument; centered alignment keeps wrapped
        // lines under the image.
        Text(
            text = stringResource(id = R.string.loading_wifi_networks, deviceInfo.displayName),
            style = TextStyleProvider.secondaryTextStyle(Typography.body2),
            textAlign = TextAlign.Center
        )
    }
}
