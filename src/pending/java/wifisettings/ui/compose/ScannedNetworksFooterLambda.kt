package wifisettings.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.icons.WifiIcon
import app.ui.emptystate.EmptyStateComposable

/**
 * Empty state for the scanned list. Unlike the saved networks placeholder, it fills the width with
 * no vertical padding.
 */
object ScannedNetworksFooterLambda {
    @Composable
    operator fun invoke() {
        val minimumTouchTargetSize = Modifier.fillMaxWidth()

        EmptyStateComposable(
            icon = WifiIcon.getWifi(),
            title = stringResource(2131954266),
            message = stringResource(2131954062),
            modifier = minimumTouchTargetSize
        )
    }
}
