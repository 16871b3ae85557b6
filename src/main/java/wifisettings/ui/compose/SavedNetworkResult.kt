/*
 * Holds one WifiSetup.StoredAccessPoint as a data class on MathUtil.
 */
package wifisettings.ui.compose

import common.MathUtil
import com.garmin.proto.generated.WifiSetup

data class SavedNetworkResult(
    val accessPoint: WifiSetup.StoredAccessPoint
) : MathUtil(4)
