/*
 * Reports whether the repository holds any device migration state for the tsb's unit id.
 */
package app.more

import app.tsb.TsbRepository
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.tsbUnitCheck(unitId: Tsb): Boolean {
    val unitId2 = unitId.unitId
    return TsbRepository.getDeviceMigrationState(unitId2) != null
}
