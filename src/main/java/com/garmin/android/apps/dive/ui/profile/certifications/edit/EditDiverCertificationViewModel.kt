/*
 * Holds the edit form for a diver certification that is saved as a gear item of type
 * Certification. loadGear fills gearState, and the form's values live in the state flows.
 * buildGear turns the loaded certification and those values into a Gear. hasChanges decides
 * whether that Gear differs from the stored one. updateGear uploads any picked photos and sends
 * only a JSON patch of the differences, while createGear posts the whole new item.
 * certificationState must hold a result before a gear can be built, and updateGear also needs
 * gearState to hold gear that has an id.
 */
package com.garmin.android.apps.dive.ui.profile.certifications.edit

import android.content.Context
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.ViewModel
import app.certification.edit.formatDateFromMillis
import app.fenvetix.edit.ItemListProvider
import app.fenvetix.edit.PhotoUploadHelper
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.flow.Providers
import app.proxy.AppUtils
import com.garmin.android.apps.dive.network.gcs.api.GearApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.certifications.DiverCertification
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearStats
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFields
import com.garmin.android.apps.dive.network.media.dto.MediaServiceCategory
import com.garmin.android.apps.dive.ui.common.CarouselLocalImage
import com.garmin.android.apps.dive.ui.common.SingleLiveEvent
import com.garmin.android.apps.dive.ui.common.images.grid.MultiImagePickerActivity
import java.io.File
import java.text.DateFormat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.joda.time.DateTime

/**
 * Implements ItemListProvider so the photo helper, which is given this instance, can read the
 * certification's existing images through getItems.
 */
class EditDiverCertificationViewModel : ViewModel(), ItemListProvider {
    /**
     * Holds the certification being edited; while it has no result, buildGear returns null and
     * getItems returns null.
     */
    val certificationState = MutableStateFlow<ServerResponse<DiverCertification>?>(null)

    /**
     * Serialized gear JSON that hasChanges compares a built gear against, after the originalGear
     * check.
     */
    var serializedOriginal = ""
    /**
     * When set and serialized to the same JSON as a built gear, hasChanges reports no change.
     */
    var originalGear: Gear? = null

    val saveResult = SingleLiveEvent<Any?>()

    val gearState = MutableStateFlow<ServerResponse<Gear>?>(null)

    /**
     * Created on first use and tied to the Gear media category, with this view model supplying the
     * existing images.
     */
    val repository by lazy { PhotoUploadHelper(this, MediaServiceCategory.Gear, false) }


    val isSaving = MutableStateFlow(false)

    val saveError = MutableStateFlow<String?>(null)

    /** The repository's images with their upload progress, as the form's image row shows them. */
    val images = MutableStateFlow<List<CarouselLocalImage>?>(null)

    /**
     * gearState is still null when this initializer runs, so the interval always starts null and
     * does not follow later changes to gearState.
     */
    val serviceIntervalDaysState = MutableStateFlow(gearState.value?.result?.serviceIntervalDays)

    /**
     * Starts as today's date, formatted from the current time in millis.
     */
    val timestampState = MutableStateFlow<String?>(formatDateFromMillis(DateTime.now().millis))

    val expiryDateText = MutableStateFlow<String?>(null)

    val issueDateText = MutableStateFlow<String?>(null)

    val selectedImageState = MutableStateFlow<String?>(null)

    /**
     * Copied unchanged into the built gear's notes.
     */
    var note:String = "This is an existing note"

    val gearStateReadOnly = gearState.asStateFlow()

    val isSubmitting = MutableStateFlow(false)

    val errorMessage = MutableStateFlow<ImageBitmap?>(null)

    /**
     * Total dives the user entered; buildGear subtracts the gear's associated dives from it.
     */
    var totalDives: Int? = null

    var hasPendingSave = false


    override fun getItems(): List<ImageMedia>? = certification?.images

    /**
     * Maps the picked image's URI to a cache-directory file by its last path segment and deletes
     * it only if that file exists; a null URI does nothing.
     */
    internal fun deleteCachedImage(context: Context, image: MultiImagePickerActivity.PickedImage) {
        val pickedFile = image.uri?.lastPathSegment?.let { name ->
            File(context.cacheDir, name).takeIf { it.exists() }
        }
        pickedFile?.delete()
    }



    /**
     * Steps run in this order: build, require loaded gear with an id, upload photos, then check
     * for changes. An unchanged form still patches if any image lacks versions. Returns null when
     * nothing needs sending; missing data throws.
     */
    internal suspend fun updateGear(model: EditDiverCertificationViewModel, context: Context): Gear? {
        val updatedGear = model.buildGear() ?: throw IllegalArgumentException("Could Not Bundle Certification Data Into Gear Item.")
        val existingGear = model.gearState.value?.result ?: throw IllegalArgumentException("There is no existing gear item to edit." )
        val gearId = existingGear.gearId ?: throw Exception("Trying to update gear without id")

        // A null result leaves the media carried over from the loaded gear.
        val images = model.repository.uploadPickedImages(context)
        if (images != null) {
            val imageList = model.repository.collectImageMedia(images)
            updatedGear.media.images = imageList
        }

        if (!model.hasChanges(updatedGear) && updatedGear.media.images.all { it.versions != null }) {
            AppLogger.info(TAG, "No changes found to original certification item")
            return null
        }

        // The patch goes from the loaded gear to the edited one, so only the differing fields are
        // sent for this gear id.
        val original = Providers.json.encodeToString(Gear.serializer(), existingGear)
        val edited = Providers.json.encodeToString(Gear.serializer(), updatedGear)
        val patchBody = AppUtils.diffJsonPatch(original, edited)
        return GearApi.patchGear(gearId, patchBody).await()

    }



    /**
     * Unlike updateGear, this checks for changes before uploading, so an unchanged form uploads no
     * photos and returns null.
     */
    internal suspend fun createGear(model: EditDiverCertificationViewModel, context: Context): Gear? {
        var newGear = model.buildGear() ?: throw IllegalArgumentException("Could Not Bundle Certification Data Into Gear Item.")

        if (!model.hasChanges(newGear)) {
            AppLogger.info(TAG, "No changes found to original certification item")
            return null
        }

        val images = model.repository.uploadPickedImages(context)
        if (images != null) {
            val imageList = model.repository.collectImageMedia(images)
            // Replaces the media through copies instead of mutating the built gear.
            newGear = newGear.copy(media = newGear.media.copy(images = imageList))
        }

        return GearApi.createGear(newGear).await()
    }


    /** Loads the gear to edit into [gearState]; a failure is kept there as the response's error. */
    suspend fun loadGear(gearId: Long) {
        try {
            gearState.value = ServerResponse(GearApi.getGear(gearId).await())
        } catch (e: Exception) {
            AppLogger.warn2(TAG, "Error getting gear: ${e.message}", null)
            gearState.value = ServerResponse(error = e)
        }
    }

    /**
     * Starts from a deep copy of the loaded gear, or an empty Gear if none is loaded. Keeps its
     * id, status, timestamps and media, and takes the name from the certification type.
     */
    internal fun buildGear(): Gear? {
        val originalGear = this.gearState.value?.result?.deepCopy ?: Gear()
        val cert = this.certification ?: return null
        // Text that cannot be parsed yields a null date
        val issueDate: DateTime? = issueDateText.value?.let { text ->
            val millis: Long? = try {
                // The SHORT format follows the device's default locale, so the text must match
                // that locale's short date pattern.
                DateFormat.getDateInstance(DateFormat.SHORT).parse(text)?.time
            } catch (e: Exception) {
                null
            }
            millis?.let { DateTime(it) }
        }
        val expiryDate: DateTime? = expiryDateText.value?.let { text ->
            val millis: Long? = try {
                DateFormat.getDateInstance(DateFormat.SHORT).parse(text)?.time
            } catch (e: Exception) {
                null
            }
            millis?.let { DateTime(it) }
        }
        // Example: totalDives 100 with 30 associated dives gives 70 previous dives; 20 with 30 gives
        // 0. A null totalDives leaves the previous dive count null.
        val reminder: Int? = totalDives?.let { dives ->
            val existing = originalGear.stats?.numAssociatedDives ?: 0
            (dives - existing).coerceAtLeast(0)
        }
        // Stats are rebuilt from the previous dive count alone rather than copied from the loaded
        // gear.
        return Gear(
            gearId = originalGear.gearId,
            name = cert.certificationType,
            brand = "Garmin Dive",
            type = GearType.Certification,
            warrantyEndDate = expiryDate,
            purchaseDate = issueDate,
            serviceIntervalDays = serviceIntervalDaysState.value,
            notes =  note,
            stats = GearStats(previousDiveCount = reminder),
            gearField = GearTypeFields(GearType.Certification, cert),
            status = originalGear.status,
            creationTs = originalGear.creationTs,
            lastModifiedTs = originalGear.lastModifiedTs,
            media = originalGear.media
        )
    }


    /**
     * Null until certificationState holds a successful result.
     */
    internal val certification
        get() = certificationState.value?.result


    /**
     * Both sides are serialized from deep copies. A match with originalGear gives false; otherwise
     * the result is whether the JSON differs from serializedOriginal. When originalGear is null,
     * only serializedOriginal decides.
     */
    fun hasChanges(updatedGear: Gear): Boolean {
        val current = Providers.json.encodeToString(Gear.serializer(), updatedGear.deepCopy)
        val original = originalGear
        if (original != null && Providers.json.encodeToString(Gear.serializer(), original.deepCopy) == current) {
            return false
        }
        return current != serializedOriginal
    }


    /**
     * Switching validity off clears the renewal date, the expiry date and the validity period, so
     * the saved certification holds none of them.
     */
    fun setValidityEnabled(enabled: Boolean) {
        // Enabling changes nothing, so the fields keep whatever values they already hold.
        if (!enabled) {
            expiryDateText.value = null
            issueDateText.value = null
            serviceIntervalDaysState.value = null
        }
    }

    fun clearCachedImages(context: Context) {
        // A null picked-image list deletes nothing.
        repository.pickedImages?.forEach {
            deleteCachedImage(context, it)
        }
    }


    companion object {
        private const val TAG = "EditDiverCertificationViewModel"
    }


}
