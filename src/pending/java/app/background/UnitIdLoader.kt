package app.background

import app.onboarding5.WifiOnboardingStatusSync
import com.garmin.android.wifisettings.data.DeviceInfo

class UnitIdLoader(val deviceInfo: DeviceInfo) {

    suspend fun load() {
        val unitId = this.deviceInfo.unitId
        // Wraps the unit id in a sync status; the other two fields are null.
        kotlinx.coroutines.coroutineScope(block = WifiOnboardingStatusSync(unitId, null, null))
    }
}
