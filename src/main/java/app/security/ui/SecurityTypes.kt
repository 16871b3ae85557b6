package app.security.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.dive.R
import com.garmin.proto.generated.WifiSetup

// Display string of a security type; OPEN and WEP share one label.
@Composable
fun WifiSetup.SecurityType.toDisplayName(): String = stringResource(
    when (this) {
        // The when has no else, so every new SecurityType entry needs a label here.
        WifiSetup.SecurityType.OPEN,
        WifiSetup.SecurityType.WEP -> R.string.open_string

        WifiSetup.SecurityType.WPA -> R.string.wpa

        WifiSetup.SecurityType.WPA2 -> R.string.wpa2
    }
)
