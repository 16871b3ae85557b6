package app.background

import app.onboarding5.WifiOnboardingStatusSync
import com.garmin.android.wifisettings.data.DeviceInfo

class UnitIdLoader(val deviceInfo: DeviceInfo) {

    suspend fun load() {
        val unitId = this.deviceInfo.unitId
        // Syncs the status for the unit id, with no onboarding item.
        kotlinx.coroutines.supervisorScope { WifiOnboardingStatusSync(unitId, null).sync() }
    }
}
