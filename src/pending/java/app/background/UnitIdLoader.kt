package app.background

import Hg.E_2
import app.onboarding5.WifiOnboardingStatusSync
import com.garmin.android.wifisettings.data.DeviceInfo

class UnitIdLoader(val deviceInfo: DeviceInfo) {

    suspend fun load() {
        val unitId = this.deviceInfo.unitId
        // Wraps the unit id in a sync status; the other two fields are null.
        E_2.Q(WifiOnboardingStatusSync(unitId, null, null))
    }
}
