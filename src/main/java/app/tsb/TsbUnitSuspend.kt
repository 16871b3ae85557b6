package app.tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb

// returns the migration state of a surface unit
suspend fun TsbUnitSuspend(tsb: Tsb): Tsb? {
    // Only the unit id is used; other Tsb fields are ignored.
    return TsbRepository.getDeviceMigrationState(tsb.unitId)
}
