/*
 * Deletes a gear item on the server, then tells local receivers, reports the outcome to the view
 * model and drops the item from the local database. The class is a suspend function of a
 * CoroutineScope, so a caller can launch it directly; the scope argument itself is not used. The
 * steps run in a fixed order inside one try block, and any exception from them is logged and
 * posted on deleteGearResult as a ServerResponse carrying that exception.
 */
package certifications.ui

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.database.DiveDatabase
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.network.gcs.api.GearApi
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.profile.certifications.AllDiverCertificationsViewModel
import kotlinx.coroutines.CoroutineScope

class DeleteGearAction(gearId: Long, gear: Gear, viewModel: AllDiverCertificationsViewModel) : suspend (CoroutineScope) -> Unit {
    val gear: Gear

    val gearId: Long

    val viewModel: AllDiverCertificationsViewModel

    init {
        this.viewModel = viewModel;
        this.gearId = gearId;
        this.gear = gear;
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val deleteResult = viewModel.deleteGearResult
        try {
            // await suspends until the server delete finishes; if it throws, the broadcast, the
            // success post and the local delete are all skipped.
            GearApi.deleteGear(this.gearId).await()
            // Tell local listeners that the gear item is gone
            val intent = Intent("com.garmin.android.app.Gear.GearDeleted")
            // The whole Gear object travels under the "GearKey" extra, so receivers get the
            // deleted item itself rather than just its id.
            intent.putExtra("GearKey", this.gear)
            val localBroadcastManager = LocalBroadcastManager.getInstance(AppHelpers.getAppContext())
            localBroadcastManager.sendBroadcast(intent)
            // ServerResponse(Unit) marks success; the catch block posts a null value with the
            // exception instead.
            deleteResult.postValue(ServerResponse(Unit))
            DiveDatabase.getInstance().getWorkoutDao().deleteGear(this.gearId)
        } catch (e: Exception) {
            AppLogger.error("AllDiverCertificationsViewModel", "Error deleting gear certification item: " + e.message, null)
            deleteResult.postValue(ServerResponse(null, e))
        }
    }
}
