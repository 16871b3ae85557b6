/*
 * Saves one gear through EditGearViewModel and reports the outcome on the view model's
 * pendingAction. A missing gearId, or an id of -1, means create; any other id means update. Each
 * of the two paths sends its own notice. After a successful save the code logs a GearSaved
 * analytics event and records the gear name as a user text input. It then enqueues the gear id
 * again if that id is still listed in inProgressEdits, and posts the saved gear. Any exception
 * skips the remaining steps, logs the gear and save state to Crashlytics and posts an error
 * response.
 */
package app.gear.edit

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import analytics.AnalyticEvent
import analytics.AnalyticsParameter
import app.devices4.PairedDeviceManager
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.gear.list.DiveHelper
import app.cache.GearEditsCache
import app.adapters.AppHelpers
import app.textinput.UserTextInput
import app.background.UserTextInputRepositoryKt
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.gear.edit.EditGearViewModel
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.HttpException

class SaveGearCoroutine(
    private val gear: Gear,
    private val viewModel: EditGearViewModel,
    private val context: Context,
    private val saveState: String
) {
    suspend fun run() {
        val pendingAction = viewModel.pendingAction
        try {
            val gearId = gear.gearId
            val newGear: Gear
            // -1 is handled the same as null, as a gear with no server id yet.
            if (gearId == null || gearId == -1L) {
                val result = viewModel.createGear(context, gear)
                newGear = result
                // The broadcast carries the submitted gear, not the result returned by createGear.
                DiveHelper.broadcastGearCreated(gear)
            } else {
                val result = viewModel.updateGear(context, gear, gearId)
                newGear = result
                // Notify listeners that an existing gear was edited
                val oldGear = viewModel.originalGear
                val intent = Intent("com.garmin.android.app.Gear.GearEdited")
                intent.putExtra("OldGearKey", oldGear)
                intent.putExtra("GearKey", gear)
                // The local broadcast stays inside this app's process and is sent through the
                // application context.
                val instance = LocalBroadcastManager.getInstance(AppHelpers.getAppContext())
                instance.sendBroadcast(intent)
            }
            val analyticEvent = AnalyticEvent(
                name = "GearSaved",
                parameters = listOf(
                    AnalyticsParameter("State", saveState),
                    AnalyticsParameter("GearType", newGear.type.jSONKey),
                    AnalyticsParameter("DeviceProductNumber", PairedDeviceManager.getDeviceIds()?.productNumber ?: "No Device"),
                    AnalyticsParameter("Photos", newGear.media.images.size.toString())
                )
            )
            CommonHelpers.logAnalyticsEvent(analyticEvent, AnalyticsManager.Destination.Firebase)

            // Prepare a UserTextInput and send it for persistence
            UserTextInputRepositoryKt.persistTextInputs(UserTextInput(System.currentTimeMillis(), inputText = newGear.name.orEmpty(), inputType = UserTextInputType.GearName))

            // Uses the submitted gear's id, so after a create this checks -1 rather than the new
            // server id.
            val gearId2 = gear.gearId ?: -1L
            if ((GearEditsCache.inProgressEdits.value as Collection<*>).contains(gearId2)) {
                GearEditsCache.enqueueGearEdit(gearId2)
            }
            pendingAction.postValue(ServerResponse(newGear))

        } catch (e: Exception) {
            AppLogger.logWarning("EditGearViewModel", "Error saving gear: ${e.message}", null)
            FirebaseCrashlytics.getInstance().log(gear.toString())
            FirebaseCrashlytics.getInstance().log(saveState)
            // The status code is null unless the failure is a Retrofit HttpException.
            FirebaseCrashlytics.getInstance().log("http status code: ${(e as? HttpException)?.code()}")
            FirebaseCrashlytics.getInstance().log("Exception Type: ${e::class.java.simpleName}")
            FirebaseCrashlytics.getInstance().recordException(e)
            viewModel.pendingAction.postValue(ServerResponse(error = e))
        }
    }
}
