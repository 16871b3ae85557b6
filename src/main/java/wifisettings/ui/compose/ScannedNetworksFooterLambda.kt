/*
 * Shows the empty state of the scanned networks list: a Wifi icon with a title and message read
 * from string resources, stretched to full width.
 */
package wifisettings.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.icons.Wifi
import app.ui.emptystate.EmptyStateWithIcon
import com.garmin.android.apps.dive.R

object ScannedNetworksFooterLambda {
    @Composable
    operator fun invoke() {
        // Full width only, with no padding, unlike the saved networks placeholder.
        val minimumTouchTargetSize = Modifier.fillMaxWidth()

        EmptyStateWithIcon(
            contentIcon = Wifi,
            title_static = stringResource(R.string.wifi_scanned_networks_empty_title_p17),
            message = stringResource(R.string.wifi_scanned_networks_empty_message_p17),
            modifier = minimumTouchTargetSize
        )
    }
}
