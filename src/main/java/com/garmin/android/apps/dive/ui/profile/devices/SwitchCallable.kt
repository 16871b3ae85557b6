package com.garmin.android.apps.dive.ui.profile.devices

import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.consent.ui.ConsentDeletionTextContinuation
import app.dive.util3.AppLogger
import app.fenvetix.edit.DiveDetailEditHolder
import app.fenvetix.edit.EditFenveTixAdapter
import app.gear.edit.EditGearAdapter
import app.gear.edit.UnitsFieldViewHolder
import app.message.MenuChangeResponse
import app.onboarding.serializers.SwitchingSerializer
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.common.SubtitleEditView
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.ui.ConsentViewModel
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Zero-argument callbacks; [kind] selects which one runs, and [first] and [second] carry the
 * objects it works on, in the order its caller passes them.
 */
class SwitchCallable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            1 -> {
                // Remove entry of the screen for a device that is not paired: the device is
                // removed from the server, then the screen closes.
                val context = first as Context
                val device = second as DeviceRecord
                DeviceRemovalUtil.scope.launch {
                    try {
                        DeviceRemovalUtil.removeDeviceFromServer(device)
                        withContext(Dispatchers.Main) { (context as? Activity)?.finish() }
                    } catch (e: Exception) {
                        AppLogger.error("NonPairedDeviceActivity", "Failed to remove device", e)
                    }
                }
            }
            4 -> {
                // The gear is kept as it was edited when no Garmin device is taken over.
                (first as EditGearActivity).viewModel.setGear(second as Gear)
            }
            7 -> {
                // The field being edited becomes the one that clearEditors ends.
                (first as EditGearAdapter).notesEditor = (second as UnitsFieldViewHolder).textField
            }
            11 -> {
                // Runs when the information message closes.
                val response = first as MenuChangeResponse
                if (response.shouldEndInstantiation) {
                    (second as SettingsDeviceActivity).finishWithParentResult()
                }
            }
            14 -> {
                // Retries the failed fetch of the deletion confirmation text.
                val viewModel = first as ConsentViewModel
                val consentText = second as ConsentTextDTO
                viewModel.viewModelScope.launch { ConsentDeletionTextContinuation(viewModel, consentText)() }
            }
            20 -> {
                // The field being edited becomes the one that resetEditors ends.
                (first as EditFenveTixAdapter).disposable = second as SubtitleEditView
            }
            21 -> {
                (first as EditFenveTixAdapter).disposable = (second as DiveDetailEditHolder).unitsField
            }
        }
    }

    /**
     * Kinds 9 and 10 build the lazy descriptor of a [SwitchingSerializer]: 9 an enum's from its
     * values, 10 an object's with the serializer's annotations.
     */
    @OptIn(InternalSerializationApi::class)
    fun descriptor(): SerialDescriptor {
        return when (kind) {
            9 -> {
                val serializer = first as SwitchingSerializer
                val serialName = second as String
                buildSerialDescriptor(serialName, SerialKind.ENUM) {
                    for (value in serializer.target as Array<Enum<*>>) {
                        element(value.name, buildSerialDescriptor("$serialName.${value.name}", StructureKind.OBJECT))
                    }
                }
            }
            else -> {
                val serialName = first as String
                val serializer = second as SwitchingSerializer
                @Suppress("UNCHECKED_CAST")
                buildSerialDescriptor(serialName, StructureKind.OBJECT) {
                    annotations = serializer.extra as List<Annotation>
                }
            }
        }
    }
}
