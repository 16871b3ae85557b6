/*
 * Creates server-side gear from a dive device and folds it into the gear list. Any device image is
 * uploaded first and attached as media, and the dive-computer field is copied with the device's
 * air-integration result before GearApi creates the gear. When the view model holds summaries, the
 * created summary replaces the device's unsaved entry, and the outcome is posted to the view
 * model's errors LiveData.
 */
package app.gear.list

import android.graphics.Bitmap
import android.net.Uri
import app.dive.util3.AirIntegrationChecker
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.devices4.ImageCache
import com.garmin.android.apps.dive.network.gcs.api.GearApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.activity.Media
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.DiveComputerField
import com.garmin.android.apps.dive.network.media.MediaService
import com.garmin.android.apps.dive.network.media.dto.MediaServiceCategory
import com.garmin.android.apps.dive.ui.gear.list.GearListActivity
import com.garmin.android.apps.dive.ui.gear.list.GearListViewModel
import kotlin.coroutines.cancellation.CancellationException

suspend fun createGearWithDevice(
    deviceInfo: DiveDeviceInfo,
    viewModel: GearListViewModel,
    activity: GearListActivity,
) {
    val errors = viewModel.errors
    try {
        val imageUrl = deviceInfo.imageUrl
        // Upload the device image, from the URI when no bitmap could be loaded
        val uploadedMedias =
            if (imageUrl != null) {
                // A cached bitmap is uploaded directly; on a cache miss the URL is uploaded as a
                // Uri, which needs the activity as context.
                val bitmap: Bitmap? = ImageCache.loadImage(imageUrl)
                if (bitmap == null) {
                    MediaService.uploadImage(
                        activity,
                        Uri.parse(imageUrl),
                        MediaServiceCategory.Gear,
                        true,
                    )
                } else {
                    MediaService.uploadImage(bitmap, MediaServiceCategory.Gear, true)
                }
            } else {
                // No image URL means no upload, and listOfNotNull below turns this null into an
                // empty media list.
                null
            }
        val gear =
            deviceInfo.toGear()
                .copy(
                    media = Media(listOfNotNull(uploadedMedias?.imageMedia), emptyList())
                )
        val hasAir =
            AirIntegrationChecker.hasAirIntegrationCapability(deviceInfo.deviceVersionPk)
        val field = gear.field
        val updatedDiveComputerField = (field as? DiveComputerField)?.copy(hasAir)
        val updatedGear = gear.updateGearField(updatedDiveComputerField)
        val createdGear = GearApi.createGear(updatedGear).await()
        DiveHelper.broadcastGearCreated(updatedGear)
        val summary = GearSummary.fromGear(createdGear)
        val gearSummaries = viewModel.currentSummaries
        if (gearSummaries != null) {
            // Replace the unsaved summary for this device with the created gear
            val updatedSummaries = ArrayList(gearSummaries)
            // Kind 1 removes only summaries with no gear id and the created serial number, e.g. an
            // unsaved entry for serial X, not saved gear with serial X.
            updatedSummaries.removeAll { GearSummaryLambda(summary, 1)(it) as Boolean }
            viewModel.insertSummary(updatedSummaries, summary)
        }
        // Success also goes to errors, as a ServerResponse holding the gear in result.
        errors.postValue(ServerResponse(result = createdGear))
    } catch (cancellation: CancellationException) {
        // Rethrown so cancellation propagates instead of being posted as a creation error.
        throw cancellation
    } catch (restResponseFailure: Exception) {
        AppLogger.error2("GearListViewModel", "Failed to create gear with device", restResponseFailure)
        errors.postValue(ServerResponse<Gear>(error = restResponseFailure))
    }
}
