/*
 * Shows the empty state of the saved networks list: a Wifi icon with a title and message read from
 * string resources, stretched to full width with 16 dp of vertical padding.
 */
package wifisettings.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.Wifi
import app.ui.emptystate.EmptyStateWithIcon
import com.garmin.android.apps.dive.R

object SavedNetworksPlaceholderLambda {
    @Composable
    operator fun invoke() {
        // Unlike the scanned networks empty state, this one adds vertical padding.
        val minimumTouchTargetSize = Modifier.fillMaxWidth()
            .padding(vertical = 16.dp)

        EmptyStateWithIcon(
            contentIcon = Wifi,
            title_static = stringResource(R.string.wifi_saved_networks_empty_title_p17),
            message = stringResource(R.string.wifi_saved_networks_empty_message_p17),
            modifier = minimumTouchTargetSize
        )
    }
}
