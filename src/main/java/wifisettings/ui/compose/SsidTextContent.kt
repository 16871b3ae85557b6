/*
 * Shows the stored access point's SSID as a single text line in the body1 style, for use inside a
 * row.
 */
package wifisettings.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.font.Typography
import com.garmin.proto.generated.WifiSetup.StoredAccessPoint
import theme.TextStyleProvider

internal class SsidTextContent(private val accessPoint: StoredAccessPoint) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The text comes straight from the access point's ssid field.
        Text(
            text = accessPoint.ssid,
            style = TextStyleProvider.textStyle(Typography.body1)
        )
    }
}
