/*
 * Saves a new certification order. It first sends the gears to the server, then stores them
 * locally as rows, and finally posts the success or the error to the view model's live data.
 * Because save suspends, it must be called from a coroutine.
 */
package certifications.filter.compose

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import gear.GearRow
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.network.gcs.api.GearApi
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterViewModel

class SaveSortOrderCoroutine(private val gears: List<Gear>, private val viewModel: DiverCertificationsFilterViewModel) {
    suspend fun save() {
        val liveData = viewModel.selectedChipLiveData

        try {
            GearApi.reorderCertifications(gears)
            // This runs only after the server call returns without throwing. Gears with no id are
            // dropped, and each remaining gear becomes a row built from its id, its type and the
            // gear itself.
            DiveDatabase.getInstance().getWorkoutDao().insertAll(ArrayList<Any?>(gears.mapNotNull { gear ->
                gear.gearId?.let { GearRow(it, gear.type, gear) }
            }))
            liveData.postValue(ServerResponse(result = true))
        } catch (e: Exception) {
            AppLogger.warn2("DiverCertificationsFilterViewModel", "Error saving gear filter sort items: $e", null)
            liveData.postValue(ServerResponse(error = e))
        }
    }
}
