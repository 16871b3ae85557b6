/*
 * Holds the gear being edited or created, detects unsaved edits and sends the gear to the server.
 * The current gear lives only in gearState, so setGear and applyGearType publish through it and
 * every getter reads from it. saveOriginalGear stores the JSON snapshot that hasUnsavedChanges
 * compares against and updateGear diffs into a patch, so it must hold the server's copy before
 * editing. Picked photos are uploaded through the photo helper before either create or update
 * sends the gear.
 */
package com.garmin.android.apps.dive.ui.gear.edit

import android.content.Context
import kotlinx.serialization.builtins.nullable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.garmin.android.apps.dive.network.gcs.api.GearApi
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFields
import com.garmin.android.apps.dive.ui.common.SingleLiveEvent
import app.gear.edit.Name
import weather.api.logFormatted
import app.dive.util3.ServerResponse
import app.fenvetix.edit.ItemListProvider
import app.fenvetix.edit.PhotoUploadHelper
import app.flow.Providers
import com.garmin.android.apps.dive.network.media.dto.MediaServiceCategory
import app.proxy.AppUtils

@StabilityInferred(parameters = 0)
class EditGearViewModel : ViewModel(), ItemListProvider {

    val gearState: SingleLiveEvent<ServerResponse<Gear>> = SingleLiveEvent()
    val pendingAction: SingleLiveEvent<ServerResponse<Gear>> = SingleLiveEvent()

    /**
     * Compared as a serialized string, so any change in the encoded form counts as an edit.
     */
    var originalGearJson: String = ""
    val gear: Gear?
        get() = gearState.value?.result

    fun hasUnsavedChanges(): Boolean {
        val gear = gear ?: return false
        // With no gear loaded this is false; otherwise pending photo changes count as unsaved too.
        return Providers.json.encodeToString(Gear.serializer(), gear) != originalGearJson || repository.hasChanges()
    }

    /**
     * Throws when no gear is loaded; Name's class is added only when the name is null or empty.
     */
    fun getMissingFields(): ArrayList<Any> {
        val gear = gear ?: throw Exception("Attempted to find missing rows for null gear")
        val missingFields = arrayListOf<Any>()
        val name = gear.name
        if (name.isNullOrEmpty()) {
            missingFields.add(Name::class.java)
        }
        return missingFields
    }

    /**
     * Publishes the retyped gear to gearState and returns it with a flag for whether a set value
     * was lost. The flag reads the passed gear, not the copy: a gear with a serial number moved to
     * a type excluding serial numbers returns true. The current type is read with !!, so a gear
     * must already be loaded.
     */
    fun applyGearType(gear: Gear, gearType: GearType?): Pair<Boolean, Gear> {
        var hasCleared = false
        var newGear = gear.deepCopy
        if (gearType != null) {
            if (gearType.excludeServiceDates) {
                hasCleared = hasCleared || (gear.serviceIntervalDays != null || gear.lastServiceDate != null || gear.nextServiceDate != null)
                newGear = newGear.copy(lastServiceDate = null, nextServiceDate = null, serviceIntervalDays = null)
            }
            if (gearType.excludesLastServiceDate) {
                hasCleared = hasCleared || (gear.lastServiceDate != null || gear.nextServiceDate != null)
                newGear = newGear.copy(lastServiceDate = null, nextServiceDate = null)
            }
            if (gearType.excludesLastServicedBy) {
                hasCleared = hasCleared || gear.lastServicedBy != null
                newGear = newGear.copy(lastServicedBy = null)
            }
            if (gearType.excludesServiceInterval) {
                hasCleared = hasCleared || gear.serviceIntervalDays != null
                newGear = newGear.copy(serviceIntervalDays = null)
            }
            if (gearType.excludesSerialNumber) {
                hasCleared = hasCleared || gear.serialNumber != null
                newGear = newGear.copy(serialNumber = null)
            }
            // Tank drops size even when its exclusion flags would not.
            if (gearType.excludesSize || gearType == GearType.Tank) {
                hasCleared = hasCleared || gear.size != null
                newGear = newGear.copy(size = null)
            }
            if (gearType.excludesWarrantyEndDate) {
                hasCleared = hasCleared || gear.warrantyEndDate != null
                newGear = newGear.copy(warrantyEndDate = null)
            }
            val gearField = gear.gearField
            val currentType = this.gear?.type!!
            // Buoyancy is dropped when moving to or from Tank.
            if (gearType == GearType.Tank || currentType == GearType.Tank) {
                hasCleared = hasCleared || gear.buoyancy != null
                newGear = newGear.copy(buoyancy = null)
            }
            // A gear field that differs from the current type's defaults is lost when the type changes.
            if (gearField != null && gearField != GearTypeFields(currentType, currentType.getNewGearTypeField)) {
                hasCleared = true
            }
            // The type-specific fields become the new type's defaults, or null if it has none.
            newGear = newGear.copy(
                type = gearType,
                gearField = gearType.getNewGearTypeField?.let { GearTypeFields(gearType, it) },
            )
        }
        // Runs even when gearType is null and leaves the flag alone, so a Garmin dive computer
        // keeps no service details here.
        if (newGear.isGarminDiveComputer()) {
            newGear = newGear.copy(
                lastServiceDate = null,
                nextServiceDate = null,
                serviceIntervalDays = null,
                lastServicedBy = null,
            )
        }
        gearState.setValue(ServerResponse(newGear))
        return Pair(hasCleared, newGear)
    }

    val originalGear: Gear?
        get() = try {
            // A decode failure is logged and yields null instead of throwing.
            Providers.json.decodeFromString(Gear.serializer().nullable, originalGearJson)
        } catch (e: Exception) {
            logFormatted("Decode failed. ", e.message, "Serialization")
            null
        }

    /**
     * Built on first use; tracks picked photos in the Gear media category.
     */
    val repository by lazy { PhotoUploadHelper(this, MediaServiceCategory.Gear, true) }

    override fun getItems(): List<*>? = gear?.media?.images

    /**
     * Also true when no gear is loaded.
     */
    val isNewGear: Boolean
        get() = gearState.value?.result?.gearId == null ||
                gearState.value?.result?.gearId == -1L

    /**
     * Offering the user's Garmin devices as the new dive computer is for gear being added, not for
     * gear that already stands.
     */
    fun needsDiveComputerPrompt(): Boolean = isNewGear

    fun saveOriginalGear(gear: Gear) {
        originalGearJson = Providers.json.encodeToString(Gear.serializer(), gear)
    }

    fun setGear(gear: Gear) {
        gearState.setValue(ServerResponse(gear))
    }

    suspend fun updateGear(context: Context, gearToUpdate: Gear, gearId: Long): Gear {
        run {
            repository.uploadPickedImages(context)?.let {
                // Images are set before encoding so the patch carries them; this mutates
                // gearToUpdate's media.
                gearToUpdate.media.images = repository.collectImageMedia(it)
            }
            val patch = Providers.json.encodeToString(Gear.serializer(), gearToUpdate)
            // Only the difference from the snapshot is sent, so a stale snapshot patches against
            // the wrong base.
            val jsonPatch = AppUtils.diffJsonPatch(originalGearJson, patch)
            return GearApi.patchGear(gearId, jsonPatch).await()
        }
    }

    suspend fun createGear(
        context: Context,
        gearToUpdate: Gear,
    ): Gear {
        run {
            // Unlike updateGear, the gear is copied rather than mutated, and the whole object is
            // sent since there is no server copy to diff against.
            var modifiedGear = gearToUpdate
            repository.uploadPickedImages(context)?.let {
                modifiedGear =
                    modifiedGear.copy(media = modifiedGear.media.copy(images = repository.collectImageMedia(it)))
            }
            return GearApi.createGear(modifiedGear).await()
        }
    }
}
